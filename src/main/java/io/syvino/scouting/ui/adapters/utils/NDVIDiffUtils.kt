/*
 * Diff callback for NDVIEnum rows; identity and content both reduce to the constant name, so a
 * matched item is never rebound.
 */
package io.syvino.scouting.ui.adapters.utils

import androidx.recyclerview.widget.DiffUtil
import io.syvino.scouting.data.static_data.NDVIEnum

class NDVIDiffUtils: DiffUtil.ItemCallback<NDVIEnum>() {
    override fun areItemsTheSame(oldItem: NDVIEnum, newItem: NDVIEnum): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: NDVIEnum, newItem: NDVIEnum): Boolean {
        return oldItem.name == newItem.name
    }
}
