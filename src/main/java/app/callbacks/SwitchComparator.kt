/*
 * Adapts several ordering rules to Comparator, with type choosing the rule and source holding what
 * it needs: a DelegatingFunction2 whose result is narrowed to Int, a Function2 handed to a library
 * helper, a map of byte arrays, or an ordered array of selectors.
 */
package app.callbacks

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import kotlin.jvm.internal.Ref

class SwitchComparator(
    val source: Any?,
    val type: Int,
) : Comparator<Any?> {
    override fun compare(
        p0: Any?,
        p1: Any?,
    ): Int =
        when (type) {
            0 -> ((source as DelegatingFunction2)(p0, p1) as Number).toInt()
            1 -> SelectionRegistrarImpl.a(source as Function2<*, *, *>, p0, p1)
            2 -> {
                // Orders by array length, then by the length of the mapped array.
                val first = p0 as ByteArray
                val second = p1 as ByteArray
                val byteMap = source as Ref.ObjectRef<*>
                // Lookups use the arrays themselves as keys, and arrays compare by identity, so
                // only the very same instances are found; a missing entry throws from !!.
                val mappedFirst = (byteMap.element as Map<*, *>)[first]!! as ByteArray
                val mappedSecond = (byteMap.element as Map<*, *>)[second]!! as ByteArray
                when {
                    first.size > second.size -> 1
                    first.size < second.size -> -1
                    mappedFirst.size > mappedSecond.size -> 1
                    mappedFirst.size < mappedSecond.size -> -1
                    else -> 0
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val selectors = source as Array<Function1<Any?, Comparable<*>?>>
                var result = 0
                // Selectors act as tie-breakers in array order; compareValues puts null before any
                // value, and if every selector ties the result stays 0.
                for (selector in selectors) {
                    val comparison = compareValues(selector(p0), selector(p1))
                    if (comparison != 0) {
                        result = comparison
                        break
                    }
                }
                result
            }
        }
}
