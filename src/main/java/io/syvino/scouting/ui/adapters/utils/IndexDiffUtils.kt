/*
 * Diff callback for index filter rows, which identifies each row by its icon alone.
 */
package io.syvino.scouting.ui.adapters.utils

import androidx.recyclerview.widget.DiffUtil
import io.syvino.scouting.ui.viewModels.states.filter.IndexViewState

class IndexDiffUtils: DiffUtil.ItemCallback<IndexViewState>() {
    override fun areItemsTheSame(oldItem: IndexViewState, newItem: IndexViewState): Boolean {
        return oldItem.indexIcon == newItem.indexIcon
    }

    override fun areContentsTheSame(oldItem: IndexViewState, newItem: IndexViewState): Boolean {
        // The same icon with a different background counts as a changed row, so it is rebound in
        // place rather than replaced.
        return oldItem.indexBackground == newItem.indexBackground &&
               oldItem.indexIcon == newItem.indexIcon
    }
}
