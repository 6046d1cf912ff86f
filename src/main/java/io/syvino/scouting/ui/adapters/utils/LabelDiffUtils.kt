/*
 * Diff callback for LabelEnum rows; both checks compare the constant's name, so items found to be
 * the same label are always reported as unchanged.
 */
package io.syvino.scouting.ui.adapters.utils

import androidx.recyclerview.widget.DiffUtil
import io.syvino.scouting.data.static_data.LabelEnum

class LabelDiffUtils: DiffUtil.ItemCallback<LabelEnum>() {
    override fun areItemsTheSame(oldItem: LabelEnum, newItem: LabelEnum): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: LabelEnum, newItem: LabelEnum): Boolean {
        return oldItem.name == newItem.name
    }
}
