/*
 * Shows a bottom sheet listing groups, with a title, a season button and a close button. The view,
 * the list adapter and the localized title are built in onCreateView. onViewCreated then marks the
 * view model's initial groups as expanded and keeps the list and season label in step with the
 * view model's flows. Tapping a group passes that group to the view model. The season button hands
 * control to SheetOpenClickListener.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.databinding.BottomSheetGroupBinding
import io.syvino.scouting.extentions.viewLifecycleScope
import io.syvino.scouting.ui.adapters.GroupAdapter
import io.syvino.scouting.ui.viewModels.MapsViewModel
import io.syvino.scouting.ui.viewModels.states.group.GroupTranslations
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GroupBottomSheet : Hilt_GroupBottomSheet() {

    /**
     * The owner producer returns the sheet itself, so this MapsViewModel lives as long as this
     * sheet and not as long as its activity.
     */
    private val viewModel: MapsViewModel by viewModels(ownerProducer = { this })
    private var binding: BottomSheetGroupBinding? = null
    private var adapter: GroupAdapter? = null
    private var translations: GroupTranslations? = null
    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetGroupBinding.inflate(inflater, container, false).apply {
            root.setBackgroundResource(R.drawable.bottom_sheet_bg)
        }

        translations = GroupTranslations(
            viewModel.localizationManager.translate("sorting.group"),
            viewModel.localizationManager.translate("season.title")
        )

        binding!!.title.text = translations?.groupTitle
        recyclerView = binding!!.list
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Each tap runs updateGroupState on the view lifecycle scope, so the call is cancelled if
        // the view is destroyed before it finishes.
        adapter = GroupAdapter { group ->
            viewLifecycleScope.launch { viewModel.updateGroupState(group) }
        }
        binding!!.button.setOnClickListener { dismiss() }
        binding!!.season.setOnClickListener(SheetOpenClickListener(this, 0))
        recyclerView.adapter = adapter

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both steps run in one sequential coroutine, so the expansion merge always completes
        // before either collector starts.
        viewLifecycleScope.launch {
            // Initialize expanded groups
            val initialExpandedGroups = viewModel.getInitialExpandForGroups()
            // The current entries are copied into a new LinkedHashMap, which keeps them and their
            // order and sets every initial group to true. The flow gets a new map rather than a
            // changed one.
            viewModel.expandedGroupsState.update { current ->
                LinkedHashMap(current).apply {
                    initialExpandedGroups.forEach { put(it, true) }
                }
            }

            // Now set up the collection of flows
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels both collectors when the view falls below STARTED and
                // starts them again when it returns.
                launch {
                    viewModel.groupsListState.collect { state ->
                        adapter?.submitList(state.groupsList)
                    }
                }
                launch {
                    viewModel.seasonFilterState.collect { filter ->
                        filter?.let {
                            // A null filter leaves the season label's current text in place.
                            binding!!.season.text = it.title
                        }
                    }
                }
            }
        }
    }

    companion object

}
