/*
 * Turns the stored map selections (season, group, layer, NDVI mode, label, workspace) and the data
 * managers' flows into StateFlows that the map screen collects, and runs the screen's season and
 * group actions. Nearly every derived flow goes through stateIn on viewModelScope plus the default
 * dispatcher with WhileSubscribed(5000), so upstream queries run only while the UI collects and
 * for five seconds after. Edit and delete report progress through Idle, Loading, Success and Error
 * state flows, which are set before and after the data-manager call. Expansion of the group tree
 * lives in expandedGroupsState and is toggled by updateGroupState. Companion helpers build the
 * Mapbox match expression that maps a field uuid to its label text and walk group trees for
 * parents and depths.
 */
package io.syvino.scouting.ui.viewModels

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.maps.extension.style.expressions.generated.Expression
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.GroupEntity
import io.syvino.scouting.data.database.relations.FieldsWithLabelAndCrop
import io.syvino.scouting.data.static_data.LabelEnum
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.datamanager.GroupDataManager
import io.syvino.scouting.datamanager.NoteDataManager
import io.syvino.scouting.datamanager.SeasonDataManger
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.ImageCacheManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState
import io.syvino.scouting.network.models.CreateSeasonBody
import io.syvino.scouting.ui.adapters.data.Group
import io.syvino.scouting.ui.viewModels.states.LayerEnumState
import io.syvino.scouting.ui.viewModels.states.ZoomViewState
import io.syvino.scouting.ui.viewModels.states.filter.FilterViewState
import io.syvino.scouting.ui.viewModels.states.group.GroupsListViewState
import io.syvino.scouting.ui.viewModels.states.managment_season.EditSeasonRequestViewState
import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonEditViewState
import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonListViewState
import io.syvino.scouting.ui.viewModels.states.map.RasterSelectionParams
import io.syvino.scouting.utils.DispatchersWrapper
import io.syvino.scouting.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

