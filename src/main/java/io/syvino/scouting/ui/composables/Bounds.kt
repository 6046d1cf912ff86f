/*
 * Holds a rectangle of float edges, clamps offsets into it and compares by value.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.ui.geometry.Offset

class Bounds(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    /**
     * Each axis is clamped on its own, so with Bounds(0, 0, 100, 50), Offset(120, -5) becomes
     * Offset(100, 0). coerceIn throws if left exceeds right or top exceeds bottom.
     */
    fun clampOffset(offset: Offset): Offset {
        return Offset(
            x = offset.x.coerceIn(left..right),
            y = offset.y.coerceIn(top..bottom)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bounds) return false

        // Float.compare makes NaN equal to itself and 0f differ from -0f, which matches hashCode.
        return java.lang.Float.compare(left, other.left) == 0 &&
                java.lang.Float.compare(top, other.top) == 0 &&
                java.lang.Float.compare(right, other.right) == 0 &&
                java.lang.Float.compare(bottom, other.bottom) == 0
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String {
        return "Bounds(left=$left, top=$top, right=$right, bottom=$bottom)"
    }

    companion object {
        val Zero = Bounds(0f, 0f, 0f, 0f)
    }
}
