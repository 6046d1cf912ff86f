/*
 * RGB triple that formats itself as lowercase #rrggbb, so (10, 255, 0) gives "#0aff00".
 */
package io.syvino.scouting.utils

data class Color(val r: Int, val g: Int, val b: Int) {
    fun toHexString(): String {
        return "#${r.toUInt().toString(16).padStart(2, '0')}" +
                "${g.toUInt().toString(16).padStart(2, '0')}" +
                b.toUInt().toString(16).padStart(2, '0')
    }
}
