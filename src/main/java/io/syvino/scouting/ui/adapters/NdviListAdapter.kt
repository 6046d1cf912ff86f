/*
 * Shows the fixed list of NDVI labels given to the constructor, with no diffing, and passes the
 * NDVIEnum of a clicked label to onItemClick. The label whose labelName equals selectedLabel gets
 * a bordered background and a lighter colour, used for both its text and its icon tint.
 */
package io.syvino.scouting.ui.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.databinding.ItemLabelBinding
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.listeners.DebouncedOnClickListener
import io.syvino.scouting.ui.viewModels.states.filter.NDVITranslationState

class NdviListAdapter(
  val ndviItems: List<NDVITranslationState>, private val onItemClick: (NDVIEnum) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Nothing in the adapter refreshes rows when this changes, so the caller must make the rows bind
   * again before a new selection shows.
   */
  var selectedLabel: String? = null

  override fun getItemCount(): Int = ndviItems.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val itemHolder = holder as NdviItemViewHolder
    val ndviItem = ndviItems[position]
    with(itemHolder.binding) {
      labelText.setText(ndviItem.labelName)
      val isSelected = selectedLabel == ndviItem.labelName
      root.setOnClickListener(DebouncedOnClickListener(500L, lastClickTimestamp) {
        // onLabelClick is the same onItemClick function that onCreateViewHolder passes to the
        // holder.
        itemHolder.onLabelClick(ndviItem.enum)
      })
      val labelTextColor: Int
      // Both branches set the background because rows are reused; a row that was selected earlier
      // would otherwise keep its border.
      if (isSelected) {
        root.setBackgroundResource(R.drawable.bg_icon_with_black_border)
        labelTextColor = root.context.getColor(R.color.primary_light)
      } else {
        root.setBackgroundColor(Color.TRANSPARENT)
        labelTextColor = root.context.getColor(R.color.text_dark)
      }

      labelText.setTextColor(labelTextColor)

      // The icon tint follows the text colour, so both change together when the selection changes.
      iconImage.imageTintList = ColorStateList.valueOf(labelTextColor)

    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ItemLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return NdviItemViewHolder(binding, onItemClick)
  }

  inner class NdviItemViewHolder(
    val binding: ItemLabelBinding, val onLabelClick: (NDVIEnum) -> Unit
  ) : RecyclerView.ViewHolder(binding.root)
}
