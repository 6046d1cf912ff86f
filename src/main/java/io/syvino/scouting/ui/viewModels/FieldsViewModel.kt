/*
 * Turns stored preferences and the observed field list into the state the fields screen renders,
 * and relays one-off screen events. Preference flows are merged in stages: the three order
 * settings into ordersFlow; season, group filter and layer into filterFlow; both of those plus
 * NDVI and unit into filtersWithOrdersFlow; and that, with the fields and the workspace role, into
 * fieldsScreenState. The translations and the options menu are separate state flows, and the menu
 * is built from ordersFlow alone. All three state flows run on the default dispatcher while
 * collected and stay active 5 seconds after the last collector leaves. Events pass through shared
 * flows without replay, so only collectors present at emit time receive them.
 */
package io.syvino.scouting.ui.viewModels

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import io.syvino.scouting.base.BaseViewModel
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.datamanager.GroupDataManager
import io.syvino.scouting.datamanager.SeasonDataManger
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.FieldsMapManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.OptionsMenuManager
import io.syvino.scouting.ui.composables.DropItemModel
import io.syvino.scouting.ui.composables.DropSubItemModel
import io.syvino.scouting.ui.composables.FieldsDirectionOrder
import io.syvino.scouting.ui.composables.FieldsGroupOrder
import io.syvino.scouting.ui.composables.FieldsSortOrder
import io.syvino.scouting.ui.fields.FieldsScreenActions
import io.syvino.scouting.ui.viewModels.intent.EditFieldIntent
import io.syvino.scouting.ui.viewModels.states.field_details.LayerButtonState
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsOptionsState
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsScreenState
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsScreenTranslations
import io.syvino.scouting.ui.viewModels.states.fields_screen.SelectedFilterState
import io.syvino.scouting.ui.viewModels.states.fields_screen.SelectedOrderState
import io.syvino.scouting.ui.viewModels.states.filter.FieldsFilterViewState
import io.syvino.scouting.utils.DispatchersWrapper

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@HiltViewModel
class FieldsViewModel @Inject constructor(
    private val fieldsDataManger: FieldDataManger,
    private val seasonDataManager: SeasonDataManger,
    private val groupDataManager: GroupDataManager,
    val prefManager: PrefManager,
    private val dispatchersWrapper: DispatchersWrapper,
    private val localizationManager: LocalizationManager,
    private val optionsMenuManager: OptionsMenuManager,
    private val fieldsMapManager: FieldsMapManager,
    val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Each event source pairs a private mutable shared flow, written only by this class, with a
     * read-only view that the screen collects.
     */
    private val addNoteEvents = MutableSharedFlow<EditFieldIntent.AddNote>()
    val addNoteEventsFlow = addNoteEvents.asSharedFlow()

    private val showFieldEvents = MutableSharedFlow<EditFieldIntent.ShowField>()
    val showFieldEventsFlow = showFieldEvents.asSharedFlow()

    private val screenActions = MutableSharedFlow<FieldsScreenActions>()
    val screenActionsFlow = screenActions.asSharedFlow()

    /**
     * Emits a new SelectedOrderState whenever the group, sort or direction string changes, but
     * only after all three preference flows have emitted at least once, as combine requires.
     */
    private val ordersFlow: Flow<SelectedOrderState> = let {
        val groupOrderFlow = prefManager.selectedGroupOptionFlow

        val sortOrderFlow = prefManager.selectedSortOptionFlow

        val sortDirectionOptionFlow = prefManager.selectedSortDirectionOptionFlow

        combine(groupOrderFlow, sortOrderFlow, sortDirectionOptionFlow) {
                groupOptions: String,
                sortOptions: String,
                sortDirection: String ->
            SelectedOrderState(
                groupOrder = groupOptions,
                sortOrder = sortOptions,
                directionOrder = sortDirection
            )
        }
    }

    /**
     * LayerEnum.valueOf throws IllegalArgumentException if the stored layer name is not one of its
     * constants.
     */
    private val filterFlow = combine(
        prefManager.selectedSeasonFlow,
        prefManager.selectedGroupFilterFlow,
        prefManager.selectedLayerFlow
    ){ selectedSeasonId, selectedGroupId, selectedLayerName ->
        val layer = LayerEnum.valueOf(selectedLayerName)
        // These lookups run again on every emission of any of the three inputs, not only when the
        // season or group id changes. A name that is not found becomes an empty string below.
        val selectedSeason = seasonDataManager.getSeasonNameByUuid(selectedSeasonId)
        val groups = groupDataManager.getFieldGroupNameByUuid(selectedGroupId)
        // indexEnumName keeps the layer's constant name so that fieldsScreenState can parse it
        // back with LayerEnum.valueOf.
        SelectedFilterState(
            seasonUuid = selectedSeasonId,
            seasonName = selectedSeason ?: "",
            groupUuid = selectedGroupId,
            groupName = groups ?: "",
            indexEnumName = layer.name,
            indexEnumImage = LayerEnum.getLayerAltIconRes(layer)
        )
    }

    /**
     * Flattens the filter fields into one view state and adds the NDVI and unit names, still as
     * raw strings, plus the order state; this object travels on as selectedFilterState.
     */
    private val filtersWithOrdersFlow = combine(
        filterFlow,
        ordersFlow,
        prefManager.selectedNdviFlow,
        prefManager.selectedUnitFlow,
    ) { selectedFilters, selectedOrders, ndvi, unit ->
        FieldsFilterViewState(
            seasonUuid = selectedFilters.seasonUuid,
            seasonName = selectedFilters.seasonName,
            groupUuid = selectedFilters.groupUuid,
            groupName = selectedFilters.groupName,
            indexEnumName = selectedFilters.indexEnumName,
            indexEnumImage = selectedFilters.indexEnumImage,
            ndvi = ndvi,
            unit = unit,
            orderState = selectedOrders
        )
    }

    /**
     * Recomputed whenever the filters, the observed field list or the workspace role changes. The
     * initial Loading value reads the role id synchronously from prefManager when the view model
     * is built, before any flow emits.
     */
    val fieldsScreenState = combine(
        filtersWithOrdersFlow,
        fieldsDataManger.observeFields(),
        prefManager.selectedWorkspaceRoleFlow
    ) { filters, fields, roleid ->
        val role = RoleEnum.valueOf(roleid)
        filters ?: return@combine FieldsScreenState.Loading(role)
        // Every stored preference string is parsed back into its enum here, and each valueOf
        // throws on a name that is not a constant. For example, a stored sort order of NAME
        // becomes FieldsSortOrder.NAME.
        val groupOrder = FieldsGroupOrder.valueOf(filters.orderState.groupOrder)
        val sortOrder = FieldsSortOrder.valueOf(filters.orderState.sortOrder)
        val directionOrder = FieldsDirectionOrder.valueOf(filters.orderState.directionOrder)
        val layer = LayerEnum.valueOf(filters.indexEnumName)
        val ndvi = NDVIEnum.valueOf(filters.ndvi)
        val unit = UnitEnum.valueOf(filters.unit)
        // A field is kept only if it belongs to the selected season and its folderUuid is in the
        // collection returned for the selected group uuid. Example: with season S and folders [A,
        // B], a field in season S and folder C is dropped.
        val folders = fieldsDataManger.getAllNestedGroupUuids(filters.groupUuid)
        val selectedSeasonFields = fields
            .filter { it.seasonUuid == filters.seasonUuid && folders.contains(it.folderUuid) }

        val screenItemStates =
            when (groupOrder) {
                // CROP mode first lets the map manager group the fields by cross-reference. It
                // then buckets those entries by crop name, in the order each crop first appears;
                // entries without a crop fall under the fixed, untranslated label No Crop. For
                // example, crops [Wheat, null, Corn, Wheat] give buckets Wheat (2), No Crop (1)
                // and Corn (1). Each bucket is mapped separately with its name as the group label,
                // and flatMap joins the results in bucket order.
                FieldsGroupOrder.CROP -> {
                    fieldsMapManager
                        .groupFieldsByCrossRef(fieldList = selectedSeasonFields)
                        .values
                        .groupBy {
                            it.cropName ?: "No Crop"
                        }.flatMap { (grouping, groupedFields) ->
                            fieldsMapManager.mapFieldsToItemStates(
                                fieldList = groupedFields,
                                sortOrder = sortOrder,
                                directionOrder = directionOrder,
                                unitEnum = unit,
                                selectedLayer = layer,
                                ndviCalculateTypeEnum = ndvi,
                                groupItemName = grouping
                            )
                        }
                }
                // FOLDER mode passes all cross-reference groups to the mapper as one list, under
                // the single translated label sorting.group.no_groups.
                FieldsGroupOrder.FOLDER -> {
                    fieldsMapManager.mapFieldsToItemStates(
                        fieldList = fieldsMapManager.groupFieldsByCrossRef(fieldList = selectedSeasonFields)
                            .values.toList(),
                        sortOrder = sortOrder,
                        directionOrder = directionOrder,
                        unitEnum = unit,
                        selectedLayer = layer,
                        ndviCalculateTypeEnum = ndvi,
                        groupItemName = localizationManager.translate("sorting.group.no_groups")
                    )
                }
            }

        // The button text comes from the layer's label key. Its icon reuses the alternate icon
        // resource that filterFlow already chose.
        val layerLabelId = LayerEnum.toLayerLabelKey(layer)

        FieldsScreenState.Success(
                fieldsList = screenItemStates,
                selectedFilterState = filters,
                layerButtonState = LayerButtonState(
                    buttonText = localizationManager.translate(layerLabelId),
                    indexIcon = filters.indexEnumImage
                ),
            workSpaceRole = role
        )
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = FieldsScreenState.Loading(
            RoleEnum.valueOf(prefManager.selectedWorkspaceRoleId)
        )
    )


    /**
     * Re-emits on each change of the selected language. The lambda ignores the emitted value and
     * re-reads the three keys from localizationManager. The initial value is translated when the
     * view model is built, so titles exist before the first emission.
     */
    val fieldScreenTranslationState = prefManager.selectedLanguageFlow
    .map {
        FieldsScreenTranslations(
            fieldScreenTitle = localizationManager.translate("fields.title.fields"),
            fieldAddTitle = localizationManager.translate("map.add_fields"),
            fieldPlaceholder = localizationManager.translate("fields.add_fields_to_start")
        )
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = FieldsScreenTranslations(
            fieldScreenTitle = localizationManager.translate("fields.title.fields"),
            fieldAddTitle = localizationManager.translate("map.add_fields"),
            fieldPlaceholder = localizationManager.translate("fields.add_fields_to_start")
        )
    )

    // Builds the group, sort and direction drop-downs, each with exactly one selected option
    val optionsMenuState = ordersFlow.map { orderState ->
        val translations = optionsMenuManager.localizationManager

        // Each option is marked selected by comparing the stored string with the literal constant
        // name. A stored value that matches none of them leaves every option in the list
        // unselected.
        val groupOrder = orderState.groupOrder
        val groupOptions = listOf(
            DropSubItemModel(
                FieldsGroupOrder.CROP,
                translations.translate("sorting.sort_order.by_crop"),
                "CROP" == groupOrder
            ),
            DropSubItemModel(
                FieldsGroupOrder.FOLDER,
                translations.translate("sorting.group.no_groups"),
                "FOLDER" == groupOrder
            )
        )
        // If no option is selected, this throws IllegalStateException inside map. Otherwise the
        // selected option's translated title becomes the drop-down's displayed value.
        val selectedGroupOption = groupOptions.firstOrNull { it.isSelected }
            ?: throw IllegalStateException("null selected option")
        val groupItem = DropItemModel(
            translations.translate("sorting.group"),
            selectedGroupOption.title,
            groupOptions
        )

        val sortOrder = orderState.sortOrder
        // Six sort orders are offered. CROP appears both here and as a group option, and both use
        // the same translation key.
        val sortOptions = listOf(
            DropSubItemModel(
                FieldsSortOrder.NAME,
                translations.translate("sorting.sort_order.by_name"),
                "NAME" == sortOrder
            ),
            DropSubItemModel(
                FieldsSortOrder.NDVI,
                translations.translate("sorting.sort_order_by_ndvi"),
                "NDVI" == sortOrder
            ),
            DropSubItemModel(
                FieldsSortOrder.YEILD,
                translations.translate("sorting.sort_order.by_yield"),
                "YEILD" == sortOrder
            ),
            DropSubItemModel(
                FieldsSortOrder.PLANTING_DATE,
                translations.translate("sorting.sort_order.by_planting_date"),
                "PLANTING_DATE" == sortOrder
            ),
            DropSubItemModel(
                FieldsSortOrder.HARVESTING_DATE,
                translations.translate("sorting.sort_order.by_harvesting_date"),
                "HARVESTING_DATE" == sortOrder
            ),
            DropSubItemModel(
                FieldsSortOrder.CROP,
                translations.translate("sorting.sort_order.by_crop"),
                "CROP" == sortOrder
            )
        )
        val selectedSortOption = sortOptions.firstOrNull { it.isSelected }
            ?: throw IllegalStateException("null selected option")
        val sortItem = DropItemModel(
            translations.translate("sorting.sort_order"),
            selectedSortOption.title,
            sortOptions
        )

        // The same pattern applies to direction: a stored END_TO_START selects only the second
        // option.
        val directionOrder = orderState.directionOrder
        val directionOptions = listOf(
            DropSubItemModel(
                FieldsDirectionOrder.START_TO_END,
                translations.translate("sorting.sort_direction.a_z"),
                "START_TO_END" == directionOrder
            ),
            DropSubItemModel(
                FieldsDirectionOrder.END_TO_START,
                translations.translate("sorting.sort_directionz_a"),
                "END_TO_START" == directionOrder
            )
        )
        val selectedDirectionOption = directionOptions.firstOrNull { it.isSelected }
            ?: throw IllegalStateException("null selected option")

        // Menu order is fixed as group, sort, direction. Until ordersFlow first emits, collectors
        // see the empty initial menu.
        FieldsOptionsState(
            listOf(
                groupItem,
                sortItem,
                DropItemModel(
                    translations.translate("sorting.sort_direction"),
                    selectedDirectionOption.title,
                    directionOptions
                )
            )
        )
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = FieldsOptionsState(emptyList())
    )

    /**
     * Launching in viewModelScope lets a non-suspending caller emit. The flow has no replay or
     * buffer, so emit suspends until every current collector has taken the event. If no collector
     * is active at that moment, the event is lost.
     */
    fun sendAddNoteToFieldEvent(event: EditFieldIntent.AddNote) {
        viewModelScope.launch {
            addNoteEvents.emit(event)
        }
    }

    fun logFieldEvent(
        event: AnalyticsManager.FieldEvents,
        fieldLogParams: AnalyticsManager.FieldLogParams
    ) {
        // Season, workspace and role are read as current preference values at call time, not from
        // the flows. Together with the field's cross-reference uuid, they form the main parameters
        // sent with the event.
        val selectedSeasonId = prefManager.selectedSeasonFilterId
        val selectedWorkspaceId = prefManager.selectedWorkspaceId
        val selectedRole = prefManager.selectedWorkspaceRoleId
        val mainParams = AnalyticsManager.MainParams(
            crossRefUuid = fieldLogParams.crossRefUuid,
            seasonUuid = selectedSeasonId,
            workspaceUuid = selectedWorkspaceId,
            workspaceRole = selectedRole
        )
        // Crop name, sowing date, harvest date and old field name are passed through unchanged
        // from fieldLogParams.
        analyticsManager.logFieldEvent(
            event = event,
            params = mainParams,
            cropType = fieldLogParams.cropName,
            plantingDate = fieldLogParams.sowingDate,
            harvestingDate = fieldLogParams.harvestDate,
            oldFieldName = fieldLogParams.oldFiledName
        )
    }

    /**
     * Passes the action to the fields screen, which collects screenActionsFlow. Same delivery
     * rules as sendAddNoteToFieldEvent.
     */
    fun onAction(action: FieldsScreenActions) {
        viewModelScope.launch {
            screenActions.emit(action)
        }
    }

    /**
     * Follows the same delivery rules as sendAddNoteToFieldEvent, but on its own flow, so
     * collectors of addNoteEventsFlow and screenActionsFlow never see these events.
     */
    fun sendShowFieldEvent(event: EditFieldIntent.ShowField) {
        viewModelScope.launch {
            showFieldEvents.emit(event)
        }
    }
}
