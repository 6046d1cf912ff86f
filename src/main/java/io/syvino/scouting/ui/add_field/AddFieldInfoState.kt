/*
 * Holds a field count and a total-area text with value equality over both, so two states with the
 * same count and the same text compare equal and hash alike.
 */
package io.syvino.scouting.ui.add_field

class AddFieldInfoState(val count: Int, val totalArea: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddFieldInfoState) return false
        return count == other.count && totalArea == other.totalArea
    }

    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + totalArea.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddFieldInfoState(count=$count, totalArea=$totalArea)"
    }
}
