/*
 * Holds a plurals resource id, a count and format arguments as one TextWrapper value; equality and
 * hashing are overridden so that the arguments array is compared by its content.
 */
package io.syvino.scouting.utils.datawrapper

import androidx.annotation.PluralsRes

data class TextQuantityWithArgs(
    @PluralsRes val resId: Int,
    val quantity: Int,
    val formatArgs: Array<Any>
) : TextWrapper {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextQuantityWithArgs

        if (resId != other.resId) return false
        if (quantity != other.quantity) return false
        // Arrays compare by reference by default, so contentEquals checks them element by element.
        if (!formatArgs.contentEquals(other.formatArgs)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resId
        result = 31 * result + quantity
        result = 31 * result + formatArgs.contentHashCode()
        return result
    }
}
