/*
 * Shows Season rows in a RecyclerView, taking both the item count and each row's data from an
 * AsyncListDiffer's current list. Each bind fills in the title and date range and highlights the
 * selected season. It also attaches row and edit click listeners that pass the bound Season to the
 * constructor callbacks.
 */
package io.syvino.scouting.ui.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import io.syvino.scouting.R
import io.syvino.scouting.databinding.ItemSeasonBinding
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.listeners.DebouncedOnClickListener
import io.syvino.scouting.ui.adapters.data.Season
import io.syvino.scouting.ui.adapters.utils.SeasonDiffUtils

/**
 * hideEditIcon does two things: it hides the edit icon, and it stops the edit callback from firing
 * even though the edit card still receives clicks.
 */
class SeasonAdapter(
    private val hideEditIcon: Boolean,
    private val onSeasonClick: (data: Season) -> Unit,
    private val onSeasonEditClick: (data: Season) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows change only when a new list is submitted to this differ, because getItemCount and
     * onBindViewHolder read nothing but its currentList.
     */
    val differ = AsyncListDiffer(this, SeasonDiffUtils())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder ignores viewType and only ever returns
        // SeasonItemViewHolder.
        val item = holder as SeasonItemViewHolder
        val currentItem = differ.currentList[position]
        item.binding.apply {
            titleText.text = currentItem.title
            // With start "A", end "B" and year "Y", this shows "A - B, Y " with a trailing space
            // from the raw string.
            dateText.text = """${currentItem.startDateSeason} - ${currentItem.endDateSeason}, ${currentItem.yearSeason} """
            // The listeners are rebuilt on every bind, so a recycled row reports its current
            // Season rather than the one it showed before. Both listeners get 500L and the same
            // lastClickTimestamp.
            root.setOnClickListener(DebouncedOnClickListener(500L, lastClickTimestamp) {
                item.onSeasonClick(currentItem)
            })
            // INVISIBLE keeps the icon's space in the layout, so the row width does not change
            // when editing is disabled.
            editIcon.visibility = if (hideEditIcon) View.INVISIBLE else View.VISIBLE

            editCard.setOnClickListener(
                DebouncedOnClickListener(500L, lastClickTimestamp) {
                    // This guard is needed because the edit card stays clickable while the icon is
                    // hidden.
                    if (!hideEditIcon) item.onSeasonEditClick(currentItem)
                }
            )

            val dateTextColor: Int
            val titleTextColor: Int

            // The title colour uses the same resource in both branches, so only the background and
            // the date colour mark the selected state. Both icons follow the title colour.
            if (currentItem.isSelected) {
                root.setBackgroundResource(R.drawable.selected_item_background)
                dateTextColor = root.context.getColor(R.color.labelColorSelected)
                titleTextColor = root.context.getColor(R.color.labelColorUnselectedDate)
            } else {
                // The background must be reset explicitly, or a recycled row that was selected
                // would keep its highlight.
                root.setBackgroundColor(Color.TRANSPARENT)
                dateTextColor = root.context.getColor(R.color.labelColorUnselected)
                titleTextColor = root.context.getColor(R.color.labelColorUnselectedDate)
            }

            titleText.setTextColor(titleTextColor)
            dateText.setTextColor(dateTextColor)

            seasonIcon.imageTintList = ColorStateList.valueOf(titleTextColor)
            editIcon.imageTintList = ColorStateList.valueOf(titleTextColor)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_season, parent, false)
        return SeasonItemViewHolder(
            binding = ItemSeasonBinding.bind(view),
            onSeasonClick = onSeasonClick,
            onSeasonEditClick = onSeasonEditClick
        )
    }

    inner class SeasonItemViewHolder(
        val binding: ItemSeasonBinding,
        val onSeasonClick: (data: Season) -> Unit,
        val onSeasonEditClick: (data: Season) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)
}
