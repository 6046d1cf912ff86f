/*
 * Tells a RecyclerView list differ whether two Group rows are the same group and whether a shown
 * row needs rebinding. Identity uses only the id. Content equality also walks the whole subfolder
 * tree through the recursive companion check.
 */
package io.syvino.scouting.ui.adapters.utils

import androidx.recyclerview.widget.DiffUtil
import io.syvino.scouting.ui.adapters.data.Group

class GroupsDiffUtils : DiffUtil.ItemCallback<Group>() {

    override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean {
        return oldItem.id == newItem.id // Compare by unique IDs
    }

    override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean {
        // Compare all relevant properties of the Group
        return oldItem.name == newItem.name &&
               oldItem.isSelected == newItem.isSelected &&
               oldItem.isExpanded == newItem.isExpanded &&
               oldItem.indentationLevel == newItem.indentationLevel &&
               areGroupListsEqual(oldItem.subfolders, newItem.subfolders) // Recursively compare subfolders
    }

    companion object {
        // Recursive method to compare subfolders lists
        @JvmStatic
        fun areGroupListsEqual(list1: List<Group>, list2: List<Group>): Boolean {
            // A size mismatch ends the comparison early, so the index loop never reads past the
            // shorter list; two empty lists count as equal.
            if (list1.size != list2.size) return false
            for (i in list1.indices) {
                val item1 = list1[i]
                val item2 = list2[i]
                // Subfolders are matched by position, so the same subfolders in a different order
                // count as changed, and each recursive call descends one level of the tree.
                if (item1.id != item2.id ||
                    item1.name != item2.name ||
                    item1.isSelected != item2.isSelected ||
                    item1.isExpanded != item2.isExpanded ||
                    !areGroupListsEqual(item1.subfolders, item2.subfolders)
                ) {
                    return false
                }
            }
            return true
        }
    }
}
