/*
 * Diff callback for Season rows: identity needs both title and id to match, while content equality
 * also covers the dates, uuid, source season and selection.
 */
package io.syvino.scouting.ui.adapters.utils

import androidx.recyclerview.widget.DiffUtil
import io.syvino.scouting.ui.adapters.data.Season

class SeasonDiffUtils : DiffUtil.ItemCallback<Season>() {
    override fun areItemsTheSame(oldItem: Season, newItem: Season): Boolean {
        // Renaming a season with an unchanged id makes it count as a different item, which is
        // removed and added again.
        return oldItem.title == newItem.title && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Season, newItem: Season): Boolean {
        return oldItem.title == newItem.title && oldItem.startDateSeason == newItem.startDateSeason
                && oldItem.endDateSeason == newItem.endDateSeason && oldItem.id == newItem.id
                && oldItem.uuid == newItem.uuid && oldItem.sourceSeasonId == newItem.sourceSeasonId
                && oldItem.isSelected == newItem.isSelected
    }
}
