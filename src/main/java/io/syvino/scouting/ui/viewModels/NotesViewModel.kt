/*
 * Exposes the notes list, the note editor, the issue editor, the field picker and the note details
 * screens as state flows built from preference flows and data-manager flows. Each screen flow runs
 * on the default dispatcher and keeps its upstream alive for 5 s after the last collector leaves.
 * Editing works through the mutable editNoteStateFlow and createIssuesFlow. initCreateNote or
 * initEditNote must fill the edit state before the image, issue and save methods have anything to
 * act on. Single-use events go out through editEvents and viewEvents. selectedNote carries the
 * loaded raster image into every details flow.
 */
package io.syvino.scouting.ui.viewModels

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity
import io.syvino.scouting.data.database.relations.SelectFieldData
import io.syvino.scouting.data.static_data.NDVIRasterEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.datamanager.GroupDataManager
import io.syvino.scouting.datamanager.MapBoxManager
import io.syvino.scouting.datamanager.NoteDataManager
import io.syvino.scouting.datamanager.SeasonDataManger
import io.syvino.scouting.datamanager.ShareCodeDataManager
import io.syvino.scouting.datamanager.models.IssueType
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.ImageCacheManager
import io.syvino.scouting.managers.ImageManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.NetworkManager
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent
import io.syvino.scouting.ui.viewModels.intent.ViewNoteIntent
import io.syvino.scouting.ui.viewModels.states.field_details.DetailsPreferenceState
import io.syvino.scouting.ui.viewModels.states.issues.CreateIssuesScreenState
import io.syvino.scouting.ui.viewModels.states.issues.CreateIssuesTranslations
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteScreenState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteState
import io.syvino.scouting.ui.viewModels.states.notes.NoteViewScreenState
import io.syvino.scouting.ui.viewModels.states.notes.NotesScreenState
import io.syvino.scouting.ui.viewModels.states.notes.UriImage
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldItemState
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldScreenState
import io.syvino.scouting.ui.viewModels.translations.EditNoteTranslations
import io.syvino.scouting.ui.viewModels.translations.NotesTranslations
import io.syvino.scouting.ui.viewModels.translations.ViewNoteTranslations
import io.syvino.scouting.utils.DispatchersWrapper
import io.syvino.scouting.utils.Utils
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@HiltViewModel
class NotesViewModel @Inject constructor(
    val notesDataManager: NoteDataManager,
    val seasonDataManager: SeasonDataManger,
    val groupDataManager: GroupDataManager,
    val localizationManager: LocalizationManager,
    val fieldDataManager: FieldDataManger,
    val prefManager: PrefManager,
    val dataTimeManager: DataTimeManager,
    val dispatchersWrapper: DispatchersWrapper,
    val mapBoxManager: MapBoxManager,
    val imageManager: ImageManager,
    val shareCodeDataManager: ShareCodeDataManager,
    val analyticsManager: AnalyticsManager,
    val networkManager: NetworkManager,
    val imageCacheManager: ImageCacheManager,
) : ViewModel() {

    /**
     * Emits a new filter view state whenever the season, the group filter or the unit changes.
     * Nothing is emitted until all three preference flows have emitted once. The flow is not
     * shared, so each collector subscribes to the three preferences again.
     */
    private val filterFlow = combine(
        prefManager.selectedSeasonFlow,
        prefManager.selectedGroupFilterFlow,
        prefManager.selectedUnitFlow
    ) { season, groupFilter, unit ->
        buildFilterViewState(this@NotesViewModel, season, groupFilter, unit)
    }

    /**
     * Stays Loading until the notes, the filter and the role have each emitted. After that, a
     * change in any of them rebuilds the whole screen. The 5 s WhileSubscribed window keeps the
     * upstream running across a brief unsubscribe, so a quick resubscribe does not fall back to
     * Loading.
     */
    val notesScreenState: StateFlow<NotesScreenState> = combine(
        notesDataManager.allNotesFlow,
        filterFlow,
        prefManager.selectedWorkspaceRoleFlow
    ) { notes, filter, role ->
        buildNotesScreen(notes, filter, role)
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5_000),
        NotesScreenState.Loading
    )

    /**
     * Starts as true and reaches EditNoteScreenState as its onlineData argument through
     * editNoteScreenState.
     */
    private val editNoteVisible = MutableStateFlow(true)
    /**
     * The note as it was before editing; saveNote passes it to the data manager next to the edited
     * state.
     */
    internal var initialEditNote: EditNoteState? = null
    /**
     * The note being edited. addNoteImage, createIssues and saveNote read it and treat null as
     * having no editor open.
     */
    val editNoteStateFlow = MutableStateFlow<EditNoteState?>(null)

    /**
     * Null while no edit state exists; editNoteVisible shows or hides the attached-field row.
     */
    val editNoteScreenState = combine(
        editNoteStateFlow,
        editNoteVisible,
    ) { state, visible ->
        state.editNoteScreenState(visible)
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5_000),
        null
    )

    /**
     * The working list behind the issue editor. addIssue appends to it, and createIssues copies it
     * into the edited note.
     */
    val createIssuesFlow = MutableStateFlow<List<IssueItemState>>(emptyList())

    /**
     * Starts as null. Because createIssuesFlow always has a value, the first mapped state replaces
     * null as soon as collection begins.
     */
    val createIssuesScreenState = createIssuesFlow.initCreateIssuesScreenStateFlow().stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5_000),
        null
    )

    /**
     * Emits the details preferences; a change to any of unit, ndvi, layer or role rebuilds them.
     */
    private val detailsPreferenceFlow = combine(
        prefManager.selectedUnitFlow,
        prefManager.selectedRasterNdviFlow,
        prefManager.selectedRasterLayerFlow,
        prefManager.selectedWorkspaceRoleFlow
    ) { unit, ndvi, layer, role ->
        detailsPreferenceState(unit, ndvi, layer, role)
    }

    /**
     * Default MutableSharedFlow with no replay and no buffer: emit suspends until every collector
     * has taken the value, and an event sent while nobody collects is dropped.
     */
    internal val editEvents = MutableSharedFlow<String>()
    val editEventsFlow = editEvents.asSharedFlow()

    internal val viewEvents = MutableSharedFlow<String>()
    val viewEventsFlow = viewEvents.asSharedFlow()

    /**
     * The emitted language value is not used. Each emission calls translate again, and the
     * arguments are positional, so their order must match the NotesTranslations constructor. The
     * initial value is translated eagerly at construction, so the screen has text before the first
     * emission.
     */
    val notesTranslations = prefManager.selectedLanguageFlow.map {
        NotesTranslations(
            localizationManager.translate("notes.list_name_notes"),
            localizationManager.translate("field.note_is_empty"),
            localizationManager.translate("field.add_notes.info"),
            localizationManager.translate("notes.need_one_field"),
            localizationManager.translate("field.add_note.button")
        )
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5_000),
        NotesTranslations(
            localizationManager.translate("notes.list_name_notes"),
            localizationManager.translate("field.note_is_empty"),
            localizationManager.translate("field.add_notes.info"),
            localizationManager.translate("notes.need_one_field"),
            localizationManager.translate("field.add_note.button")
        )
    )

    /**
     * Rebuilt on every language emission, the same way as notesTranslations. The thirteen keys
     * fill the EditNoteTranslations constructor by position.
     */
    val editNoteTranslations = prefManager.selectedLanguageFlow.map {
        EditNoteTranslations(
            localizationManager.translate("notes.new_note.header"),
            localizationManager.translate("notes.edit_note.header"),
            localizationManager.translate("notes.notes.new_note.cancel"),
            localizationManager.translate("field.edit_crop.save"),
            localizationManager.translate("notes.new_note.take_photo"),
            localizationManager.translate("notes.new_note.select_photo"),
            localizationManager.translate("notes.attached_field"),
            localizationManager.translate("notes.note_name_note"),
            localizationManager.translate("notes.new_note.add_issue"),
            localizationManager.translate("warning.offline_sync"),
            localizationManager.translate("warning.camera"),
            localizationManager.translate("warning.access"),
            localizationManager.translate("warning.photo_error")
        )
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5_000),
        EditNoteTranslations(
            localizationManager.translate("notes.new_note.header"),
            localizationManager.translate("notes.edit_note.header"),
            localizationManager.translate("notes.notes.new_note.cancel"),
            localizationManager.translate("field.edit_crop.save"),
            localizationManager.translate("notes.new_note.take_photo"),
            localizationManager.translate("notes.new_note.select_photo"),
            localizationManager.translate("notes.attached_field"),
            localizationManager.translate("notes.note_name_note"),
            localizationManager.translate("notes.new_note.add_issue"),
            localizationManager.translate("warning.offline_sync"),
            localizationManager.translate("warning.camera"),
            localizationManager.translate("warning.access"),
            localizationManager.translate("warning.photo_error")
        )
    )

    /**
     * Rebuilt on every language emission. The six keys fill the ViewNoteTranslations constructor
     * by position.
     */
    val viewNoteTranslations = prefManager.selectedLanguageFlow.map {
        ViewNoteTranslations(
            localizationManager.translate("notes.edit_note"),
            localizationManager.translate("notes.share_note"),
            localizationManager.translate("notes.remove_note"),
            localizationManager.translate("notes.note_name_note"),
            localizationManager.translate("warning.share_generating"),
            localizationManager.translate("warning.share_failed")
        )
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5_000),
        ViewNoteTranslations(
            localizationManager.translate("notes.edit_note"),
            localizationManager.translate("notes.share_note"),
            localizationManager.translate("notes.remove_note"),
            localizationManager.translate("notes.note_name_note"),
            localizationManager.translate("warning.share_generating"),
            localizationManager.translate("warning.share_failed")
        )
    )

    /**
     * The raster image loaded by loadImage; it feeds every details flow, so the latest loaded
     * image shows where the disk cache has none.
     */
    internal val selectedNote = MutableStateFlow<Bitmap?>(null)

    // Resolves a local Uri for every stored note image; the Uri is null until the file is
    // downloaded.
    internal suspend fun mapImageEntityToEditState(images: List<NoteImageEntity>): List<UriImage> =
        images.map { entity ->
            val uri = imageManager.getImageUriFromUuid(entity.uuid)
            // Keeps the entity's uuid and stored id next to the resolved Uri, in the same order as
            // the input list.
            UriImage(entity.uuid, entity.id, uri)
        }

    // Issues whose type label matches no known IssueType are skipped.
    internal fun mapIssueItems(issues: List<IssueEntity>): List<IssueItemState> {
        // IssueType's constants, searched for each entity below.
        val types = IssueType.entries.toTypedArray()
        return issues.mapNotNull { entity ->
            val type = types.firstOrNull { it.label == entity.type }
            if (type != null) {
                // The display name is translated here, in the language current at mapping time,
                // and does not follow later language changes.
                IssueItemState(
                    entity.uuid,
                    entity.id,
                    type,
                    localizationManager.translate(type.localizationKey),
                    entity.text
                )
            } else {
                null
            }
        }
    }

    /**
     * Delegates directly and returns the data manager's result unchanged.
     */
    suspend fun createShareCode(noteId: Int, noteUuid: String) =
        shareCodeDataManager.createNoteShareCode(noteId, noteUuid)

    /**
     * Reads the season, workspace and role from prefManager at call time, so the analytics
     * parameters reflect the current selection rather than the one in place when the note was
     * opened.
     */
    internal fun mainParams(crossRefUuid: String) = AnalyticsManager.MainParams(
        crossRefUuid,
        prefManager.selectedSeasonFilterId,
        prefManager.selectedWorkspaceId,
        prefManager.selectedWorkspaceRoleId
    )

    /**
     * Logs the delete event before deleting, so the event is logged even when the returned Result
     * is a failure.
     */
    suspend fun deleteNote(note: ViewNoteIntent.DeleteNote): Result<Unit> {
        val logParams = note.noteLogParams
        logNotesEvent(
            logParams.imagesCount,
            mainParams(logParams.crossRefUuid),
            AnalyticsManager.NotesEvents.DELETE_NOTE,
            logParams.noteUuid,
            logParams.noteText,
            logParams.issues
        )
        // Deletes by note.noteUuid; the uuid logged above comes from noteLogParams instead.
        return notesDataManager.deleteNote(note.noteUuid)
    }

    /**
     * Each call builds a new StateFlow. The field list is loaded when collection starts and loaded
     * again if collection restarts after the 5 s timeout. currentFieldUuid is marked selected.
     */
    fun getSelectFieldsScreenState(currentFieldUuid: String?): StateFlow<SelectFieldScreenState> {
        // Passes null as the nearest field, so the list has no nearest section and starts with the
        // all-fields title.
        return fieldDataFlow().map { fields ->
            buildSelectFieldsScreenState(fields, null, currentFieldUuid)
        }.stateIn(
            scope = viewModelScope + dispatchersWrapper.default,
            started = SharingStarted.WhileSubscribed(5_000),
            SelectFieldScreenState(
                localizationManager.translate(CANCEL),
                localizationManager.translate(SELECT_FIELD),
                emptyList()
            )
        )
    }

    /**
     * Downloads (or reads from the caches) the raster image at url for the details flows.
     */
    fun loadImage(url: String) {
        // Each call starts its own coroutine in viewModelScope. Earlier loads are not cancelled,
        // and all of them stop when the ViewModel is cleared.
        viewModelScope.launch {
            loadImageIntoSelectedNote(url)
        }
    }

    /**
     * Each call builds a separate StateFlow. It stays Loading until the note flow and the
     * preference flow have both emitted; selectedNote already has a value.
     */
    fun getNoteDetailsScreenState(noteUuid: String): StateFlow<NoteViewScreenState> {
        // Each call asks the data manager for a fresh flow for this uuid.
        val noteDataByUuidFlow = notesDataManager.getNoteDataByUuidFlow(noteUuid)
        return combine(noteDataByUuidFlow, detailsPreferenceFlow, selectedNote) { noteData, preferences, image ->
            buildNoteViewScreenState(noteData, preferences, this, image)
        }.stateIn(
            scope = viewModelScope + dispatchersWrapper.default,
            started = SharingStarted.WhileSubscribed(5_000),
            NoteViewScreenState.Loading
        )
    }

    /**
     * Fire-and-forget: editNoteStateFlow can still be null when this returns, and saveNote throws
     * if it is called before the state is set.
     */
    fun initCreateNote(centroid: Centroid, cropFieldStatisticDetailUuid: String) {
        viewModelScope.launch {
            initializeCreateNoteState(cropFieldStatisticDetailUuid, centroid)
        }
    }

    /**
     * Also asynchronous; the edit state appears only after initializeEditNoteState completes.
     */
    fun initEditNote(noteUuid: String) {
        viewModelScope.launch {
            initializeEditNoteState(noteUuid)
        }
    }

    fun logNotesEvent(
        imagesCount: Int,
        mainParams: AnalyticsManager.MainParams,
        event: AnalyticsManager.NotesEvents,
        noteUuid: String,
        noteText: String,
        issues: List<IssueType>
    ) {
        // Passes every argument straight through to the analytics manager.
        analyticsManager.logNoteEvent(imagesCount, mainParams, event, noteUuid, noteText, issues)
    }

    fun removeNoteImage(imageUuid: String) {
        // Delegates to removeNoteImageFromState.
        removeNoteImageFromState(imageUuid)
    }

    /**
     * Throws IllegalStateException if neither initCreateNote nor initEditNote has set an edit
     * state.
     */
    suspend fun saveNote(): Result<Unit> {
        // Reads the current snapshot once; edits made after this point are not saved by this call.
        val value = editNoteStateFlow.value ?: throw IllegalStateException("Edit model is not initialized")
        return notesDataManager.saveNote(value, initialEditNote)
    }

    fun sendSelectedField(fieldUuid: String) {
        // Runs in a coroutine so the caller does not wait for the event to be sent.
        viewModelScope.launch {
            sendSelectedFieldEvent(fieldUuid)
        }
    }

    fun sendSelectedNote(noteUuid: String) {
        // Same pattern as sendSelectedField, for a note uuid.
        viewModelScope.launch {
            sendSelectedNoteEvent(noteUuid)
        }
    }

    /**
     * Moves the edited note to the field and its centroid.
     */
    fun updateNoteField(fieldUuid: String) {
        viewModelScope.launch {
            // The centroid lookup suspends first, and the note is updated only after it returns.
            updateNoteFieldWithCentroid(fieldUuid, fieldDataManager.getFieldCentroidByUuid(fieldUuid))
        }
    }

    fun addNoteImage(image: UriImage) {
        // With no edit state, the image is ignored.
        val value = editNoteStateFlow.value
        if (value != null) {
            val images = value.noteImages.toMutableList()
            images.add(image)
            // Appends at the end without checking for duplicates, so adding the same image twice
            // stores it twice.
            editNoteStateFlow.value = editNoteStateFlow.value?.copy(noteImages = images.toList())
        }
    }

    /**
     * Appends a new issue of the selected type; picking the same type twice adds two items.
     */
    fun addIssue(issueType: IssueTypeState) {
        // update applies the change atomically against the current list.
        createIssuesFlow.update {
            // New items get a random uuid and the id -1, unlike items from mapIssueItems, which
            // carry their entity id.
            it + IssueItemState(
                UUID.randomUUID().toString(),
                -1,
                issueType.issueType,
                issueType.typeDisplayName,
                issueType.issueText,
            )
        }
    }

    /**
     * Puts the issues being edited into the edited note. Does nothing before an edit state exists.
     */
    fun createIssues() {
        editNoteStateFlow.value?.let {
            // Replaces the note's issue list with the working list rather than merging them.
            // createIssuesFlow is left as it is afterwards.
            editNoteStateFlow.value = it.copy(noteIssues = createIssuesFlow.value)
        }
    }

    /**
     * Reads the group and season filter ids once, when collection starts, and emits a single list.
     * Later preference changes show up only when collection restarts.
     */
    private fun fieldDataFlow() = flow {
        emit(
            fieldDataManager.getSelectFieldsFlow(
                prefManager.selectedGroupFilterId,
                prefManager.selectedSeasonFilterId
            )
        )
    }

    private fun buildSelectFieldsScreenState(
        fields: List<SelectFieldData>,
        nearestCrossRefUuid: String?,
        selectedCrossRefUuid: String?
    ): SelectFieldScreenState {
        // valueOf throws IllegalArgumentException if the stored unit string matches no UnitEnum
        // constant.
        val unit = UnitEnum.valueOf(prefManager.selectedUnit)
        // Chooses the area suffix key: HYBRID uses the bu key, METRIC the ha key and IMPERIAL the
        // ac key.
        val unitHeader = when (unit) {
            UnitEnum.HYBRID -> localizationManager.translate(UNIT_SYSTEM_BU)
            UnitEnum.METRIC -> localizationManager.translate(UNIT_SYSTEM_HA)
            UnitEnum.IMPERIAL -> localizationManager.translate(UNIT_SYSTEM_AC)
        }
        // The area is converted for the unit and formatted to one decimal, for example 12.345
        // becomes "12.3" followed by the suffix. String.format uses the default locale, so the
        // decimal separator may be a comma.
        val sourceItems = fields.map { field ->
            SelectFieldItemState.FieldItemState(
                field.crossRefUuid,
                field.fieldUuid,
                field.fieldName.orEmpty(),
                String.format(
                    "%.1f %s",
                    Utils.convertToAcres(field.fieldArea, unit),
                    unitHeader
                ),
                field.fieldGeom,
                field.sourceId?.let { source ->
                    String.format(
                        prefManager.baseUrl + NDVI_URL,
                        field.crossRefUuid,
                        source
                    )
                } ?: "no ndvi",
                selectedCrossRefUuid == field.crossRefUuid
            )
        }
        // Order: the nearest title and item if one matches, then the all-fields title and every
        // field. A nearest field therefore appears twice; for fields A and B with B nearest, the
        // list is nearest title, B, all title, A, B.
        val result = mutableListOf<SelectFieldItemState>()
        sourceItems.firstOrNull { item -> item.crossRefUuid == nearestCrossRefUuid }?.let {
            result.add(SelectFieldItemState.FieldTitleItemState(localizationManager.translate(NEAREST_FIELD)))
            result.add(it)
        }
        result.add(SelectFieldItemState.FieldTitleItemState(localizationManager.translate(ALL_FIELDS)))
        result.addAll(sourceItems)

        return SelectFieldScreenState(
            localizationManager.translate(CANCEL),
            localizationManager.translate(SELECT_FIELD),
            result
        )
    }

    /**
     * Rebuilds the translations on every list emission, so they follow the language current at
     * that moment.
     */
    private fun Flow<List<IssueItemState>>.initCreateIssuesScreenStateFlow(): Flow<CreateIssuesScreenState?> {
        return map {
            CreateIssuesScreenState(
                CreateIssuesTranslations(
                    localizationManager.translate(CANCEL),
                    localizationManager.translate(HEADER),
                    localizationManager.translate(SAVE),
                    localizationManager.translate(ISSUE),
                    localizationManager.translate(DISEASE_NAME),
                    localizationManager.translate(CLEAR),
                    localizationManager.translate(ADD)
                ),
                it
            )
        }
    }

    /**
     * Each valueOf throws IllegalArgumentException on an unknown stored string, and the exception
     * propagates to whoever collects detailsPreferenceFlow.
     */
    private fun detailsPreferenceState(
        unit: String,
        index: String,
        rasterLayer: String,
        role: String
    ): DetailsPreferenceState {
        return DetailsPreferenceState(
            RasterLayerEnum.valueOf(rasterLayer),
            UnitEnum.valueOf(unit),
            NDVIRasterEnum.valueOf(index),
            RoleEnum.valueOf(role)
        )
    }

    /**
     * A null edit state stays null, so editNoteScreenState stays null until an editor is
     * initialised.
     */
    private fun EditNoteState?.editNoteScreenState(onlineData: Boolean) = this?.let {
        EditNoteScreenState(this, onlineData)
    }

    companion object {
        /**
         * Translation keys for the area suffix shown in the field picker.
         */
        private const val UNIT_SYSTEM_HA = "settings.unit_system.ha"
        private const val UNIT_SYSTEM_AC = "settings.unit_system.ac"
        private const val UNIT_SYSTEM_BU = "settings.unit_system.bu"
        /**
         * Path under the backend URL. The first placeholder takes the crossRefUuid and the second
         * takes the sourceId, in that order.
         */
        private const val NDVI_URL = "en/v2/fields-users-seasons/%s/ndvi/%s/rgb.png"
        /**
         * Translation keys for the field picker titles and the issue editor labels.
         */
        private const val NEAREST_FIELD = "notes.nearest_field"
        private const val ALL_FIELDS = "season.all_fields"
        private const val CANCEL = "notes.notes.new_note.cancel"
        private const val SELECT_FIELD = "notes.select_field"
        private const val HEADER = "notes.new_note.edit_issue.header"
        private const val SAVE = "field.edit_crop.save"
        private const val ISSUE = "notes.new_note.add_issue.issue"
        private const val DISEASE_NAME = "notes.disease_name"
        private const val CLEAR = "notes.new_note.add_issue.clear"
        private const val ADD = "notes.new_note.add_issue"
    }
}
