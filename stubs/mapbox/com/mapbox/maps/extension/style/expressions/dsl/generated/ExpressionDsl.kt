// Stand-in for the Mapbox Maps SDK v11 (no rendering): expression DSL entry points.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun inExpression(block: Expression.ExpressionBuilder.() -> Unit): Expression =
    Expression.ExpressionBuilder("in").apply(block).build()
