/*
 * Shows a grid of index items, each with a name, a background image and an icon, and passes the
 * LayerEnum of a clicked item to onIndexClick. Items come from an AsyncListDiffer fed by
 * submitList. The item whose enum name equals selectedIndexKey gets a bordered background and a
 * lighter title colour, and every other item is reset to transparent.
 */
package io.syvino.scouting.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.databinding.ItemGridIndexBinding
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.listeners.DebouncedOnClickListener
import io.syvino.scouting.ui.adapters.utils.IndexDiffUtils
import io.syvino.scouting.ui.viewModels.states.filter.IndexViewState

class LayerAdapter(private val onIndexClick: (LayerEnum) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val indexDiffer = AsyncListDiffer(this, IndexDiffUtils())
    /**
     * Being lateinit, it must be assigned before the first row is bound, or the read in
     * onBindViewHolder throws. A new value shows only on rows that are bound afterwards.
     */
    lateinit var selectedIndexKey: String

    override fun getItemCount(): Int = indexDiffer.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as NDVIItemViewHolder
        val indexItem = indexDiffer.currentList[position]
        with(itemHolder.binding) {
            val context = root.context
            // The selection is matched on the enum constant's name, not on the shown indexName.
            val isSelected = indexItem.enum.name == selectedIndexKey
            val indexName = indexItem.indexName
            titleText.text = indexName

            val indexImageDrawable =
                AppCompatResources.getDrawable(context, indexItem.indexBackground)
            primaryImage.setImageDrawable(indexImageDrawable)

            val indexIconDrawable = AppCompatResources.getDrawable(context, indexItem.indexIcon)
            secondaryImage.setImageDrawable(indexIconDrawable)

            // A new listener is made on every bind so that it captures this row's current item
            // after recycling. It is passed 500L and the shared lastClickTimestamp.
            val indexBackgroundListener = DebouncedOnClickListener(500L, lastClickTimestamp) {
                onIndexClick(indexItem.enum)
            }
            root.setOnClickListener(indexBackgroundListener)

            // Each branch sets the background and also yields the title colour, so a reused row
            // loses a highlight left over from an earlier bind.
            val indexNameColor: Int =
                if (isSelected) {
                    root.setBackgroundResource(R.drawable.bg_transparent_with_primary_border)
                    context.getColor(R.color.primary_light)
                } else {
                    root.setBackgroundColor(Color.TRANSPARENT)
                    context.getColor(R.color.text_dark)
                }
            titleText.setTextColor(indexNameColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_grid_index, parent, false)
        // Every item uses the same layout, so viewType is ignored.
        return NDVIItemViewHolder(ItemGridIndexBinding.bind(view), onIndexClick)
    }

    /**
     * onComplete may be null and is handed to the differ unchanged; the differ runs it once the
     * new list is committed.
     */
    fun submitList(list: List<IndexViewState>, onComplete: Runnable? = null) {
        indexDiffer.submitList(list, onComplete)
    }

    inner class NDVIItemViewHolder(
        val binding: ItemGridIndexBinding,
        val onIndexClick: (LayerEnum) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root)

}
