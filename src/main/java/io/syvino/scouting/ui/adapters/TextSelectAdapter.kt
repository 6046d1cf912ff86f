/*
 * Shows a fixed list of labels and highlights the one whose labelName equals selectedLabel. A row
 * click sends the label's enum, not its name, to onItemClick. The adapter never changes
 * selectedLabel itself, so the caller must set it and rebind the rows for the highlight to move.
 */
package io.syvino.scouting.ui.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.LabelEnum
import io.syvino.scouting.databinding.ItemLabelBinding
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.listeners.DebouncedOnClickListener
import io.syvino.scouting.ui.viewModels.states.filter.LabelViewState

class TextSelectAdapter(
    val labelList: List<LabelViewState>,
    private val onItemClick: (data: LabelEnum) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is read only during binding, so assigning it redraws nothing until the affected rows
     * are bound again.
     */
    var selectedLabel: String? = null


    override fun getItemCount(): Int {
        return labelList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only TextSelectItemViewHolder.
        val item = holder as TextSelectItemViewHolder
        val currentItem = labelList[position]
        item.binding.apply {
            // With selectedLabel "X" and labels "X" and "Y", only the first row is drawn as
            // selected.
            val isSelected = selectedLabel == currentItem.labelName
            labelText.text = currentItem.labelName
            root.setOnClickListener(
                DebouncedOnClickListener(500L, lastClickTimestamp) {
                    item.onLabelClick(currentItem.enum)
                }
            )

            val textColor: Int

            if (isSelected) {
                root.setBackgroundResource(R.drawable.selected_item_background)
                textColor = root.context.getColor(R.color.textColorBlack)
            } else {
                // The background is reset so a recycled row drops any earlier highlight.
                root.setBackgroundColor(Color.TRANSPARENT)
                textColor = root.context.getColor(R.color.labelColorUnselected)
            }

            labelText.setTextColor(textColor)
            iconImage.imageTintList = ColorStateList.valueOf(textColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false lets RecyclerView attach the inflated row itself.
        val binding = ItemLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextSelectItemViewHolder(
            binding, onItemClick
        )
    }

    inner class TextSelectItemViewHolder(
        val binding: ItemLabelBinding,
        val onLabelClick: (data: LabelEnum) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
