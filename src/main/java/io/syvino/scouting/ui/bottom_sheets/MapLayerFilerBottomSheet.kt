/*
 * A bottom sheet for picking a map layer and an NDVI sub-index, in one of two modes set by the
 * constructor and kept in the fragment arguments. onCreateView builds a four-column layer grid and
 * a list of NDVI entries whose labels come from the view model's localization manager.
 * onViewCreated collects the view model's state flows while the view is started, to fill the grid,
 * mark the chosen entries, set the texts and show the NDVI list only for the stored default layer.
 * A pick is logged to analytics and saved to shared preferences under a key that depends on the
 * mode, and then the sheet usually closes.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.data.static_data.NDVIRasterEnum
import io.syvino.scouting.databinding.BottomSheetMapLayerBinding
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.extentions.viewLifecycleScope
import io.syvino.scouting.listeners.DebouncedOnClickListener
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.adapters.LayerAdapter
import io.syvino.scouting.ui.adapters.NdviListAdapter
import io.syvino.scouting.ui.viewModels.MapsViewModel
import io.syvino.scouting.ui.viewModels.states.filter.NDVITranslationState
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MapLayerFilerBottomSheet(layerType: LayerType = LayerType.ALL) : Hilt_MapLayerFilerBottomSheet() {
    // The type is kept in the arguments, which the system hands back when it builds the sheet
    // again (on rotation); the no-argument constructor it uses would otherwise give ALL.
    init { arguments = bundleOf("LAYER_TYPE" to layerType.name) }
    /**
     * Read from the arguments on every access. requireArguments, the !! and valueOf all throw if
     * the arguments, the key or a matching enum name are missing.
     */
    private val layer get() = LayerType.valueOf(requireArguments().getString("LAYER_TYPE")!!)

    private val viewModel by viewModels<MapsViewModel>()
    private var _binding: BottomSheetMapLayerBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding get() = _binding!!
    private lateinit var layerRecyclerView: RecyclerView
    private lateinit var ndviRecyclerView: RecyclerView
    /**
     * Nullable, so the collectors in onViewCreated reach the adapters through ?.apply.
     */
    private var layerAdapter: LayerAdapter? = null
    private var ndviListAdapter: NdviListAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetMapLayerBinding.inflate(inflater, container, false)
        binding.root.setBackgroundResource(R.drawable.main_rounded_bg)

        layerRecyclerView = binding.layerRecycle
        layerRecyclerView.layoutManager =
            GridLayoutManager(context, 4)

        // Raster mode hides both the label row and the NDVI list title.
        binding.scoutingLayerLabel.visibility = if(layer == LayerType.RASTER) View.GONE else View.VISIBLE
        binding.ndviRecycleTitle.visibility = if(layer == LayerType.RASTER) View.GONE else View.VISIBLE

        // onLayerSelected is a suspend function, so the adapter callback starts it in the
        // fragment's lifecycleScope.
        layerAdapter = LayerAdapter { layerEnum ->
            lifecycleScope.launch {
                onLayerSelected(layerEnum)
            }
        }
        layerRecyclerView.adapter = layerAdapter


        ndviRecyclerView = binding.recyclerSubIndex
        ndviRecyclerView.layoutManager = LinearLayoutManager(context)

        val ndviItems: MutableList<NDVITranslationState> = mutableListOf()
        // Raster mode offers only the NDVIRasterEnum entries, each mapped to an NDVIEnum, so the
        // list items hold an NDVIEnum in both modes and the click callback gets the same type.
        if(layer == LayerType.RASTER) {
            NDVIRasterEnum.entries.forEach {
                val label = viewModel.localizationManager.translate(NDVIEnum.toNdviLabelKey(it.toNdviEnum()))
                ndviItems.add(NDVITranslationState(label, it.toNdviEnum()))
            }
        } else {
            NDVIEnum.entries.forEach {
                val label = viewModel.localizationManager.translate(NDVIEnum.toNdviLabelKey(it))
                ndviItems.add(NDVITranslationState(label, it))
            }
        }

        // The adapter holds the same ndviItems list that the selectedNdviState collector later
        // searches with indexOf to find the row to redraw.
        ndviListAdapter = NdviListAdapter(ndviItems) { ndve ->
            lifecycleScope.launch {
                onNdviSubIndexSelected(ndve)
            }
        }

        ndviRecyclerView.adapter = ndviListAdapter


        // Both buttons share lastClickTimestamp with a 500 ms window, so a tap on one soon after
        // the other is ignored. The label row opens the label sheet.
        binding.scoutingLayerLabel.setOnClickListener(DebouncedOnClickListener(500, lastClickTimestamp, MapLayerClickListener(this, 0)))
        // This button only closes the sheet and saves nothing.
        binding.ndviButton.setOnClickListener(DebouncedOnClickListener(500, lastClickTimestamp, onDebouncedClick = {
            dismiss()
        }))
        // Unlike the label row, this listener has no debounce.
        binding.titleDetailsButton.setOnClickListener(MapLayerClickListener(this, 1))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // repeatOnLifecycle cancels the five collectors when the view drops below STARTED and
            // starts them again on the way back, so each flow's current value is shown again after
            // a return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.indexViewState.collect {
                        if (it == null) return@collect

                        // The grid is filled from indexViewState only in ALL mode and from
                        // rasterLayerViewState only in RASTER mode. Both collectors set the title
                        // and helper text, so whichever flow emits last sets them.
                        if (it.layerList.isNotEmpty() && layer == LayerType.ALL) {
                            layerAdapter?.apply {
                                selectedIndexKey = it.selectedLayer
                                submitList(it.layerList)
                            }
                        }
                        binding.bottomSheetLabel.text = it.titleTextTranslate
                        binding.scoutingLayerHelperText.text = it.labelTextTranslate
                    }
                }

                launch {
                    viewModel.rasterLayerViewState.collect {
                        if (it == null) return@collect

                        if (it.layerList.isNotEmpty() && layer == LayerType.RASTER) {
                            layerAdapter?.apply {
                                selectedIndexKey = it.selectedLayer
                                submitList(it.layerList)
                            }
                        }
                        binding.bottomSheetLabel.text = it.titleTextTranslate
                        binding.scoutingLayerHelperText.text = it.labelTextTranslate
                    }
                }

                launch {
                    viewModel.selectedNdviState.collect {
                        if (it == null) return@collect

                        // selectedNdviState is read as a map. ALL mode takes its first key and
                        // RASTER mode its first value, and null stays null when the map is empty.
                        val selectedLabel = if(layer == LayerType.ALL) {
                            it.keys.firstOrNull()
                        } else {
                            it.values.firstOrNull()
                        }

                        ndviListAdapter?.apply {
                            this.selectedLabel = selectedLabel?.labelName
                            // The label name is stored on the adapter, and only the row found by
                            // indexOf is redrawn, which needs the chosen entry to equal an item in
                            // ndviItems.
                            notifyItemChanged(ndviItems.indexOf(selectedLabel))
                        }
                    }
                }

                launch {
                    viewModel.selectedLabelState.collect {
                        if (it == null) return@collect
                        binding.ndviSelectedLabel.text = it.labelName
                    }
                }

                launch {
                    viewModel.selectedIndexState.collect {
                        if (it == null) return@collect
                        // For example, in ALL mode with a selected layerEnum whose name equals
                        // PrefManager.defaultLayer, the NDVI list and its divider are shown; any
                        // other layer hides both.
                        val showNdvi = if(layer == LayerType.ALL) {
                            it.layerEnum.name == PrefManager.defaultLayer
                        } else {
                           it.rasterEnum.name == PrefManager.defaultRasterLayer
                        }
                        binding.recyclerSubIndex.visibility = if (showNdvi) View.VISIBLE else View.GONE
                        binding.viewDiv.visibility = if (showNdvi) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    private suspend fun onNdviSubIndexSelected(ndvi: NDVIEnum) {
        // The analytics parameters come from the stored season, workspace and role ids, with a
        // fixed first text.
        val mainParams = AnalyticsManager.MainParams("No field user season data", viewModel.prefManager.selectedSeasonFilterId,  viewModel.prefManager.selectedWorkspaceId,  viewModel.prefManager.selectedWorkspaceRoleId)
        viewModel.analyticsManager.logNdviEvent(AnalyticsManager.NDVIEvents.CHANGE_NDVI, mainParams, ndvi.name)

        when (layer) {
            // apply() writes the choice in the background. The mode decides which preference key
            // is changed, so a raster pick never overwrites the ALL-mode choice.
            LayerType.ALL -> {viewModel.prefManager.preferences.edit().putString("SELECTED_NDVI_FILTER_ID", ndvi.name).apply()}
            LayerType.RASTER -> {viewModel.prefManager.preferences.edit().putString("SELECTED_RASTER_NDVI_FILTER_ID", ndvi.name).apply()}
        }
        dismiss()
    }

    private suspend fun onLayerSelected(layerEnum: LayerEnum) {
        val mainParams = AnalyticsManager.MainParams("No field user season data", viewModel.prefManager.selectedSeasonFilterId,  viewModel.prefManager.selectedWorkspaceId,  viewModel.prefManager.selectedWorkspaceRoleId)
        // The layer name is added to the event name, so for VEGETATION the event is the
        // CHANGE_LAYER label followed by "_VEGETATION".
        val eventName = "${AnalyticsManager.LayerEventTypes.CHANGE_LAYER.label}_${layerEnum.name}"
        // The date is today's time formatted with the pattern "MMM dd yyyy".
        val date = viewModel.dateTimeManager.formatDate(System.currentTimeMillis(), "MMM dd yyyy")
        val bundle = bundleOf(
            "date" to date,
            "workspace_role" to mainParams.workspaceRole,
            "workspace_uuid" to mainParams.workspaceUuid,
            "season_id" to mainParams.seasonUuid
        )
        // The event goes straight to firebaseAnalytics with the bundle built above, not through
        // logNdviEvent as NDVI picks do.
        viewModel.analyticsManager.firebaseAnalytics.logEvent(eventName, bundle)
        Log.d("AnalyticsManager", "Send layer log")

        when (layer) {
            // Just as with the NDVI pick, the key depends on the mode.
            LayerType.ALL -> {viewModel.prefManager.preferences.edit().putString("SELECTED_INDEX_FILTER_ID", layerEnum.name).apply()}
            LayerType.RASTER -> {viewModel.prefManager.preferences.edit().putString("SELECTED_RASTER_LAYER_FILTER_ID", layerEnum.name).apply()}
        }

        // The vegetation layer keeps the sheet open so an NDVI sub-index can be picked
        if(layerEnum != LayerEnum.VEGETATION) {
            dismiss()
        }
    }
    /**
     * The mode chosen here decides which flow fills the grid, which preference keys are written
     * and which NDVI entries are listed.
     */
    enum class LayerType {
        RASTER,
        ALL
    }

    companion object {
        /**
         * Opens the sheet in raster mode under the tag "LayerBottomSheet".
         */
        fun showRaster(manager: FragmentManager) {
            MapLayerFilerBottomSheet(LayerType.RASTER).show(manager, "LayerBottomSheet")
        }
    }
}
