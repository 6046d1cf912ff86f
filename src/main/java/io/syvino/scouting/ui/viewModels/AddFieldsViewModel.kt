/*
 * Backs the add-fields screens: it keeps predicted field features for the visible map area, lets
 * the user toggle which of them are selected, and turns the create sheet's field states into
 * create-field request bodies that are saved through the data manager before the network state is
 * refreshed. Predicted features live in featuresState and selected ids in selectedFieldIds, and
 * featureCollection joins the two on the feature's "id" property each time it is read. Screen
 * states come from combining the selected season, the active workspace and either the entry point
 * or the predicted crop lists; each is shared while collected and starts as Loading. Crop edits
 * for a field are merged into predictedCropLists, which feeds the create-fields state. The Mapbox
 * expressions here colour and fade the field polygons from their "background_selected",
 * "is_added_fields" and "id" properties.
 */
package io.syvino.scouting.ui.viewModels

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.extension.style.expressions.generated.Expression

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.static_data.EntryPoint
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.datamanager.AddFieldsDataManger
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.datamanager.SeasonDataManger
import io.syvino.scouting.datamanager.WorkspaceDataManager
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.CropMapManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.NetworkManager
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.network.models.CreateFieldsBody
import io.syvino.scouting.network.models.CropBodyFields
import io.syvino.scouting.network.models.FieldsItemBodyField
import io.syvino.scouting.network.models.GeometryBodyFiled
import io.syvino.scouting.network.models.PredictFeatureUiModel
import io.syvino.scouting.network.models.PredictedCropList
import io.syvino.scouting.network.models.PredictedFieldsResponse
import io.syvino.scouting.network.models.SeasonBodyFields
import io.syvino.scouting.network.models.SourceTypeBodyFields
import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState
import io.syvino.scouting.ui.viewModels.states.CreateFieldsState
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState
import io.syvino.scouting.ui.viewModels.states.PredictFieldsState
import io.syvino.scouting.ui.viewModels.states.ZoomViewState
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.CreateFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.FieldNameChangeState
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState
import io.syvino.scouting.ui.viewModels.states.edit_crop.SuggestedCropsListRequestState
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState
import io.syvino.scouting.utils.DispatchersWrapper
import io.syvino.scouting.utils.Utils

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Hilt builds this through the injected constructor, and the Context it receives is the
 * application context, so the view model holds no screen's context.
 */
