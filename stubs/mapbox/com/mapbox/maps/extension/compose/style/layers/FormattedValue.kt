// Stand-in for the Mapbox Maps SDK v11 (no rendering): a formatted text value.
package com.mapbox.maps.extension.compose.style.layers

import com.mapbox.maps.extension.style.expressions.generated.Expression

data class FormattedValue(val expression: Expression)
