// Stand-in for the Mapbox Maps SDK v11 (no rendering): enum layer properties.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class TextAnchor(val value: String) { CENTER("center"), TOP("top") }

enum class TextJustify(val value: String) { AUTO("auto"), CENTER("center") }

enum class LineCap(val value: String) { ROUND("round") }
