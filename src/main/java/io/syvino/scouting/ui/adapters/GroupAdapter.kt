/*
 * Displays a tree of Group items as nested lists, one row layout for groups that have subfolders
 * and another for groups that have none. Rows are read from an AsyncListDiffer that is fed through
 * submitList. Each row with subfolders builds its own child GroupAdapter and hands it the
 * subfolders when the row is expanded, so deeper levels repeat the same logic one level down.
 * Clicks at every depth reach the onSelectClick given to the top adapter, which passes the clicked
 * Group back. Selection, expansion and indentation are read from each Group and are never changed
 * here.
 */
package io.syvino.scouting.ui.adapters

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.syvino.scouting.R
import io.syvino.scouting.databinding.ItemGroupBinding
import io.syvino.scouting.databinding.ItemSubgroupBinding
import io.syvino.scouting.ui.adapters.data.Group
import io.syvino.scouting.ui.adapters.utils.GroupsDiffUtils

/**
 * Child adapters are built with a lambda that calls this callback, so a click on a nested row is
 * reported with that nested Group, not with its parent.
 */
class GroupAdapter(
    @JvmField val onSelectClick: (Group) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Diffs each submitted list on a background thread and posts the changes to this adapter.
     * getItemCount, getItemViewType and onBindViewHolder all read its currentList, so they always
     * agree on size and order.
     */
    private val groupDiffer = AsyncListDiffer(this, GroupsDiffUtils())

    override fun getItemCount(): Int {
        return groupDiffer.currentList.size
    }

    /**
     * A group whose subfolders list is empty gets the leaf layout, which has no child list and no
     * expand handling.
     */
    override fun getItemViewType(position: Int): Int {
        return if (groupDiffer.currentList[position].subfolders.isNotEmpty()) {
            FOLDER_ITEM
        } else {
            SUBFOLDER_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType only returns the two constants, so the else branch is reached only if a
        // caller passes another view type.
        return when (viewType) {
            FOLDER_ITEM -> {
                val binding =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_group, parent, false)
                FolderViewHolder(ItemGroupBinding.bind(binding))
            }

            SUBFOLDER_ITEM -> {
                val binding =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_subgroup, parent, false)
                SubfolderViewHolder(ItemSubgroupBinding.bind(binding))
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = groupDiffer.currentList[position]
        val indentationLevel = currentItem.indentationLevel
        val isFolderSelected = currentItem.isSelected
        val name = currentItem.name

        when (holder) {
            is FolderViewHolder -> {
                with(holder.binding) {
                    // A new child adapter and layout manager are attached on every bind, so a
                    // recycled row never keeps the children of the group it showed before.
                    val subAdapter = GroupAdapter { onSelectClick(it) }
                    subfoldersList.apply {
                        layoutManager = LinearLayoutManager(root.context)
                        adapter = subAdapter
                    }
                    titleText.text = name

                    expandButton.setOnClickListener {
                        onSelectClick(currentItem)
                    }

                    // The indent is 30 units per level, scaled by the system display density and
                    // truncated to pixels; for example, level 2 at density 2.0 gives 30 * 2 * 2.0
                    // = 120 px, and level 0 gives no indent.
                    val indentation =
                        (30 * indentationLevel * Resources.getSystem().displayMetrics.density).toInt()
                    // This cast throws if indentView's parent does not give it margin params. Only
                    // the left margin is replaced; the other three are kept.
                    val indentParams = indentView.layoutParams as ViewGroup.MarginLayoutParams
                    indentParams.setMargins(
                        indentation, indentParams.topMargin, indentParams.rightMargin, indentParams.bottomMargin
                    )
                    // The params are assigned back so that the view is laid out again with the new
                    // margin.
                    indentView.layoutParams = indentParams

                    // Both branches set the title colour, arrow tint and background, because
                    // holders are reused; if a branch left one out, a row could keep the look of
                    // the row it showed before.
                    if (isFolderSelected) {

                        titleText.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.primary_green
                            )
                        )
                        val primarySelectedColorStateList =
                            ColorStateList.valueOf(Color.parseColor("#000000"))
                        arrowIcon.imageTintList = primarySelectedColorStateList
                        backgroundView.setBackgroundResource(R.drawable.bg_icon_with_black_border)
                    } else {
                        titleText.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.text_dark
                            )
                        )
                        val secondaryColorStateList =
                            ColorStateList.valueOf(Color.parseColor("#868582"))
                        arrowIcon.imageTintList = secondaryColorStateList
                        backgroundView.setBackgroundColor(Color.TRANSPARENT)
                    }

                    // When the row is expanded, the child list is shown only after the child
                    // differ commits the subfolders, so it never appears with stale children. When
                    // it is collapsed, the children are hidden at once and the child adapter gets
                    // no list.
                    if (currentItem.isExpanded) {
                        arrowIcon.setImageDrawable(holder.expandedArrow)
                        subAdapter.submitList(
                            currentItem.subfolders
                        ) { holder.binding.childrenView.visibility = View.VISIBLE }
                    } else {
                        arrowIcon.setImageResource(R.drawable.arrow_right4)
                        childrenView.visibility = View.GONE
                    }
                }
            }

            is SubfolderViewHolder -> {
                with(holder.binding) {
                    titleText.text = name

                    val indentation =
                        (30 * indentationLevel * Resources.getSystem().displayMetrics.density).toInt()
                    // Leaf rows have no indentView, so the indent is applied as the left margin of
                    // expandButton instead.
                    val indentParams = expandButton.layoutParams as ViewGroup.MarginLayoutParams
                    indentParams.setMargins(
                        indentation, indentParams.topMargin, indentParams.rightMargin, indentParams.bottomMargin
                    )
                    expandButton.layoutParams = indentParams

                    expandButton.setOnClickListener {
                        onSelectClick(currentItem)
                    }

                    if (isFolderSelected) {

                        titleText.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.primary_green
                            )
                        )
                        val primarySelectedColorStateList =
                            ColorStateList.valueOf(Color.parseColor("#000000"))
                        arrowIcon.imageTintList = primarySelectedColorStateList
                        // For leaf rows the highlight is drawn on the whole row, whereas folder
                        // rows draw it on backgroundView.
                        root.setBackgroundResource(R.drawable.bg_icon_with_black_border)
                    } else {
                        titleText.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.text_dark
                            )
                        )
                        val secondaryColorStateList =
                            ColorStateList.valueOf(Color.parseColor("#868582"))
                        arrowIcon.imageTintList = secondaryColorStateList
                        root.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
        }
    }

    /**
     * The list becomes current only once the differ commits it, and onComplete runs at that point.
     * Submitting the same list instance again is not diffed, so changed items must arrive in a new
     * list.
     */
    fun submitList(newList: List<Group>, onComplete: () -> Unit = {}) {
        groupDiffer.submitList(newList) { onComplete() }
    }

    /**
     * Holds the binding for rows that have subfolders.
     */
    inner class FolderViewHolder(val binding: ItemGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        // The arrow image from the inflated layout, shown for expanded rows.
        val expandedArrow = binding.arrowIcon.drawable
    }

    inner class SubfolderViewHolder(val binding: ItemSubgroupBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * These are used only as RecyclerView view types; the two values just have to differ.
     */
    companion object {
        const val FOLDER_ITEM = 1
        const val SUBFOLDER_ITEM = 2
    }

}
