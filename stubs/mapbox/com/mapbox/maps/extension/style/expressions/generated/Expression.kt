// Stand-in for the Mapbox Maps SDK v11 (no rendering): style expressions, kept as data, never evaluated.
package com.mapbox.maps.extension.style.expressions.generated

class Expression private constructor(val operator: String, val arguments: List<Any>) {

    /**
     * Only top-level string arguments are quoted; a list inside a literal prints through
     * List.toString, leaving its strings unquoted, whereas the SDK's toString gives JSON.
     */
    override fun toString(): String =
        (listOf("\"$operator\"") + arguments.map { if (it is String) "\"$it\"" else it.toString() })
            .joinToString(",", "[", "]")

    class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Any>()

        fun get(key: String): ExpressionBuilder = apply { arguments.add(Expression.get(key)) }
        fun literal(value: List<Any>): ExpressionBuilder = apply { arguments.add(Expression("literal", listOf(value))) }
        fun build(): Expression = Expression(operator, arguments.toList())
    }

    companion object {
        @JvmStatic fun literal(value: String): Expression = Expression("literal", listOf(value))
        @JvmStatic fun literal(value: Double): Expression = Expression("literal", listOf(value))
        @JvmStatic fun literal(value: Boolean): Expression = Expression("literal", listOf(value))
        @JvmStatic fun get(key: String): Expression = Expression("get", listOf(key))
        @JvmStatic fun eq(left: Expression, right: Expression): Expression = Expression("==", listOf(left, right))
        @JvmStatic fun match(vararg expressions: Expression): Expression = Expression("match", expressions.toList())
        @JvmStatic fun switchCase(vararg expressions: Expression): Expression = Expression("case", expressions.toList())
        @JvmStatic fun boolean(vararg expressions: Expression): Expression = Expression("boolean", expressions.toList())
        @JvmStatic fun featureState(expression: Expression): Expression = Expression("feature-state", listOf(expression))
        @JvmStatic fun color(color: Int): Expression = Expression("color", listOf(String.format("#%08X", color)))
    }
}
