/*
 * Shows the workspace's seasons in a bottom sheet list and records the user's pick. onCreateView
 * inflates the layout, hides the add button for the VIEWER role, passes the same role check to the
 * adapter and wires the click handlers. onViewCreated then feeds the activity-scoped
 * MapsViewModel's season list into the adapter. Picking a season stores its id, queues background
 * work, asks the model for a zoom update and closes the sheet.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.databinding.BottomSheetSeasonBinding
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.extentions.viewLifecycleScope
import io.syvino.scouting.listeners.DebouncedOnClickListener
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.adapters.SeasonAdapter
import io.syvino.scouting.ui.adapters.data.Season
import io.syvino.scouting.ui.viewModels.MapsViewModel
import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonTranslationsState
import io.syvino.scouting.workers.LastCleanTaskCreateDateWorker
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SeasonBottomSheet : Hilt_SeasonBottomSheet() {

    companion object {
        const val TAG = "SeasonBottomSheet"
    }

    private lateinit var binding: BottomSheetSeasonBinding

    /**
     * activityViewModels shares one MapsViewModel instance with the host activity, so this sheet
     * reads and triggers state held at activity scope.
     */
    private val viewModel: MapsViewModel by activityViewModels()

    private var recyclerView: RecyclerView? = null
    private var adapter: SeasonAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetSeasonBinding.inflate(inflater, container, false)
        binding.root.setBackgroundResource(R.drawable.background_bottom_sheet)
        recyclerView = binding.recyclerView

        // RoleEnum.valueOf throws IllegalArgumentException when the uppercased stored role id
        // matches no constant; a stored "viewer" becomes "VIEWER" and hides the button.
        binding.ivAddSeason.visibility = if (RoleEnum.valueOf(
                viewModel.prefManager.selectedWorkspaceRoleId.uppercase()
            ) == RoleEnum.VIEWER
        ) View.GONE else View.VISIBLE

        val state = SeasonTranslationsState(
            titleText = viewModel.localizationManager.translate("season.title")
        )

        binding.tvTitle.text = state.titleText

        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = SeasonAdapter(
            hideEditIcon = RoleEnum.valueOf(
                viewModel.prefManager.selectedWorkspaceRoleId.uppercase()
            ) == RoleEnum.VIEWER,
            onSeasonClick = this::onSeasonSelected,
            onSeasonEditClick = SeasonItemCallback(this, 1)
        )
        recyclerView?.adapter = adapter

        // The create-season sheet opens as a child of this sheet.
        binding.ivAddSeason.setOnClickListener(
            DebouncedOnClickListener(500L, lastClickTimestamp, SheetOpenClickListener(this, 1))
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            // The collection is cancelled when the view drops below STARTED and restarted on
            // return, so the adapter gets no updates while the sheet is hidden.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.seasonListState.collect { state ->
                        adapter?.let { seasonAdapter ->
                            seasonAdapter.differ.submitList(state?.seasonList)
                            // notifyItemChanged forces the first row to rebind even when the
                            // differ finds no change in it.
                            seasonAdapter.notifyItemChanged(0)
                        }
                    }
                }
            }
        }
    }

    // Stores the chosen season and schedules the clean-date task and a zoom update.
    internal fun onSeasonSelected(season: Season) {
        viewLifecycleScope.launch {
            val model = viewModel
            val uuidSeason = season.uuid
            model.analyticsManager.logUiEvent(AnalyticsManager.UIEvents.SEASON_SELECT)
            val prefManager = model.prefManager
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            prefManager.preferences.edit().putString("SELECTED_SEASON_FILTER_ID", uuidSeason).apply()
            val request = LastCleanTaskCreateDateWorker.buildRequest()
            WorkManager.getInstance(model.context)
                .enqueueUniqueWork("DataWork", ExistingWorkPolicy.REPLACE, request)
            model.triggerZoomUpdate()
            // The sheet closes only after the selection is stored, the work is queued and the zoom
            // update is triggered.
            dismiss()
        }
    }
}