@HiltViewModel
class MapsViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val prefManager: PrefManager,
    private val groupDataManager: GroupDataManager,
    val seasonDataManager: SeasonDataManger,
    private val dispatchersWrapper: DispatchersWrapper,
    val fieldDataManger: FieldDataManger,
    val localizationManager: LocalizationManager,
    val dateTimeManager: DataTimeManager,
    val imageCacheManager: ImageCacheManager,
    val notesDataManager: NoteDataManager,
    val analyticsManager: AnalyticsManager,
) : ViewModel() {

    val layerName = mutableStateOf(localizationManager.translate(LayerEnum.toLayerLabelKey(LayerEnum.VEGETATION)))

    val selectedLayerIndex = mutableIntStateOf(LayerEnum.getLayerAltIconRes(LayerEnum.VEGETATION))

    /**
     * Has no replay and no buffer, so an emit with no collector is dropped, and an emit with
     * collectors suspends until each has taken it; safeZoomDataFlow is its collector.
     */
    internal val triggerEvents = MutableSharedFlow<Unit>()

    /**
     * Launched because emit suspends. Each emission makes safeZoomDataFlow re-run its field query
     * for the same season.
     */
    fun triggerZoomUpdate() {
        viewModelScope.launch {
            triggerEvents.emit(Unit)
        }
    }

    // mapbox related states
    val addFieldsTitle = mutableStateOf(localizationManager.translate("map.add_fields"))

    // expandable fabs
    val isExpanded = mutableStateOf(false)

    // season and folder list
    val expandedGroupsState = MutableStateFlow<LinkedHashMap<String, Boolean>>(LinkedHashMap())
    /**
     * Rebuilt whenever the expansion map, the selected group or the stored groups change; the
     * initial value is an empty list until the first combine runs.
     */
    val groupsListState = combine(
        expandedGroupsState,
        prefManager.selectedGroupFilterFlow,
        groupDataManager.getAllFieldGroupsFlow(),
    ) { expandedFlat, selectedGroupId, groups ->
        val fieldGroupsTree = groupViewState(expandedFlat, selectedGroupId, groups.orEmpty()).groupsList
        // A top-level group missing from the map gets itself and every nested subfolder written as
        // false straight into the map instance that expandedGroupsState holds, so no new emission
        // follows. A new subfolder under a group that is already known is not added here, and
        // updateGroupState reads a missing id as collapsed.
        fieldGroupsTree.forEach { group ->
            if (!expandedFlat.containsKey(group.id)) {
                initExpandedGroups(
                    group,
                    expandedFlat,
                )
            }
        }
        GroupsListViewState(groupsList = fieldGroupsTree)
    }.stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        GroupsListViewState(groupsList = listOf())
    )

    /**
     * Seasons may contain nulls, hence the safe call in the check and filterNotNull below. With an
     * empty season list or an id that matches no stored season, the uuid of the season returned by
     * getLastSeasonByEndDate is saved under the season filter key; this pass still hands the
     * unmatched id to SelectedSeasonStateFunction.
     */
    val seasonListState = combine(
        prefManager.selectedSeasonFlow,
        seasonDataManager.getAllSeasonFlow(),
    ) { seasonId, seasons ->
        if (seasons.none { it?.uuid == seasonId }) {
            seasonDataManager.getLastSeasonByEndDate()?.let { prefManager.saveString("SELECTED_SEASON_FILTER_ID", it.uuid) }
        }

        SelectedSeasonStateFunction(this@MapsViewModel)(seasonId, seasons.filterNotNull())
    }.stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        SeasonListViewState(seasonList = listOf())
    )

    /**
     * An id that matches no stored season gives a null state.
     */
    val seasonFilterState = SeasonFilterViewStateFlow(prefManager.selectedSeasonFlow, this).stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null
    )

    /**
     * Season and group names are looked up again whenever one of the three flows changes; an
     * unknown id shows an empty name.
     */
    val allFilterState = combine(
        prefManager.selectedSeasonFlow,
        prefManager.selectedGroupFilterFlow,
        prefManager.selectedLayerFlow
    ) { season, group, layer ->
        val layerEnum = LayerEnum.valueOf(layer)
        // layer must be the name of a LayerEnum constant, since valueOf above throws
        // IllegalArgumentException for any other string.
        FilterViewState(
            season, seasonDataManager.getSeasonNameByUuid(season).orEmpty(),
            group, groupDataManager.getFieldGroupNameByUuid(group).orEmpty(),
            localizationManager.translate(LayerEnum.toLayerLabelKey(layerEnum)), LayerEnum.getLayerAltIconRes(layerEnum)
        )
    }.stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null
    )

    /**
     * The emitted season id is not used; a change only triggers initSeasonViewState to rebuild the
     * whole state.
     */
    val seasonViewState = prefManager.selectedSeasonFlow.map {
        initSeasonViewState()
    }.stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null
    )

    /**
     * Like the flows below it, this state is null until the wrapped flow first emits.
     */
    val indexViewState = IndexViewStateMapper(prefManager.selectedLayerFlow, this).stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null
    )

    val rasterLayerViewState = RasterLayerViewStateFlow(prefManager.selectedRasterLayerFlow, this).stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null
    )

    val selectedLabelState = SelectedLabelStateMapFlow(prefManager.selectedLabelFilterFlow, this).stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null
    )

    /**
     * Both stored strings are parsed with valueOf, so either one holding an unknown name throws.
     */
    val selectedIndexState = combine(
        prefManager.selectedLayerFlow, prefManager.selectedRasterLayerFlow
    ) { layer, rasterLayer ->
        LayerEnumState(RasterLayerEnum.valueOf(rasterLayer), LayerEnum.valueOf(layer))
    }.stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null
    )

    /**
     * The transform is a single SelectedNdviStateFunction instance, built once and reused for
     * every pair of NDVI values.
     */
    val selectedNdviState = combine(
        prefManager.selectedNdviFlow, prefManager.selectedRasterNdviFlow, SelectedNdviStateFunction(this)
    ).stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null
    )

    /// create season

    private val _createSeasonState = MutableStateFlow<SeasonEditViewState>(SeasonEditViewState.Idle)
    /**
     * Published as the same MutableStateFlow instance, not as a read-only view.
     */
    val createSeasonState = _createSeasonState

    /**
     * The producer sends nothing and only suspends in awaitClose until its collector is cancelled,
     * so collecting it yields no values.
     */
    private fun getStateCreatingSeasonSourceStateFlow(): Flow<String?> =
        callbackFlow<String?> {
            awaitClose()
        }.distinctUntilChanged()

    /**
     * Collection of the source is tied to subscribers: subscriptionCount going from 0 to 1 maps to
     * true and starts collecting; going from 1 to 2 stays true and distinctUntilChanged drops it;
     * dropping back to 0 maps to false, and collectLatest cancels the running collect. Collectors
     * of createSeasonSource count, since the read-only view collects this same flow.
     */
    private fun initCreateSeasonViewStateFlow(): MutableStateFlow<String?> {
        val stateCreatingSeasonSource = getStateCreatingSeasonSourceStateFlow()
        val createSeasonSource = MutableStateFlow<String?>(null)
        val hasSubscribers = createSeasonSource.subscriptionCount
            .map { count -> count > 0 }
            .distinctUntilChanged()

        // The source is only collected while the state has subscribers
        viewModelScope.launch {
            hasSubscribers.collectLatest { subscribed ->
                if (subscribed) {
                    stateCreatingSeasonSource.collect { source ->
                        createSeasonSource.value = source
                    }
                }
            }
        }
        // Starts at null and keeps the last value written even after collection stops.
        return createSeasonSource
    }

    /**
     * Called during construction, so the watching coroutine lives as long as viewModelScope.
     */
    private val _createSeasonSource = initCreateSeasonViewStateFlow()
    val createSeasonSource = _createSeasonSource.asStateFlow()

    // FieldsLayers
    val mapDataFlow =
        prefManager.selectedSeasonFlow.flatMapLatest { seasonId ->
            fieldDataManger.getFieldsWithBboxBySeasonFlow(seasonId)
        }

    /**
     * onStart gives the trigger side a value at once; without it combine would wait for a first
     * triggerZoomUpdate before emitting anything. Each trigger re-emits the season id, and
     * flatMapLatest cancels the previous field query and starts a new one. Like mapDataFlow, this
     * flow is cold and not shared, so each collector runs its own query.
     */
    val safeZoomDataFlow =
        combine(
            triggerEvents.onStart { emit(Unit) },
            prefManager.selectedSeasonFlow
        ) { _, seasonId ->
            seasonId
        }.flatMapLatest { seasonId ->
            fieldDataManger.getFieldsWithBboxBySeasonFlow(seasonId)
        }

    /**
     * Builds the raster map state from the selection params, all fields with bbox and the season's
     * satellite notes; combine emits only after each of the five pref flows and the two data flows
     * has emitted once.
     */
    private fun initRasterMapDataStateFlow() = run {
        val seasonFlow = prefManager.selectedSeasonFlow
        val groupFlow = prefManager.selectedGroupFilterFlow
        val layerFlow = prefManager.selectedLayerFlow
        val ndviFlow = prefManager.selectedNdviFlow
        val labelFlow = prefManager.selectedLabelFilterFlow
        // Takes no season argument, unlike mapDataFlow.
        val fieldUpdatesFlow = fieldDataManger.observeFieldsWithBbox()
        // A season change cancels the previous notes query and starts one for the new id.
        val notesFlow = seasonFlow.flatMapLatest {
            notesDataManager.getAllSatelliteNotes(it)
        }

        val paramsFlow = combine(
            seasonFlow,
            groupFlow,
            layerFlow,
            labelFlow,
            ndviFlow,
        ) { seasonId, groupId, layerId, labelId, ndviId ->
            RasterSelectionParams(
                seasonUUID = seasonId,
                folderUUID = groupId,
                selectedLayer = layerId,
                selectedLabelName = labelId,
                selectedNDVI = ndviId,
            )
        }

        // A new RasterMapStateCombiner is created for every combined emission.
        val combinedFlow = combine(paramsFlow, fieldUpdatesFlow, notesFlow) { params, fields, allNotes ->
            RasterMapStateCombiner(this@MapsViewModel)(params, fields, allNotes)
        }

        combinedFlow.stateIn(
            viewModelScope + dispatchersWrapper.default,
            SharingStarted.WhileSubscribed(5000L),
            null
        )
    }

    /**
     * The StateFlow built above is shared a second time. The inner one stops five seconds after
     * this outer one stops collecting, and the outer one stops five seconds after the UI leaves,
     * so upstream work can keep running for about ten seconds.
     */
    val rasterMapDataState = initRasterMapDataStateFlow().stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null
    )

    //  SELECTED SEASON NOTES LAYER
    val allNotesState = combine(
        prefManager.selectedSeasonFlow,
        prefManager.selectedGroupFilterFlow,
        prefManager.selectedLayerFlow,
        prefManager.selectedWorkspaceFlow,
        prefManager.selectedSeasonFlow.flatMapLatest {
            // Only this notes flow supplies the result; the other four flows are triggers whose
            // values are dropped. A re-emitted list equal to the current one reaches no collector,
            // because StateFlow skips equal values.
            notesDataManager.getAllSatelliteNotes(it.toString())
        }
    ) { _, _, _, _, allNotes ->
        allNotes
    }.stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null,
    )

    /**
     * The mapDataFlow value is ignored; it only makes the count rerun when the season's fields
     * change, as do role, season and group changes.
     */
    val fieldCounterState = combine(
        prefManager.selectedSeasonFlow,
        prefManager.selectedWorkspaceRoleFlow,
        mapDataFlow,
        prefManager.selectedGroupFilterFlow,
    ) { seasonId, workspaceRole, _, groupId ->
        fieldCounterViewState(seasonId, workspaceRole, groupId)
    }.stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null,
    )

    //  EDIT SEASON

    private val _editSeasonState = MutableStateFlow<SeasonEditViewState>(SeasonEditViewState.Idle)

    /**
     * Published as the same MutableStateFlow instance, not as a read-only view.
     */
    val editSeasonState = _editSeasonState

    //  Delete SEASON

    private val _deleteSeasonState = MutableStateFlow<SeasonEditViewState>(SeasonEditViewState.Idle)

    /**
     * Published as the same MutableStateFlow instance, not as a read-only view.
     */
    val deleteSeasonState = _deleteSeasonState

    /**
     * The zoom is recomputed on any change to the fields or to the stored zoom center, and is null
     * while season or group is empty. It holds the bboxes of the folder's fields and the stored
     * center, if one is stored.
     */
    val mapZoomCenterState = combine(
        prefManager.selectedSeasonFlow,
        prefManager.selectedGroupFilterFlow,
        mapDataFlow,
        prefManager.getSelectedMapZoomCenterStateFlow(),
    ) { season, group, fields, _ ->
        if (season.isNotEmpty() && group.isNotEmpty()) {
            // Fields are kept only when their groupUUID is in the set returned for the selected
            // group, and fields without a bbox are dropped by mapNotNull.
            val groupUuids = fieldDataManger.getAllNestedGroupUuids(group)
            // The camera is read from prefManager.centerZoomState rather than from the flow value,
            // which only triggers the rerun; takeIf gives null when the stored state has neither
            // center nor bbox.
            ZoomViewState(
                fields.filter { groupUuids.contains(it.groupUUID) }.mapNotNull { it.bbox },
                prefManager.centerZoomState.takeIf { it.center != null || it.bbox != null }
            )
        } else null
    }.stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000L),
        null
    )

    val mapLabelsState = MutableStateFlow<Map<String, Bitmap?>>(mapOf())

    /**
     * Runs loadSeasonViewState on Dispatchers.IO itself instead of the injected
     * dispatchersWrapper.io.
     */
    suspend fun initSeasonViewState() = withContext(Dispatchers.IO) {
        loadSeasonViewState()
    }

    /**
     * Fire-and-forget: the loading block runs in viewModelScope and is cancelled when the view
     * model is cleared.
     */
    fun loadBitmapAndCache(photoPath: String, uuid: String) {
        viewModelScope.launch(block = LoadBitmapAndCacheFunction(this, uuid, photoPath))
    }

    fun onCreateSeasonClicked(
        name: String,
        startDate: String,
        endDate: String,
        sourceSeasonId: String?
    ) {
        // Launched like loadBitmapAndCache; a null sourceSeasonId is passed through as is.
        viewModelScope.launch(block = OnCreateSeasonClickedFunction(this, name, startDate, endDate, sourceSeasonId))
    }


    fun onEditSeasonClicked(
        uuid: String,
        seasonName: String,
        startDateToApiFormat: String,
        endDateToApiFormat: String
    ) {
        // Launched in viewModelScope, so leaving the screen doesn't cancel it, unlike
        // onDeleteSeasonClicked.
        viewModelScope.launch {
            _editSeasonState.update {
                // Loading is published before the request, so the UI can show progress while
                // editSeason suspends.
                SeasonEditViewState.Loading
            }

            // The same uuid fills both idSeason and the body's uuid.
            editSeason(
                this@MapsViewModel,
                EditSeasonRequestViewState(
                    idSeason = uuid,
                    createSeasonBody = CreateSeasonBody(
                        title = seasonName,
                        startDate = startDateToApiFormat,
                        endDate = endDateToApiFormat,
                        uuid = uuid
                    )
                )
            ).fold(onSuccess = {
                _editSeasonState.update { SeasonEditViewState.Success }
            }, onFailure = { e ->
                _editSeasonState.update {
                    // A failure whose exception has no message shows the fixed text "Unknown
                    // error".
                    SeasonEditViewState.Error(e.message ?: "Unknown error")
                }
            })
        }
    }

    /**
     * Runs in the caller's coroutine, so cancelling the caller stops it; the local data is removed
     * only after deleteSeason succeeds.
     */
    suspend fun onDeleteSeasonClicked(
        uuid: String
    ) {
        // Loading is set before the network call and stays until one of the two fold branches
        // replaces it.
        _deleteSeasonState.update {
            SeasonEditViewState.Loading
        }
        // fold is inline, so the suspending withContext call is allowed inside onSuccess; if
        // deleting the local data throws, Success is not set.
        deleteSeason(uuid).fold(onSuccess = {
            withContext(dispatchersWrapper.io) { seasonDataManager.deleteSeasonLocaleData(uuid) }
            _deleteSeasonState.update { SeasonEditViewState.Success }
        }, onFailure = { e ->
            _deleteSeasonState.update {
                SeasonEditViewState.Error(e.message ?: "Unknown error")
            }
        })
    }


    /**
     * Stores the field's centre as the camera state (a GeoJSON point at zoom 14), which the map's
     * zoom collector applies; an unknown id stores nothing.
     */
    fun goToField(fieldId: String) {
        // The zoom is always 14, whatever the size of the field.
        viewModelScope.launch {
            // Room gives null for an unknown id, though the DAO declares a non-null Centroid.
            (fieldDataManger.getFieldCentroidByUuid(
                fieldUUID = fieldId
            ) as Centroid?)?.let { field ->
                prefManager.saveCenterZoomState(
                    MapZoomCenterState(14.0, field.toPoint().toJson())
                )
            }
        }
    }

    /**
     * Selects the group, forgets the stored camera, and toggles the group's expansion; a group
     * absent from the map counts as collapsed, so its first toggle expands it.
     */
    suspend fun updateGroupState(groupModel: Group) {
        // All three steps run on the IO dispatcher and in this order, so the group is saved and
        // the stored camera cleared before the expansion toggle.
        withContext(dispatchersWrapper.io) {
            prefManager.saveString("SELECTED_GROUP_FILTER_ID", groupModel.id)
            // Clears any camera stored by goToField when the group changes.
            prefManager.saveCenterZoomState(null)
            // A new LinkedHashMap is built because StateFlow compares by equals: mutating the held
            // map in place would compare equal to itself and emit nothing. For example, {A=false}
            // toggled on A becomes a new map {A=true}.
            expandedGroupsState.update { groups ->
                LinkedHashMap(groups).apply {
                    put(groupModel.id, !(groups[groupModel.id] ?: false))
                }
            }
        }
    }

    /**
     * Returns the selected group followed by its ancestors, or an empty list when the selected id
     * matches no stored group.
     */
    suspend fun getInitialExpandForGroups(): List<String> {
        val selectedGroupId = prefManager.selectedGroupFilterId
        val getFirstMapsGroup = groupDataManager.getAllFieldGroups()
        val expandUuids = ArrayList<String>()

        with(selectedGroupId) {
            // For C inside B inside root A, the list grows to [C], then B and A are added by
            // collectParentGroupUuids, and the root adds itself again: [C, B, A, A]. Selecting a
            // root R gives [R, R].
            getFirstMapsGroup.find { it.uuid == this }?.let {
                expandUuids.add(this)
                collectParentGroupUuids(expandUuids, getFirstMapsGroup, it)
            } ?: return emptyList()
        }
        return expandUuids
    }

    /**
     * Returns the data manager's Result, which onDeleteSeasonClicked folds.
     */
    suspend fun deleteSeason(seasonId: String) =
        seasonDataManager.deleteSeason(seasonId)

    /**
     * A missing crop id gives the translated no-data text. More than one value gives the first
     * plus a count, so ["Wheat", "Corn", "Oats"] becomes "Wheat +2". An empty list would throw at
     * index 0; groupLabelValues never makes one, since every groupBy group has at least one row.
     */
    fun summarizeLabelValues(cropId: String, labels: LinkedHashMap<String, List<String>>): String {
        val labelList = labels[cropId] ?: return noDataString
        return when {
            labelList.size > 1 -> "${labelList[0]} +${labelList.size - 1}"
            else -> labelList[0]
        }
    }

    /**
     * Reads SharedPreferences directly and synchronously instead of through the flows. True for
     * SATELLITE_IMAGE, or for VEGETATION with BASIC_NDVI or CONTRASTED_NDVI, so VEGETATION with
     * AVRG_NDVI gives false. A stored name that isn't an enum constant throws in valueOf.
     */
    fun isRasterLayerActive(): Boolean {
        val prefs = prefManager.preferences
        val selectedRaster = NDVIEnum.valueOf(
            prefs.getString(
                "SELECTED_NDVI_FILTER_ID", null
            ) ?: NDVIEnum.BASIC_NDVI.name
        )
        val layer = LayerEnum.valueOf(
            prefs.getString(
                "SELECTED_INDEX_FILTER_ID", null
            ) ?: PrefManager.defaultLayer
        )

        val isSattelite = layer == LayerEnum.SATELLITE_IMAGE
        val isBasicNdviPickFromRaster = layer == LayerEnum.VEGETATION && (selectedRaster == NDVIEnum.CONTRASTED_NDVI || selectedRaster == NDVIEnum.BASIC_NDVI)

        return isSattelite || isBasicNdviPickFromRaster
    }

    /**
     * Groups rows by crossRefUUID in order of first appearance, because groupBy keeps insertion
     * order. Each id maps to one string per row, formatted for the given filter.
     */
    fun groupLabelValues(
        list: List<FieldsWithLabelAndCrop>,
        filter: LabelEnum
    ): LinkedHashMap<String, List<String>> {
        val groupedLabels = list.groupBy { it.crossRefUUID }
        val returnList = LinkedHashMap<String, List<String>>()
        groupedLabels.forEach { label ->
            val labels = label.value
            val list = mutableListOf<String>()
            labels.forEachIndexed { _, label ->
                val str = when (filter) {
                    // The crop name becomes a translation key such as "crop.<name>", or
                    // "crop.no_crops" when the row has no crop.
                    LabelEnum.CROP -> StringBuilder().let { b ->
                        val string = b
                            .append("crop.")
                            .append(label.crop?.cropName ?: "no_crops")
                            .toString()
                        localizationManager.translate(string)
                    }

                    // Dates are parsed as yyyy-MM-dd and shown as dd MMM; a missing crop or date
                    // gives the translated no-data text.
                    LabelEnum.PLANTING_DATE -> label.crop?.sowingDate?.run {
                        dateTimeManager.reformatDate(
                            this, "yyyy-MM-dd", "dd MMM"
                        )
                    }
                        ?: localizationManager.translate("no_data")

                    LabelEnum.HARVEST_DATE -> label.crop?.harvestDate?.run {
                        dateTimeManager.reformatDate(
                            this, "yyyy-MM-dd", "dd MMM"
                        )
                    }
                        ?: localizationManager.translate("no_data")

                    // Two decimals in the default locale, so 3.456 prints as 3.46, with the
                    // locale's decimal separator.
                    LabelEnum.YIELD -> label.crop?.yieldValue?.run {
                        String.format("%.2f", this)
                    }
                        ?: localizationManager.translate("no_data")

                    LabelEnum.LAST_IMAGE_DATE -> label.lastCleanDate?.run {
                        dateTimeManager.reformatDate(
                            this, "yyyy-MM-dd", "dd MMM"
                        )
                    }
                        ?: localizationManager.translate("no_data")

                    else -> {
                        ""
                    }
                }
                // Filters not handled above add an empty string, so each row still adds one entry.
                list.add(str)
            }
            returnList[label.key] = list
        }
        return returnList
    }

    /**
     * Parses and prints with the same pattern, so the text keeps the MMM dd yyyy layout.
     */
    fun formatSeasonDate(inputDate: String): String {
        return dateTimeManager.reformatDate(
            inputDate, "MMM dd yyyy", "MMM dd yyyy"
        )
    }

    /**
     * Translated again on each read rather than cached.
     */
    val noDataString: String
        get() = localizationManager.translate("no_data")

    /**
     * Null or empty input gives the no-data text instead of reaching the date parser.
     */
    private fun formatCleanDate(cleanDate: String?) =
        if (!cleanDate.isNullOrEmpty()) {
            dateTimeManager.reformatDate(cleanDate, "yyyy-MM-dd", "dd MMM")
        } else {
            noDataString
        }

    fun formatTimestamp(displayDate: String): String {
        return dateTimeManager.convertToApiDate(displayDate)
    }

    companion object {

        suspend fun editSeason(
            mapsViewModel: MapsViewModel,
            editSeason: EditSeasonRequestViewState
        ) =
            mapsViewModel.seasonDataManager.editSeason(editSeason)

        /**
         * The analytics event is logged before the create call, so it is recorded even when
         * creation fails.
         */
        internal suspend fun createSeason(
            mapsViewModel: MapsViewModel,
            createSeason: CreateSeasonBody
        ) = mapsViewModel.run {
            analyticsManager.logUiEvent(AnalyticsManager.UIEvents.SEASON_CREATE)
            seasonDataManager.createSeason(createSeason)
        }

        /**
         * GeoJSON match expression for mapbox. field to label value
         */
        fun buildFieldMatchExpression(
            self: MapsViewModel,
            selectedLabelFilter: String,
            fieldWithoutCrops: List<FieldsWithLabelAndCrop>,
            fieldWithCrops: List<FieldsWithLabelAndCrop>
        ): Expression? {
            // The finished expression has the form match(get("uuid"), id1, value1, id2, value2, …,
            // ""), where the empty string is the fallback for any feature whose uuid isn't listed.
            val allMatches = mutableListOf<Expression>()

            // The four lookup maps are built once from fieldWithCrops before the loop; the fields
            // being labelled come from fieldWithoutCrops.
            val cropByFieldId = self.groupLabelValues(fieldWithCrops, LabelEnum.CROP)
            val yieldByFieldId = self.groupLabelValues(fieldWithCrops, LabelEnum.YIELD)
            val plantingByFieldId = self.groupLabelValues(fieldWithCrops, LabelEnum.PLANTING_DATE)
            val harvestByFieldId = self.groupLabelValues(fieldWithCrops, LabelEnum.HARVEST_DATE)
            fieldWithoutCrops.forEach {
                val fieldId = it.crossRefUUID

                // Value derived from the selected index layer when no known label is selected
                fun indexLabelValue(): String? {
                    val prefs = self.prefManager.preferences
                    return when (prefs.getString("SELECTED_INDEX_FILTER_ID", null) ?: PrefManager.defaultLayer) {
                        "CROP" ->
                            self.summarizeLabelValues(fieldId, cropByFieldId)

                        "VEGETATION" -> {
                            when (prefs.getString("SELECTED_NDVI_FILTER_ID", null) ?: "BASIC_NDVI") {
                                "BASIC_NDVI" -> self.formatCleanDate(it.lastCleanDate)
                                "CONTRASTED_NDVI" -> self.formatCleanDate(it.lastCleanDate)
                                "NDVI_HETEROGENEITY" ->
                                    it.ndviStd?.toDouble()?.let { value -> "%.2f".format(value) }
                                        ?: self.noDataString

                                "AVRG_NDVI" -> it.ndviAvg?.toDouble()?.let { value ->
                                    "%.2f".format(
                                        value
                                    )
                                }
                                    ?: self.noDataString

                                else -> null
                            }
                        }

                        "SATELLITE_IMAGE" -> self.formatCleanDate(it.lastCleanDate)

                        else -> null
                    }
                }

                // A selectedLabelFilter that matches no LabelEnum name gives null here, which
                // falls to the else branch and so to the index layer value.
                fun cleanLabelValue(): String? {
                    return when (LabelEnum.values().firstOrNull { label ->
                        label.name == selectedLabelFilter
                    }) {
                        // A single space, which differs from the fallback's empty string.
                        LabelEnum.NO_LABEL -> " "

                        LabelEnum.FIELD_NAME -> it.field.title

                        LabelEnum.CROP -> self.summarizeLabelValues(fieldId, cropByFieldId)

                        // A field with no entry in the map gives null and is left out; several
                        // values are joined one per line.
                        LabelEnum.YIELD -> {
                            yieldByFieldId[fieldId]?.joinToString(",\n")
                        }

                        LabelEnum.PLANTING_DATE -> {
                            plantingByFieldId[fieldId]?.joinToString(",\n")
                        }

                        LabelEnum.HARVEST_DATE -> {
                            harvestByFieldId[fieldId]?.joinToString(",\n")
                        }

                        // Converts the area with the chosen unit and prints one decimal plus the
                        // unit's translated text, so a converted value of 12.34 shows as "12.3"
                        // followed by that text. HYBRID uses the settings.unit_system.bu key. A
                        // stored unit that isn't a UnitEnum name throws in valueOf.
                        LabelEnum.AREA -> {
                            val selectedUnit = UnitEnum.valueOf(self.prefManager.selectedUnit)
                            "%.1f %s".format(
                                Utils.convertToAcres(
                                    it.areaField, selectedUnit
                                ), when (selectedUnit) {
                                    UnitEnum.METRIC -> self.localizationManager.translate("settings.unit_system.ha")
                                    UnitEnum.IMPERIAL -> self.localizationManager.translate("settings.unit_system.ac")
                                    UnitEnum.HYBRID -> self.localizationManager.translate("settings.unit_system.bu")
                                }
                            )
                        }

                        LabelEnum.LAST_IMAGE_DATE -> {
                            self.formatCleanDate(it.lastCleanDate)
                        }

                        LabelEnum.AVRG_NDVI -> {
                            it.ndviAvg?.toDouble()?.let { value -> "%.2f".format(value) }
                                ?: self.noDataString
                        }

                        LabelEnum.NDVI_HETEROGENEITY -> {
                            it.ndviStd?.toDouble()?.let { value -> "%.2f".format(value) }
                                ?: self.noDataString
                        }

                        else -> indexLabelValue()
                    }
                }

                // A null value leaves the field out, so its feature shows the fallback empty
                // string.
                val value = cleanLabelValue()

                if (value != null) {
                    allMatches.add(Expression.literal(fieldId))
                    allMatches.add(Expression.literal(value))
                }
            }

            // With no pairs, null is returned instead of a match that has only an input and a
            // fallback. Two fields give seven arguments: get("uuid"), "f1", "A", "f2", "B", "".
            return if (allMatches.isNotEmpty()) {
                allMatches.add(0, Expression.get("uuid"))
                allMatches.add(Expression.literal(""))
                Expression.match(*allMatches.toTypedArray())
            } else {
                null
            }
        }

        /**
         * Depth-first: every group in the subtree is marked collapsed, overwriting any value
         * already stored for it.
         */
        private fun initExpandedGroups(
            group: Group, groupStateMap: LinkedHashMap<String, Boolean>,
        ) {
            groupStateMap[group.id] = false
            group.subfolders.forEach { subGroup ->
                initExpandedGroups(
                    subGroup, groupStateMap
                )
            }
        }

        /**
         * Walks up through parentFolderUuid, appending each parent id. A group whose parent isn't
         * in the list ends the walk after that parent id is added, and a group with no parent
         * appends its own uuid.
         */
        fun collectParentGroupUuids(
            uuids: ArrayList<String>, groups: List<GroupEntity>, group: GroupEntity
        ) {
            val parentUuid = group.parentFolderUuid
            if (parentUuid != null) {
                uuids.add(parentUuid)
                val parentGroup = groups.find { it.uuid == parentUuid }
                parentGroup?.let { checkParent ->
                    collectParentGroupUuids(
                        uuids, groups, checkParent
                    )
                }
            } else
                uuids.add(group.uuid)

        }

        /**
         * Returns copies with indentationLevel set per level, so roots get depth and their
         * children depth + 1; called with 0, grandchildren get 2. The input groups are not
         * changed.
         */
        fun assignGroupDepths(
            depth: Int, groups: List<Group>
        ): List<Group> {
            return groups.map { group ->
                val updatedGroup = group.copy(indentationLevel = depth)
                updatedGroup.copy(subfolders = assignGroupDepths(
                    depth + 1, updatedGroup.subfolders
                ).toList().toMutableList())
            }
        }
    }
}
