// Stand-in for the Mapbox Maps SDK v11 (no rendering): a style value holding a string.
package com.mapbox.bindgen

data class Value(val contents: String) {
    override fun toString(): String = contents
}
