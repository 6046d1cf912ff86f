/*
 * Backs the crop selection and crop editing screens. The edited crop rows live in editItems.
 * initializeEditCrops seeds it, the add, update and remove methods replace it, and
 * saveEditFieldCropsResult hands it to the data manager together with the baseline in
 * initialCrops. The select-crop flows combine the debounced search query with all common crops and
 * with either the stored recent crop names or a location-based suggestion request. Every exposed
 * StateFlow keeps its upstream running for five seconds after its last subscriber leaves.
 */
package io.syvino.scouting.ui.viewModels

import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.CommonCropEntity
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.datamanager.models.CropModel
import io.syvino.scouting.managers.CropMapManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.NetworkManager
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.intent.CropDateType
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.states.CropDateChangeState
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditScreenState
import io.syvino.scouting.ui.viewModels.states.edit_crop.SuggestedCropsListRequestState
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState
import io.syvino.scouting.ui.viewModels.states.select_crop.SelectCropItemState
import io.syvino.scouting.ui.viewModels.states.select_crop.SelectCropScreenState
import io.syvino.scouting.ui.viewModels.translations.CropEditTranslations
import io.syvino.scouting.ui.viewModels.translations.EditCropScreenTranslations
import io.syvino.scouting.utils.DispatchersWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@HiltViewModel
class CropsViewModel @Inject constructor(
    private val localizationManager: LocalizationManager,
    private val dispatchersWrapper: DispatchersWrapper,
    private val fieldDataManager: FieldDataManger,
    private val dataTimeManager: DataTimeManager,
    private val cropMapManager: CropMapManager,
    private val networkManager: NetworkManager,
    prefManager: PrefManager
) : ViewModel() {

    /**
     * Null means no search filter; setSearchQuery never stores a blank string.
     */
    private val searchQuery = MutableStateFlow<String?>(null)
    /**
     * Waits 15 ms after the last change and drops repeats. Each select-crop flow collects it on
     * its own.
     */
    private val debouncedSearchQuery = searchQuery
        .debounce(15)
        .distinctUntilChanged()
    /**
     * Holds only the crops loaded from storage, not rows added later. The save step receives it
     * alongside the edited list.
     */
    private var initialCrops: List<CropEditItemState> = emptyList()
    /**
     * Every writer here assigns a newly built list rather than changing the held one. A StateFlow
     * compares values by equality, so a new list equal to the old one emits nothing.
     */
    private val editItems = MutableStateFlow<MutableList<CropEditItemState>>(mutableListOf())

    /**
     * Null means no error. updateItemDate sets CropChangeDateError when a sowing date would fall
     * after the harvest date, or the reverse.
     */
    val dateChangeState = MutableStateFlow<CropDateChangeState?>(null)

    /**
     * Stays null until a subscriber has caused the first list to be wrapped.
     */
    val editCropScreenState = editItems
        .map { CropEditScreenState(it) }
        .stateIn(
            viewModelScope + dispatchersWrapper.default,
            SharingStarted.WhileSubscribed(5000),
            null
        )

    /**
     * The initial value is built when the view model is created. Each language change rebuilds
     * every string, and the emitted language value itself is ignored.
     */
    val editCropTranslationsState = prefManager.selectedLanguageFlow.map {
        createEditCropScreenTranslations()
    }.stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000),
        createEditCropScreenTranslations()
    )

    /**
     * Runs one suggestion request per upstream start, and a failed request yields an empty list.
     * Each call builds a new StateFlow. After five seconds without subscribers, a new subscriber
     * starts the request again.
     */
    fun getCropsSuggestionRequestStateFlow(centroid: Centroid): StateFlow<List<SuggestionItemState>> {
        return flow {
            val result = getSuggestionCrops(centroid)
            val list = if (result is SuggestedCropsListRequestState.Success) {
                cropMapManager.toSuggestionItemStates(result.list)
            } else {
                emptyList()
            }
            emit(list)
        }.stateIn(
            viewModelScope + dispatchersWrapper.default,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )
    }

    /**
     * Suggestions for a saved field are the common crops named in its recent crops; the list
     * follows every change of those names.
     */
    fun getCropsSuggestionDatabaseStateFlow(crossRefUuid: String): StateFlow<List<SuggestionItemState>> {
        // A null list of names is passed on as an empty list.
        return fieldDataManager.getRecentCropsNamesByCrossRefFlow(crossRefUuid)
            .map { names ->
                cropMapManager.toSuggestionItemStates(fieldDataManager.getCommonCropsByNames(names.orEmpty()))
            }.stateIn(
                viewModelScope + dispatchersWrapper.default,
                SharingStarted.WhileSubscribed(5000),
                emptyList()
            )
    }

    /**
     * Recomputes the screen whenever the query, the common crops or the recent crop names change.
     * The recent names arrive as a set used to pick the suggested rows, and the value stays null
     * until all three sources have emitted.
     */
    fun getSelectCropScreenStateDataBaseFlow(
        fieldUuid: String?,
        crossRefUuid: String
    ): StateFlow<SelectCropScreenState?> {
        return combine(
            debouncedSearchQuery,
            fieldDataManager.getAllCommonCrops(),
            fieldDataManager.getRecentCropsNamesByCrossRefFlow(crossRefUuid)
        ) { text, commonCrops, uuid ->
            createSelectCropScreenStatePlanted(
                fieldUuid,
                text,
                commonCrops,
                uuid.orEmpty().toSet()
            )
        }.stateIn(
            viewModelScope + dispatchersWrapper.default,
            SharingStarted.WhileSubscribed(5000),
            null
        )
    }

    fun getSelectCropScreenStateRequestFlow(
        centroid: Centroid,
        parentUuid: String?
    ): StateFlow<SelectCropScreenState?> {
        // The parent uuid is fixed for this flow and only rides along in the Triple.
        val combine = combine(
            debouncedSearchQuery, fieldDataManager.getAllCommonCrops(),
        ) { text, list -> Triple(text, list, parentUuid) }

        // Emits the screen with suggestions still loading first, then the one with the request result
        val states =
            merge(combine.map {
                // This branch shows the screen at once with no suggestion rows, only the suggested
                // title.
                createSelectCropScreenState(
                    it.first,
                    it.second,
                    it.third,
                    SuggestedCropsListRequestState.Loading
                )
            }, combine.mapLatest { (text, commonCrops, parentUuid) ->
                createSelectCropScreenState(
                    text,
                    commonCrops,
                    parentUuid,
                    getSuggestionCrops(centroid)
                )
            })
        // The two branches collect independently, so after each change the loading screen appears
        // first and the result screen replaces it once its request returns.
        return states.stateIn(
            viewModelScope + dispatchersWrapper.default,
            SharingStarted.WhileSubscribed(5000),
            null
        )
    }

    /**
     * The list is built in a fixed order: stored crops, then the last clicked common crop, then
     * the temporary items. It is assigned once at the end, so observers never see a partial list.
     * When uuid is null, initialCrops keeps its previous value.
     */
    fun initializeEditCrops(
        lastClickedUuid: String?,
        uuid: String?,
        tempAddedItems: List<CropEditItemState>?
    ) {
        viewModelScope.launch {
            val list = mutableListOf<CropEditItemState>()
            if (uuid != null) {
                // Stored colours are parsed into a Compose Color, and the raw string is kept next
                // to it.
                val list1 = fieldDataManager
                    .getCropDataByCrossRefUuid(uuid)
                    .map { crop ->
                        CropEditItemState(
                            crop.cropUuid,
                            crop.cropId,
                            CropModel(
                                crop.cropUuid,
                                crop.cropName,
                                localizationManager.translate("crop.${crop.cropName}"),
                                crop.color?.let(android.graphics.Color::parseColor)?.let { Color(it) },
                                crop.color
                            ),
                            crop.variety?.takeIf { it.isNotBlank() },
                            localizationManager.translate("field.edit_crop.specify_variety_hybryd"),
                            crop.sowingDate?.let {
                                // Turns the stored yyyy-MM-dd text into the display form used by
                                // updateItemDate.
                                dataTimeManager.reformatDate(it, "yyyy-MM-dd", "MMM dd, yyyy")
                            },
                            crop.sowingDate?.let {
                                // The parsed value is what the sowing/harvest order check in
                                // updateItemDate compares.
                                dataTimeManager.parseDateWithPattern(it, "yyyy-MM-dd")
                            },
                            localizationManager.translate("field.edit_crop.date.tap_to_set"),
                            crop.harvestDate?.let {
                                dataTimeManager.reformatDate(it, "yyyy-MM-dd", "MMM dd, yyyy")
                            },
                            crop.harvestDate?.let {
                                dataTimeManager.parseDateWithPattern(it, "yyyy-MM-dd")
                            },
                            localizationManager.translate("field.edit_crop.date.tap_to_set")
                        )
                    }
                list += list1
                // The copy fixes the baseline to the stored crops alone, before any other rows are
                // appended to list.
                initialCrops = list1.toList()
            }
            if (lastClickedUuid != null) {
                fieldDataManager.getCommonCropByUuid(lastClickedUuid)
                    ?.let { crop -> list += cropMapManager.toCropEditItemState(crop) }
            }
            if (tempAddedItems != null) {
                list += tempAddedItems
            }
            // A single assignment publishes the whole list.
            editItems.value = list
        }
    }

    /**
     * An unknown uuid changes nothing; a found crop is appended at the end.
     */
    fun addItem(newCropUuid: String) {
        viewModelScope.launch {
            val field = fieldDataManager.getCommonCropByUuid(newCropUuid)
            if (field != null) {
                // update retries against the latest list, so a concurrent write is not lost.
                this@CropsViewModel.editItems.update {
                    (it + cropMapManager.toCropEditItemState(field)).toMutableList()
                }
            }
        }
    }

    /**
     * Reads the list once, refreshes the network manager, and then passes the list together with
     * the baseline to the local save. The Result comes straight from the data manager.
     */
    suspend fun saveEditFieldCropsResult(uuid: String): Result<Unit> {
        val list = editItems.value
        networkManager.refresh()
        return fieldDataManager.saveCropEditLocal(uuid, list, initialCrops)
    }

    /**
     * Returns a copy so the caller keeps a snapshot.
     */
    fun getEditedCrops(): List<CropEditItemState> = editItems.value.toList()

    /**
     * Empties the edited crops, their baseline and the date error, so the next sheet starts clean.
     */
    fun resetEditCropState() {
        initialCrops = emptyList()
        editItems.value = mutableListOf()
        dateChangeState.value = null
    }

    fun resetDateChangeState() {
        dateChangeState.value = null
    }

    /**
     * Surrounding spaces are removed and an empty result becomes null, so "  " clears the filter
     * and " corn " searches for "corn".
     */
    fun setSearchQuery(q: String?) {
        searchQuery.value = q?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Nothing happens if the row is gone or already holds that crop. The replacement is applied to
     * the current list inside update, because other edits may land while the lookup is suspended.
     */
    fun updateItemCropModel(
        newCropUuid: String,
        intent: EditCropIntent.EditCropModelIntent
    ) {
        viewModelScope.launch {
            val list = editItems.value
            val old = list.find { e -> e.userCropUuid == intent.itemUuid } ?: return@launch
            if (old.cropModel.cropUuid != newCropUuid) {
                val new = fieldDataManager.getCommonCropByUuid(newCropUuid) ?: return@launch
                this@CropsViewModel.editItems.update { current ->
                    current.map { item ->
                        val model = cropMapManager.toCropModel(new)
                        if (item.userCropUuid == intent.itemUuid) {
                            item.copy(cropModel = model)
                        } else
                            item
                    }.toMutableList()
                }
            }
        }
    }

    /**
     * A blank variety is stored as null, the same rule the loader applies to stored varieties.
     */
    fun updateItemVariety(intent: EditCropIntent.EditVarietyIntent) {
        val text = intent.updatedText.takeIf { it.isNotBlank() }
        this.editItems.value = editItems.value.map { item ->
            if (item.userCropUuid == intent.itemUuid) {
                item.copy(variety = text)
            } else {
                item
            }
        }.toMutableList()
    }

    /**
     * An unchanged date is ignored. Equal sowing and harvest dates pass, because both checks are
     * strict. With a harvest of 1000 ms, a sowing date of 2000 ms fails the check and a sowing
     * date of 1000 ms is accepted.
     */
    fun updateItemDate(
        dateInMillis: Long,
        intent: EditCropIntent.EditCropDateIntent
    ) {
        val list = editItems.value
        if (intent.currentDateInMillis != null && dateInMillis == intent.currentDateInMillis) return
        val updatedList = list.map { item ->
            if (item.userCropUuid == intent.itemUuid) {
                val formattedDate = dataTimeManager.formatDate(dateInMillis, "MMM dd, yyyy")
                when (intent.dateType) {
                    CropDateType.SOWING_DATE -> {
                        if (item.harvestDateInMillis != null && item.harvestDateInMillis < dateInMillis) {
                            dateChangeState.value = CropDateChangeState.CropChangeDateError
                            // Leaves updateItemDate from inside the inline map, so the list stays
                            // untouched and the error state stays set.
                            return
                        }
                        item.copy(
                            formattedSowingDate = formattedDate,
                            sowingDateInMillis = dateInMillis
                        )
                    }

                    CropDateType.HARVEST_DATE -> {
                        if (item.sowingDateInMillis != null && item.sowingDateInMillis > dateInMillis) {
                            dateChangeState.value = CropDateChangeState.CropChangeDateError
                            // Same early exit for a harvest date before the sowing date.
                            return
                        }
                        item.copy(
                            formattedHarvestDate = formattedDate,
                            harvestDateInMillis = dateInMillis
                        )
                    }
                }
            } else {
                item
            }
        }
        // Any accepted update clears an earlier date error. This also happens when no row matched,
        // in which case an equal list is reassigned.
        dateChangeState.value = null
        this.editItems.value = updatedList.toMutableList()
    }

    /**
     * Removes every row with that uuid. The logging runs inside update, so it repeats if update
     * has to retry.
     */
    fun removeIssueItem(itemUuid: String) {
        this.editItems.update {
            Log.i("tea", "*** removeIssueItem : $itemUuid")
            it.forEachIndexed { index, item ->
                Log.i("tea", "*** item: $index = $item")
            }
            it.filter { it.userCropUuid != itemUuid }.toMutableList()
        }
    }

    /**
     * A failure becomes an Error with a fixed message, and the exception is dropped.
     */
    private suspend fun getSuggestionCrops(centroid: Centroid): SuggestedCropsListRequestState {
        val result = fieldDataManager.requestCropsSuggestionsByFieldLocation(centroid)
        return if (result.isSuccess) {
            SuggestedCropsListRequestState.Success(list = result.getOrThrow())
        } else {
            SuggestedCropsListRequestState.Error("Error")
        }
    }

    private fun createSelectCropScreenState(
        text: String?,
        commonCrops: List<CommonCropEntity>,
        parentUuid: String?,
        state: SuggestedCropsListRequestState
    ): SelectCropScreenState {
        // The suggested title is always present, even when the request is loading or failed.
        // Colourless suggestions move to the end, because false sorts before true. The sort is
        // stable, so the request order holds otherwise.
        val suggestedList =
            listOf(SelectCropItemState.TitleCropItemState(localizationManager.translate("add_crop.suggested_crops"))) + (if (state is SuggestedCropsListRequestState.Success) {
                cropMapManager.toSuggestCropItemStates(parentUuid, state.list)
            } else {
                emptyList()
            }).filter {
                text == null || it.name.contains(text, ignoreCase = true)
            }.sortedBy { it.color == null }
        // The all-crops section follows the same case-insensitive name filter, without reordering.
        val allCropsList =
            listOf(SelectCropItemState.TitleCropItemState(localizationManager.translate("add_crop.all_crops"))) + cropMapManager.toCommonCropItemStates(
                parentUuid,
                commonCrops
            ).filter {
                text == null || it.name.contains(text, ignoreCase = true)
            }

        // A null query is shown as an empty search field.
        return SelectCropScreenState(
            searchQuery = text ?: "",
            screenTitle = localizationManager.translate("add_crop.select_crop.title"),
            cancelText = localizationManager.translate("add_crop.select_crop.cancel"),
            searchText = localizationManager.translate("add_crop.search"),
            cropList = suggestedList + allCropsList
        )
    }

    private fun createSelectCropScreenStatePlanted(
        parentUuid: String?,
        text: String?,
        commonCrops: List<CommonCropEntity>,
        croppedFields: Set<String>,
    ): SelectCropScreenState {
        // Keeps the common crops whose name appears among the recent crop names.
        val correctList =
            commonCrops.filter {
                croppedFields.contains(it.cropName)
            }
        val suggestCrops = cropMapManager.toSuggestCropItemStates(parentUuid, correctList)
        // The suggested section gets a title only when there is something to suggest
        val suggestedTitle =
            if (suggestCrops.isEmpty()) {
                emptyList()
            } else {
                listOf(
                    SelectCropItemState.TitleCropItemState(
                        localizationManager.translate("add_crop.suggested_crops")
                    )
                )
            }
        // The title was chosen before filtering, so a search that matches no suggestion still
        // shows the suggested title with no rows under it.
        val sortedSuggestCrops =
            suggestCrops.filter {
                text == null || it.name.contains(text, ignoreCase = true)
            }.sortedBy { it.color == null }
        // The all-crops title is always added, even when the filter leaves no rows.
        val allCommonCrops =
            cropMapManager.toCommonCropItemStates(parentUuid, commonCrops).filter {
                text == null || it.name.contains(text, ignoreCase = true)
            }

        return SelectCropScreenState(
            searchQuery = text ?: "",
            screenTitle = localizationManager.translate("add_crop.select_crop.title"),
            cancelText = localizationManager.translate("add_crop.select_crop.cancel"),
            searchText = localizationManager.translate("add_crop.search"),
            cropList = suggestedTitle + sortedSuggestCrops + listOf(
                SelectCropItemState.TitleCropItemState(
                    localizationManager.translate("add_crop.all_crops")
                )
            ) + allCommonCrops
        )
    }

    /**
     * Every label comes from the localization manager except saveProcessing, which is a fixed
     * string.
     */
    private fun createEditCropScreenTranslations(): EditCropScreenTranslations {
        return EditCropScreenTranslations(
            cancel = localizationManager.translate("field.edit_crop.cancel"),
            save = localizationManager.translate("field.edit_crop.save"),
            screenTitle = localizationManager.translate("field.add_crop.header"),
            saveProcessing = "Save processing...",
            cropListTranslations = CropEditTranslations(
                plantingDate = localizationManager.translate("label.date_planting"),
                harvestDate = localizationManager.translate("label.date_harvesting"),
                deleteTitle = localizationManager.translate("field.edit_crop.clear"),
                addTitle = localizationManager.translate("field.edit_crop.add_multi_crop")
            ),
            errorPlantingDate = localizationManager.translate("warning.planting_harvesting"),
            otherCrop = localizationManager.translate("crop.other")
        )
    }

    companion object
}