@HiltViewModel
class AddFieldsViewModel @Inject constructor(
    @param:ApplicationContext internal val context: Context,
    val prefManager: PrefManager,
    internal val dispatchersWrapper: DispatchersWrapper,
    internal val localizationManager: LocalizationManager,
    internal val addFieldsDataManager: AddFieldsDataManger,
    private val dataTimeManager: DataTimeManager,
    private val workspaceDataManager: WorkspaceDataManager,
    internal val fieldDataManager: FieldDataManger,
    internal val cropMapManager: CropMapManager,
    private val seasonDataManager: SeasonDataManger,
    private val networkManager: NetworkManager,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Progress of one field creation: Idle before any attempt, then Loading, then Success or an
     * Error carrying a message; it is published read-only through fieldCreationState.
     */
    sealed class FieldCreationState {
        object Idle : FieldCreationState()
        object Loading : FieldCreationState()
        object Success : FieldCreationState()
        data class Error(val message: String) : FieldCreationState()
    }

    /**
     * Predicted features keyed by string; the map is replaced as a whole to emit, and
     * featureCollection filters it against selectedFieldIds.
     */
    val featuresState = MutableStateFlow<Map<String, PredictFeatureUiModel>>(emptyMap())
    /**
     * updateSelectedField changes selectedFieldIds only while holding this lock, so toggles
     * launched in quick succession apply one after another.
     */
    internal val mutex = Mutex()
    /**
     * A plain set, not observable: changing it emits nothing, and readers such as
     * featureCollection see the new contents only the next time they run.
     */
    val selectedFieldIds = mutableSetOf<String>()

    /**
     * Starts Idle; only this view model writes it, and collectors get the read-only
     * predictPredictFieldsState view.
     */
    internal val predictFieldsFlow = MutableStateFlow<PredictFieldsState>(PredictFieldsState.Idle)
    val predictFieldsState: StateFlow<PredictFieldsState> = predictFieldsFlow.asStateFlow()

    /**
     * Merges the predicted fields of the visible bounds into featuresState; a failure only sets
     * the error state and the previous features stay shown.
     */
    fun getFieldsPredict(coordinate: CoordinateBounds) {
        // Runs on the io dispatcher inside viewModelScope, so an unfinished fetch is cancelled
        // when the view model is cleared.
        viewModelScope.launch(dispatchersWrapper.io) {
            fetchFieldsPredict(coordinate)
        }
    }

    /**
     * Merges crop edits for one field: old crops matching no new crop on uuid, variety, sowing and
     * harvest dates are dropped, matches are replaced and new ones appended. Example: old [A, B],
     * new [B', C] with B' keyed like B gives [B', C]. A field without an entry gets a new
     * PredictedCropList.
     */
    fun updatePredictedCrops(
        fieldId: String,
        newCrops: List<CropEditItemState>
    ) {
        // Working on a copy and assigning it gives the StateFlow a new list, so collectors are
        // notified; when the current value is null, the safe calls yield null and nothing is
        // merged.
        predictedCropLists.value = predictedCropLists.value?.toMutableList()?.apply {
            val index = indexOfFirst { it.fieldId == fieldId }
            if (index != -1) {
                val existingList = this[index]
                // Keeps only the old crops that still appear among the new ones, which is how a
                // crop removed in the editor drops out.
                val existingStates = existingList.cropEditItemStates.filter { old ->
                    newCrops.any { new ->
                        old.cropModel.cropUuid == new.cropModel.cropUuid &&
                                old.variety == new.variety &&
                                old.formattedSowingDate == new.formattedSowingDate &&
                                old.formattedHarvestDate == new.formattedHarvestDate
                    }
                }.toMutableList()

                // Each new crop either updates its keyed match or is appended at the end, so the
                // order of surviving old crops is kept.
                newCrops.forEach { newCrop ->
                    val matchIndex = existingStates.indexOfFirst { old ->
                        old.cropModel.cropUuid == newCrop.cropModel.cropUuid &&
                                old.variety == newCrop.variety &&
                                old.formattedSowingDate == newCrop.formattedSowingDate &&
                                old.formattedHarvestDate == newCrop.formattedHarvestDate
                    }

                    if (matchIndex != -1) {
                        // Data equality decides the swap, so an identical crop leaves the existing
                        // object in place.
                        if (existingStates[matchIndex] != newCrop) {
                            existingStates[matchIndex] = newCrop
                        }
                    } else {
                        existingStates.add(newCrop)
                    }
                }

                // The entry is replaced with a copy rather than mutated, keeping the other lists'
                // objects untouched.
                this[index] = existingList.copy(cropEditItemStates = existingStates)
            } else {
                // First edit for this field: the new crops are stored as given.
                this.add(PredictedCropList(fieldId, newCrops))
            }
        }
    }

    /**
     * Every emission of the stored fields also re-runs drawFieldsScreenState's combine.
     */
    val fieldsFlow = fieldDataManager.observeFields()

    /**
     * Starts as an empty list and is combined into every flow made by initCreateFieldsState.
     */
    val predictedCropLists = MutableStateFlow<List<PredictedCropList>?>(emptyList())
    /**
     * Crop suggestions cached per field centroid.
     */
    internal val cropsByField = mutableMapOf<Centroid, List<SuggestionItemState>>()
    /**
     * Holds the last tapped field id, or null after a selection made while drawing.
     */
    private val selectedFieldFlow = MutableStateFlow<String?>(null)
    private val selectedFieldStateFlow: StateFlow<String?> = selectedFieldFlow.asStateFlow()

    /**
     * Converts hectares with Utils.convertToAcres for the unit stored in preferences and appends
     * the translated unit label with one decimal, so an area of 2.349 in metric prints "2.3" plus
     * the hectare label. UnitEnum.valueOf throws IllegalArgumentException when the stored unit
     * names no constant.
     */
    fun formatArea(ha: Double): String {
        val unit = UnitEnum.valueOf(prefManager.selectedUnit)
        val area = Utils.convertToAcres(ha, UnitEnum.valueOf(prefManager.selectedUnit))

        val unitLabel = when (unit) {
            UnitEnum.METRIC -> localizationManager.translate("settings.unit_system.ha")
            UnitEnum.IMPERIAL -> localizationManager.translate("settings.unit_system.ac")
            UnitEnum.HYBRID -> localizationManager.translate("settings.unit_system.bu")
        }
        // String.format uses the default locale here, so the decimal separator follows the device.
        return "%.1f %s".format(area, unitLabel)
    }

    /**
     * The fields of the create sheet by id; a title typed in the sheet is kept here.
     */
    val featureMapFlow = MutableStateFlow<Map<String, CreateFieldsDateState>>(emptyMap())

    /**
     * Changes the title on the stored state object in place; the map is not replaced, so
     * featureMapFlow emits nothing, and an unknown id is ignored.
     */
    fun updateFeaturePropertiesMap(nameChange: FieldNameChangeState) {
        featureMapFlow.value[nameChange.fieldId]?.fieldTitle = nameChange.nameField
    }

    /**
     * Launched on viewModelScope's default dispatcher, and cancelled with the view model.
     */
    fun createFields(createFieldsDateStates: CreateFieldsState) {
        viewModelScope.launch {
            runCreateFields(createFieldsDateStates)
        }
    }
    /**
     * Same launch as createFields, for fields drawn by hand.
     */
    fun createFieldsDraws(createFieldsDateStates: CreateFieldsState) {
        viewModelScope.launch {
            runCreateFieldsDraws(createFieldsDateStates)
        }
    }

    /**
     * The property "background_selected" (kept by the selection code) defaults to false when
     * unset. "is_added_fields" is compared as the text "true" or "false", and any other value
     * falls back to white.
     */
    internal fun buildFillColorExpression() = Expression.boolean(
        Expression.get("background_selected"),
        Expression.literal(false)
    ).let { isUserSelected ->
        Expression.switchCase(
            // 1. User-selected (tap) = green
            isUserSelected,
            Expression.color(0xFF27AD60.toInt()),

            // 2. Otherwise by "is_added_fields": added fields green, all others white
            Expression.match(
                Expression.get("is_added_fields"),
                Expression.literal("true"),
                Expression.color(0xFF27AD60.toInt()),
                Expression.literal("false"),
                Expression.color(0xFFFFFFFF.toInt()),
                Expression.color(0xFFFFFFFF.toInt())
            )
        )
    }

    // Maps each feature "id" to its color string, empty string when the id is not in the map
    internal fun buildFieldColorExpression(colorsById: Map<String, String>): Expression {
        // Mapbox match takes the input first, then label and output pairs, then a fallback: {"a":
        // "#111", "b": "#222"} becomes match(get("id"), "a", "#111", "b", "#222", "").
        val arguments = ArrayList<Expression>()
        for ((id, color) in colorsById) {
            arguments.add(Expression.literal(id))
            arguments.add(Expression.literal(color))
        }
        // The input is inserted at the front only after the loop, so the pairs stay in order
        // behind it.
        arguments.add(0, Expression.get("id"))
        // The trailing fallback is the empty colour string for ids missing from the map.
        arguments.add(Expression.literal(""))
        return Expression.match(*arguments.toTypedArray())
    }

    /**
     * switchCase checks its conditions in order, so a tapped field gets 0.5 before
     * "is_added_fields" is read, and that property must be the text "true" to count as added.
     */
    internal fun buildFillOpacityExpression() = Expression.boolean(
        Expression.get("background_selected"),
        Expression.literal(false)
    ).let { isUserSelected ->
        Expression.switchCase(
            // 1. User-selected (tap): 50% opacity
            isUserSelected,
            Expression.literal(0.5),

            // 2. Manually Added: 50% opacity
            Expression.eq(Expression.get("is_added_fields"), Expression.literal("true")),
            Expression.literal(0.5),

            // 3. ALL OTHERS: 20% opacity
            Expression.literal(0.2)
        )
    }

    /**
     * Whether the map shows the user's location; set once location services are on.
     */
    val showCurrentLocation = mutableStateOf(false)

    /**
     * Writes Compose state, so composables reading showCurrentLocation recompose when location
     * turns on or off.
     */
    fun setEnableGeos(enabled: Boolean) {
        showCurrentLocation.value = enabled
    }

    /**
     * Null until a field is created; createdFieldStateFlow exposes this same mutable instance
     * under a second name.
     */
    internal val createdFieldFlow = MutableStateFlow<String?>(null)
    val createdFieldStateFlow = createdFieldFlow

    internal val maxValue = BigInteger.valueOf(Long.MAX_VALUE)

    /**
     * Each call builds a separate flow that recomputes the create state whenever the season,
     * workspace or predicted crop lists emit, using a new CreateFieldsStateTransform over the
     * given features. WhileSubscribed(5_000L) keeps the upstream alive five seconds after the last
     * collector leaves, so a quick resubscribe skips Loading.
     */
    fun initCreateFieldsState(features: List<Feature>): StateFlow<CreateFieldsScreenState> {
        return combine(
            prefManager.selectedSeasonFlow,
            workspaceDataManager.observeActiveWorkspace(),
            predictedCropLists
        ) { selectedSeasonUuid, workspace, predictCropList ->
            CreateFieldsStateTransform(this, features)(selectedSeasonUuid, workspace, predictCropList)
        }
            .stateIn(
                scope = viewModelScope + dispatchersWrapper.default,
                started = SharingStarted.WhileSubscribed(5_000L),
                initialValue = CreateFieldsScreenState.Loading
            )
    }

    /**
     * Toggles membership: remove returns false when the id was absent, and only then is it added.
     * With {a}, calling with "a" empties the set yet still publishes "a" unless drawing. A null id
     * leaves the set unchanged.
     */
    fun updateSelectedField(idField: String?, isDraw: Boolean) {
        viewModelScope.launch {
            mutex.withLock {
                if (idField != null && !selectedFieldIds.remove(idField)) {
                    selectedFieldIds.add(idField)
                }
                selectedFieldFlow.value = if (isDraw) null else idField
            }
        }
    }

    /**
     * The screen's entry point; null until set, which the draw state reads as FROM_FIELD.
     */
    val selectionFlow = MutableStateFlow<EntryPoint?>(null)

    /**
     * Declared at construction, but the combine only runs while collected, on the default
     * dispatcher, and shows Loading until its first value.
     */
    val addFieldsScreenState: StateFlow<AddFieldsScreenState> =
        combine(
            prefManager.selectedSeasonFlow,
            workspaceDataManager.observeActiveWorkspace(),
            selectionFlow
        ) { selectedSeasonUuid, workspace, selection ->
            createAddFieldsSuccess(selectedSeasonUuid, workspace, selection)
        }
            .stateIn(
                scope = viewModelScope + dispatchersWrapper.default,
                started = SharingStarted.WhileSubscribed(5_000L),
                initialValue = AddFieldsScreenState.Loading
            )

    /**
     * A null entry point falls back to FROM_FIELD; emissions of the field list also trigger a
     * recompute.
     */
    val drawFieldsScreenState: StateFlow<DrawFieldsScreenState> =
        combine(
            prefManager.selectedSeasonFlow,
            workspaceDataManager.observeActiveWorkspace(),
            fieldsFlow,
            selectionFlow
        ) { selectedSeasonUuid, workspace, field, selection ->
            initDrawFieldsState(selectedSeasonUuid, workspace, selection ?: EntryPoint.FROM_FIELD)
        }
            .stateIn(
                scope = viewModelScope + dispatchersWrapper.default,
                started = SharingStarted.WhileSubscribed(5_000L),
                initialValue = DrawFieldsScreenState.Loading
            )

    /**
     * Writable only inside this module; collectors use the read-only fieldCreationState.
     */
    internal val fieldCreationFlow = MutableStateFlow<FieldCreationState>(FieldCreationState.Idle)
    val fieldCreationState: StateFlow<FieldCreationState> = fieldCreationFlow.asStateFlow()

    /**
     * Rebuilt on every read from the features whose string "id" is in selectedFieldIds. Each kept
     * feature becomes a new Feature with the same geometry and only its id, crop and area, so its
     * other properties are left out.
     */
    val featureCollection: FeatureCollection
        get() {
            val features = featuresState.value.mapNotNull { (_, model) ->
                val isSelectedId = model.feature.getStringProperty("id")
                if (selectedFieldIds.contains(isSelectedId)) {
                    val selectedId = model.feature.getStringProperty("id")
                    val cropItem = model.feature.getStringProperty("crop")
                    val area = model.feature.getStringProperty("area")
                    Feature.fromGeometry(model.feature.geometry()).apply {
                        addStringProperty("id", selectedId)
                        addStringProperty("crop", cropItem)
                        addStringProperty("area", area)
                    }
                } else null
            }
            return FeatureCollection.fromFeatures(features)
        }

    // Field position wins; otherwise saved map bounds or center; otherwise the given points or a default location
    internal fun getZoomViewState(fields: List<List<Double>>, entryPoint: EntryPoint): ZoomViewState {
        // FROM_FIELD never reads the saved map bounds or center. Otherwise the order is field
        // position, saved bounds, then the given points or the default point when no center and
        // zero zoom are saved, and finally the saved zoom and center. Example: no field state, no
        // bounds, center "x", zoom 12 yields MapZoomCenterState(12.0, "x"). A zoom of exactly 0.0
        // counts as unset.
        val (mapZoom, mapCenter, mapBounds) = prefManager.centerZoomState
        val (fieldZoom, fieldCenter) = prefManager.mapFieldState
        return if (entryPoint == EntryPoint.FROM_FIELD) {
            if (fieldCenter != null && fieldZoom != 0.0) {
                ZoomViewState(emptyList(), MapZoomCenterState(fieldZoom, fieldCenter))
            } else if (fields.isEmpty()) {
                // No saved position and no points: centre on a fixed point at zoom 0, passed as a
                // GeoJSON string.
                ZoomViewState(
                    emptyList(),
                    MapZoomCenterState(0.0, Point.fromLngLat(-74.0066, 40.7135).toJson())
                )
            } else {
                // The points are handed on with no center, for the camera to fit them.
                ZoomViewState(fields, null)
            }
        } else if (fieldCenter != null && fieldZoom != 0.0) {
            ZoomViewState(emptyList(), MapZoomCenterState(fieldZoom, fieldCenter))
        } else if (mapBounds != null) {
            // Saved bounds are passed with zoom 0 and no center.
            ZoomViewState(emptyList(), MapZoomCenterState(0.0, null, mapBounds))
        } else if (mapCenter == null && mapZoom == 0.0) {
            if (fields.isEmpty()) {
                ZoomViewState(
                    emptyList(),
                    MapZoomCenterState(0.0, Point.fromLngLat(-74.0066, 40.7135).toJson())
                )
            } else {
                ZoomViewState(fields, null)
            }
        } else {
            // Also reached when the center is null but the zoom is not 0.0.
            ZoomViewState(emptyList(), MapZoomCenterState(mapZoom, mapCenter))
        }
    }

    /**
     * Builds one create request from all drawn fields, keeping each field's own fieldUUID and the
     * DRAW source type. The !! throws NullPointerException when the selected season is not found
     * or has no oldId, before any body is built.
     */
    internal suspend fun createFieldsFromDraw(createFieldsDateStates: List<CreateFieldsDateState>): Result<Any?> {
        analyticsManager.logUiEvent(AnalyticsManager.UIEvents.CREATE_FIELD_BY_DRAW)
        val seasonId = seasonDataManager.getSeasonByUuid(prefManager.selectedSeasonFilterId)?.oldId!!
        val fieldsItems = ArrayList<FieldsItemBodyField>()
        for (state in createFieldsDateStates) {
            val crops = state.cropInfoListState.cropInfoItems.map { crop ->
                val plantingDate = crop.plantingDate?.let {
                    // Dates go from "MMM dd, yyyy" to "yyyy-MM-dd"; a null date stays null.
                    dataTimeManager.reformatDate(it, "MMM dd, yyyy", "yyyy-MM-dd")
                }
                val harvestDate = crop.harvestDate?.let {
                    dataTimeManager.reformatDate(it, "MMM dd, yyyy", "yyyy-MM-dd")
                }
                // Normalises the crop name: "Crop.Winter Wheat, Soft" becomes "crop.winter wheat,
                // soft", then "crop.winter_wheat,_soft", then "crop.winter_wheat_soft", then
                // "winter_wheat_soft". Lowercasing first lets the "crop." removal match any case.
                val cropName = crop.originName.lowercase(Locale.ROOT)
                    .replace(" ", "_")
                    .replace(",", "")
                    .replace("crop.", "")
                CropBodyFields(
                    seasonId, cropName, crop.colorHexString, plantingDate, harvestDate, null,
                    "when_add_field", crop.variety
                )
            }
            // The single geometry is wrapped twice to give the nested list shape GeometryBodyFiled
            // takes.
            fieldsItems.add(
                FieldsItemBodyField(
                    state.fieldUUID,
                    GeometryBodyFiled(listOf(listOf(state.geometryField))),
                    state.fieldTitle,
                    listOf(SeasonBodyFields(seasonId)),
                    SourceTypeBodyFields.DRAW.value,
                    crops,
                    state.area
                )
            )
        }
        // All fields go in one body, so one stored result covers the whole batch.
        val result = addFieldsDataManager.createFieldLocal(CreateFieldsBody(fieldsItems))
        // The network state is refreshed whether createFields succeeded or failed; the screen
        // starts the upload.
        networkManager.refresh()
        return result
    }

    /**
     * Same body as createFieldsFromDraw except that each field gets a fresh random id and the
     * PREDICTED source type; the season lookup throws the same way.
     */
    internal suspend fun createFieldsFromPredict(createFieldsDateStates: List<CreateFieldsDateState>): Result<Any?> {
        analyticsManager.logUiEvent(AnalyticsManager.UIEvents.CREATE_FIELD_BY_PREDICT)
        val seasonId = seasonDataManager.getSeasonByUuid(prefManager.selectedSeasonFilterId)?.oldId!!
        val fieldsItems = ArrayList<FieldsItemBodyField>()
        for (state in createFieldsDateStates) {
            val crops = state.cropInfoListState.cropInfoItems.map { crop ->
                val plantingDate = crop.plantingDate?.let {
                    dataTimeManager.reformatDate(it, "MMM dd, yyyy", "yyyy-MM-dd")
                }
                val harvestDate = crop.harvestDate?.let {
                    dataTimeManager.reformatDate(it, "MMM dd, yyyy", "yyyy-MM-dd")
                }
                val cropName = crop.originName.lowercase(Locale.ROOT)
                    .replace(" ", "_")
                    .replace(",", "")
                    .replace("crop.", "")
                CropBodyFields(
                    seasonId, cropName, crop.colorHexString, plantingDate, harvestDate, null,
                    "when_add_field", crop.variety
                )
            }
            // Same double wrapping as for drawn fields.
            val geometry = listOf(listOf(state.geometryField))
            // Predicted fields get a fresh id
            val fieldUuid = UUID.randomUUID().toString()
            // Title, season list, crops and area are taken as in the draw path.
            fieldsItems.add(
                FieldsItemBodyField(
                    fieldUuid,
                    GeometryBodyFiled(geometry),
                    state.fieldTitle,
                    listOf(SeasonBodyFields(seasonId)),
                    SourceTypeBodyFields.PREDICTED.value,
                    crops,
                    state.area
                )
            )
        }
        // The local save result is returned as is after the network refresh.
        val result = addFieldsDataManager.createFieldLocal(CreateFieldsBody(fieldsItems))
        // The refresh runs whether the save reported success or failure.
        networkManager.refresh()
        return result
    }

    // Hash of the truncated coordinates; a ring whose last point repeats the one before it is deduplicated first
    internal fun geometryHash(coordinates: List<List<List<List<Double>>>>): Int {
        return coordinates.map { polygon ->
            polygon.map { ring ->
                val points = if (ring.size >= 2 &&
                    truncateCoordinate(ring.last()[0]) == truncateCoordinate(ring[ring.size - 2][0]) &&
                    truncateCoordinate(ring.last()[1]) == truncateCoordinate(ring[ring.size - 2][1])
                ) {
                    // distinct compares the untruncated points, so repeats that differ past the
                    // 11th decimal both stay.
                    ring.distinct()
                } else {
                    ring
                }
                // Each point keeps only its first two numbers, and a point with fewer than two
                // throws IndexOutOfBoundsException.
                points.map { listOf(truncateCoordinate(it[0]), truncateCoordinate(it[1])) }
            }
        }.hashCode()
    }

    /**
     * Both outcomes become a request state; on failure the error text is always "Error" and the
     * throwable is dropped.
     */
    internal suspend fun getSuggestionCrops(centroid: Centroid): SuggestedCropsListRequestState {
        return fieldDataManager.requestCropsSuggestionsByFieldLocation(centroid).fold(
            onSuccess = { SuggestedCropsListRequestState.Success(it) },
            onFailure = { SuggestedCropsListRequestState.Error("Error") }
        )
    }

    /**
     * Turns each predicted feature into a MultiPolygon Feature carrying its "id" and "crop"
     * properties.
     */
    internal fun toFeatureList(response: PredictedFieldsResponse): ArrayList<Feature> {
        return response.geojson.features.map { featureResp ->
            val geometry = featureResp.geometry

            val multiCoords = when (geometry.type) {
                "MultiPolygon" -> {
                    // MultiPolygon coordinates already have the polygon, ring and position nesting
                    // and map straight to Points.
                    geometry.coordinates.map { polygon ->
                        polygon.map { ring ->
                            ring.map { Point.fromLngLat(it[0], it[1]) }
                        }
                    }
                }
                "Polygon" -> {
                    // Polygon coordinates are read as one list of positions and wrapped as a
                    // single-ring, single-polygon MultiPolygon.
                    @Suppress("UNCHECKED_CAST")
                    val ring = (geometry.coordinates as List<List<Double>>)
                        .map { Point.fromLngLat(it[0], it[1]) }
                    listOf(listOf(ring))
                }
                else -> emptyList()
            }

            // A geometry type other than the two above gives an empty MultiPolygon that still
            // carries its properties.
            Feature.fromGeometry(MultiPolygon.fromLngLats(multiCoords)).apply {
                // The id is stored as a number; a null crop is stored as "unknown".
                addNumberProperty("id", featureResp.properties.id)
                addStringProperty("crop", featureResp.properties.crop ?: "unknown")
            }
        } as ArrayList<Feature>
    }

    // Keeps at most 11 digits after the decimal point
    private fun truncateCoordinate(value: Double): Double {
        // Double.toString can use exponent form, which BigDecimal rewrites in plain digits so the
        // dot search works. Example: -74.00661234567891 keeps the first 15 characters,
        // "-74.00661234567", which cuts digits rather than rounding them.
        val text = value.toString().let { if ('E' in it) BigDecimal(it).toPlainString() else it }
        val dotIndex = text.indexOf('.')
        // A plain form without a dot, such as 1.0E10 becoming "10000000000", returns the value
        // unchanged.
        if (dotIndex == -1) return value
        // Keeping dotIndex + 12 characters takes the dot plus 11 digits, or the whole text when it
        // is shorter.
        return text.substring(0, minOf(dotIndex + 12, text.length)).toDouble()
    }
}
