// Stand-in for the Mapbox Maps SDK v11 (no rendering): a layer's filter expression.
package com.mapbox.maps.extension.compose.style.layers

import com.mapbox.maps.extension.style.expressions.generated.Expression

data class Filter(val expression: Expression)
