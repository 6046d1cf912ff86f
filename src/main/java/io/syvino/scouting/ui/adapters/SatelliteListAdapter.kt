/*
 * Shows the fixed list of satellite labels given to the constructor and passes the SatelliteEnum
 * of a clicked label to onItemClick. Each bind compares the row's labelName with selectedLabel. On
 * a match the row gets a rounded border, black text and a visible icon; otherwise its background
 * is transparent, its text is dark and its icon is hidden.
 */
package io.syvino.scouting.ui.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.SatelliteEnum
import io.syvino.scouting.databinding.ItemLabelBinding
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.listeners.DebouncedOnClickListener
import io.syvino.scouting.ui.viewModels.states.filter.SatelliteTranslationState

class SatelliteListAdapter(
  private val satelliteItems: List<SatelliteTranslationState>,
  private val onItemClick: (SatelliteEnum) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  // Never assigned, so no label is ever shown as selected.
  private val selectedLabel: String? = null

  override fun getItemCount(): Int = satelliteItems.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val itemHolder = holder as SatelliteItemViewHolder
    val satelliteItem = satelliteItems[position]
    with(itemHolder.binding) {
      labelText.setText(satelliteItem.labelName)
      val isSelected = selectedLabel == satelliteItem.labelName
      // The listener is made again on every bind so that it captures this row's item, and it calls
      // the constructor's onItemClick through the holder.
      root.setOnClickListener(DebouncedOnClickListener(500L, lastClickTimestamp) {
        itemHolder.onLabelClick(satelliteItem.enum)
      })

      val labelTextColor: Int
      // Both branches set the background so a reused row does not keep a border from an earlier
      // bind.
      if (isSelected) {
        root.setBackgroundResource(R.drawable.bg_all_round_with_black_border)
        labelTextColor = root.context.getColor(R.color.text_black)
      } else {
        root.setBackgroundColor(Color.TRANSPARENT)
        labelTextColor = root.context.getColor(R.color.text_dark)
      }
      // The icon is shown only for the selected row. Both visibility states are set explicitly
      // because holders are reused.
      iconImage.visibility = if (isSelected) View.VISIBLE else View.GONE
      labelText.setTextColor(labelTextColor)

      // The tint matches the text colour, so a visible icon always has the same colour as its
      // label.
      iconImage.imageTintList = ColorStateList.valueOf(labelTextColor)

    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ItemLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    // The binding is created with parent, false, so RecyclerView attaches the row itself.
    return SatelliteItemViewHolder(binding, onItemClick)
  }

  inner class SatelliteItemViewHolder(
    val binding: ItemLabelBinding, val onLabelClick: (SatelliteEnum) -> Unit
  ) : RecyclerView.ViewHolder(binding.root)
}
