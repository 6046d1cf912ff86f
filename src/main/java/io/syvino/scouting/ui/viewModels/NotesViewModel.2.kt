package io.syvino.scouting.ui.viewModels

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.datamanager.GroupDataManager
import io.syvino.scouting.datamanager.MapBoxManager
import io.syvino.scouting.datamanager.NoteDataManager
import io.syvino.scouting.datamanager.SeasonDataManger
import io.syvino.scouting.datamanager.ShareCodeDataManager
import io.syvino.scouting.datamanager.models.IssueType
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.CropMapManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.ImageCacheManager
import io.syvino.scouting.managers.ImageManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.NetworkManager
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent
import io.syvino.scouting.ui.viewModels.intent.ViewNoteIntent
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteState
import io.syvino.scouting.ui.viewModels.states.notes.NoteViewScreenState
import io.syvino.scouting.ui.viewModels.states.notes.NotesScreenState
import io.syvino.scouting.ui.viewModels.states.notes.UriImage
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldScreenState
import io.syvino.scouting.ui.viewModels.translations.EditNoteTranslations
import io.syvino.scouting.ui.viewModels.translations.NotesTranslations
import io.syvino.scouting.ui.viewModels.translations.ViewNoteTranslations
import io.syvino.scouting.utils.DispatchersWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Backs the notes list, note details and note edit screens. Every public StateFlow here keeps its
 * upstream alive for 5 s after the last subscriber leaves, so a quick resubscribe reuses the
 * running collection.
 */
@HiltViewModel
class NotesViewModel @Inject constructor(
    val notesDataManager: NoteDataManager,
    val seasonDataManager: SeasonDataManger,
    val groupDataManager: GroupDataManager,
    val localizationManager: LocalizationManager,
    val fieldsDataManger: FieldDataManger,
    val prefManager: PrefManager,
    val dataTimeManager: DataTimeManager,
    val cropMapManager: CropMapManager,
    val dispatchersWrapper: DispatchersWrapper,
    val mapBoxManager: MapBoxManager,
    val imageManager: ImageManager,
    val shareCodeDataManager: ShareCodeDataManager,
    val analyticsManager: AnalyticsManager,
    val networkManager: NetworkManager,
    val imageCacheManager: ImageCacheManager,
) : ViewModel() {

    /**
     * Bundles season, group filter and unit, so a change to any one of them rebuilds the notes
     * list state.
     */
    private val filterFlow = combine(
        prefManager.selectedSeasonFlow,
        prefManager.selectedGroupFilterFlow,
        prefManager.selectedUnitFlow
    ) { season, groupFilter, unit ->
        Triple(season, groupFilter, unit)
    }

    /**
     * Shows Loading until the notes, the filters and the role have each emitted at least once.
     */
    val notesScreenState = combine(
        notesDataManager.allNotesFlow,
        filterFlow,
        prefManager.selectedWorkspaceRoleFlow
    ) { notes, filter, role ->
        NotesScreenState.Content(notes, filter, role)
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5_000),
        NotesScreenState.Loading
    )

    private val editNoteVisible = MutableStateFlow(true)
    /**
     * Baseline of the note as loaded for editing, passed to saveNote next to the edited state.
     * Null means the edit session is creating a new note.
     */
    private var initialEditNote: EditNoteState? = null
    private val editNoteStateFlow = MutableStateFlow<EditNoteState?>(null)

    /**
     * While editNoteVisible is false this emits null even if an edit state exists.
     */
    val editNoteScreenState = combine(
        editNoteStateFlow,
        editNoteVisible,
    ) { state, visible ->
        if (visible) state else null
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5_000),
        null
    )

    /**
     * Always replaced with a new list rather than mutated in place, because StateFlow emits only
     * when the new value differs by equals.
     */
    private val createIssuesFlow = MutableStateFlow<ArrayList<IssueItemState>>(ArrayList())

    /**
     * Type names are translated again on every emission. The value is null until the first
     * subscriber arrives.
     */
    val createIssuesScreenState = createIssuesFlow.map { issues ->
        issues.map { it.copy(typeName = localizationManager.translate(it.type.localizationKey)) }
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5_000),
        null
    )

    /**
     * Null until the user picks a field on the select field screen.
     */
    private val selectedField = MutableStateFlow<String?>(null)

    /**
     * Emits a four-item list in the fixed order unit, ndvi, layer, role; readers depend on this
     * position order.
     */
    private val detailsPreferenceFlow = combine(
        prefManager.selectedUnitFlow,
        prefManager.selectedRasterNdviFlow,
        prefManager.selectedRasterLayerFlow,
        prefManager.selectedWorkspaceRoleFlow
    ) { unit, ndvi, layer, role ->
        listOf(unit, ndvi, layer, role)
    }

    /**
     * No replay and no buffer, so emit suspends until every current collector takes the value, and
     * an event sent with no collector is lost.
     */
    private val editEvents = MutableSharedFlow<Any?>()
    val editEventsFlow = editEvents.asSharedFlow()

    private val viewEvents = MutableSharedFlow<Any?>()
    val viewEventsFlow = viewEvents.asSharedFlow()

    /**
     * Rebuilt whenever the selected language changes. The initial value is translated at
     * construction so the first frame already has text.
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

    private val loadingImageState = MutableStateFlow<Uri?>(null)
    val loadingImage = loadingImageState.asStateFlow()

    // Resolves a local Uri for every stored note image.
    private suspend fun mapImageEntityToEditState(images: List<NoteImageEntity>): List<UriImage> =
        images.map { entity ->
            val uri = imageManager.getImageUri(entity.uuid)
            UriImage(entity.uuid, entity.id, uri)
        }

    // Issues whose type label matches no known IssueType are skipped.
    private fun mapIssueEntitiesToItemState(issues: List<IssueEntity>): ArrayList<IssueItemState> {
        val types = IssueType.entries.toTypedArray()
        return issues.mapNotNullTo(ArrayList()) { entity ->
            val type = types.firstOrNull { it.label == entity.type }
            if (type != null) {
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

    suspend fun createShareCode(noteId: Int, noteUuid: String) =
        shareCodeDataManager.createNoteShareCode(noteId, noteUuid)

    /**
     * The connection check runs before the analytics event and the delete, so anything it throws
     * stops both.
     */
    suspend fun deleteNote(note: ViewNoteIntent.DeleteNote): Result<Unit> {
        val uuid = note.uuid
        networkManager.checkConnection()
        val logParams = note.logParams
        val mainParams = AnalyticsManager.MainParams(
            logParams.fieldUuid,
            prefManager.userUuid,
            prefManager.selectedGroupUuid,
            prefManager.selectedGroupUuid
        )
        // Logged before the delete runs, so the event is recorded even when deleteNote returns a
        // failure.
        logNotesEvent(
            logParams.issuesCount,
            mainParams,
            AnalyticsManager.NotesEvents.DELETE_NOTE,
            logParams.cropName,
            logParams.source,
            logParams.issueTypes
        )
        return notesDataManager.deleteNote(uuid)
    }

    /**
     * Each call builds a new StateFlow. The field list is loaded when collection starts and loaded
     * again if collection restarts after the 5 s timeout. The selection falls back to
     * currentFieldUuid until a field has been picked.
     */
    fun getSelectFieldsScreenFlow(currentFieldUuid: String): StateFlow<SelectFieldScreenState> {
        val fieldDataFlow = flow {
            emit(fieldsDataManger.getFieldItems())
        }
        return combine(fieldDataFlow, selectedField.asStateFlow()) { fields, selectedFieldUuid ->
            SelectFieldScreenState(
                localizationManager.translate("notes.notes.new_note.cancel"),
                localizationManager.translate("notes.select_field"),
                fields.map { field ->
                    field.copy(isSelected = field.uuid == (selectedFieldUuid ?: currentFieldUuid))
                }
            )
        }.stateIn(
            scope = viewModelScope + dispatchersWrapper.default,
            started = SharingStarted.WhileSubscribed(5_000),
            SelectFieldScreenState(
                localizationManager.translate("notes.notes.new_note.cancel"),
                localizationManager.translate("notes.select_field"),
                emptyList()
            )
        )
    }

    /**
     * This value feeds every details flow built by initNoteDetailsScreenFlow, so the latest loaded
     * image shows in all of them.
     */
    fun initLoadingImage(imageUuid: String) {
        viewModelScope.launch {
            loadingImageState.value = imageManager.getImageUri(imageUuid)
        }
    }

    /**
     * Each call builds a separate StateFlow. It stays Loading until the note flow and the
     * preference flow have both emitted; loadingImage already has a value.
     */
    fun initNoteDetailsScreenFlow(noteUuid: String): StateFlow<NoteViewScreenState> {
        val noteDataByUuidFlow = notesDataManager.getNoteDataByUuidFlow(noteUuid)
        return combine(noteDataByUuidFlow, detailsPreferenceFlow, loadingImage) { noteData, preferences, image ->
            NoteViewScreenState.Content(noteData, preferences, image)
        }.stateIn(
            scope = viewModelScope + dispatchersWrapper.default,
            started = SharingStarted.WhileSubscribed(5_000),
            NoteViewScreenState.Loading
        )
    }

    /**
     * Clearing the baseline makes the next save treat this as a new note.
     */
    fun initializeCreateNote(noteCentroid: Centroid, crossRefUuid: String) {
        viewModelScope.launch {
            initialEditNote = null
            editNoteStateFlow.value = EditNoteState(fieldUuid = crossRefUuid, centroid = noteCentroid)
        }
    }

    /**
     * Reads one snapshot of the note; later database changes do not reach the edit state. If no
     * note is found, the previous edit state and baseline stay as they were.
     */
    fun initializeEditNote(noteUuid: String) {
        viewModelScope.launch {
            val noteData = notesDataManager.getNoteDataByUuidFlow(noteUuid).first() ?: return@launch
            val state = EditNoteState(
                uuid = noteData.note.uuid,
                id = noteData.note.id,
                fieldUuid = noteData.note.fieldUuid,
                text = noteData.note.text,
                noteImages = mapImageEntityToEditState(noteData.images),
                issues = mapIssueEntitiesToItemState(noteData.issues),
                centroid = noteData.note.centroid,
            )
            // Baseline and working state start out equal, so saveNote can compare them to find
            // what the user changed.
            initialEditNote = state
            editNoteStateFlow.value = state
        }
    }

    fun logNotesEvent(
        issuesCount: Int,
        mainParams: AnalyticsManager.MainParams,
        event: AnalyticsManager.NotesEvents,
        cropName: String,
        source: String,
        issueTypes: List<String>
    ) {
        analyticsManager.logNotesEvent(issuesCount, mainParams, event, cropName, source, issueTypes)
    }

    /**
     * Does nothing before an edit state exists. Removes every image with this uuid.
     */
    fun removeNoteImage(imageUuid: String) {
        viewModelScope.launch {
            val state = editNoteStateFlow.value ?: return@launch
            editNoteStateFlow.value = state.copy(noteImages = state.noteImages.filterNot { it.uuid == imageUuid })
        }
    }

    /**
     * Throws IllegalStateException if neither initializeCreateNote nor initializeEditNote has set
     * an edit state.
     */
    suspend fun saveNoteResult(): Result<Unit> {
        networkManager.checkConnection()
        val value = editNoteStateFlow.value ?: throw IllegalStateException("Edit model is not initialized")
        return notesDataManager.saveNote(value, initialEditNote)
    }

    /**
     * The selection is stored before the event goes out, so a collector reacting to the event
     * already sees it in the field screen state.
     */
    fun sendSelectedField(fieldUuid: String) {
        viewModelScope.launch {
            selectedField.value = fieldUuid
            editEvents.emit(fieldUuid)
        }
    }

    fun sendSelectedNote(noteUuid: String) {
        viewModelScope.launch {
            viewEvents.emit(noteUuid)
        }
    }

    /**
     * Only the item with the matching uuid changes. Its typeName is translated again at once so
     * the list never shows the old label.
     */
    fun updateIssueItemType(newIssueType: IssueTypeState, intent: EditIssueIntent.EditSelectedIssueIntent) {
        viewModelScope.launch {
            createIssuesFlow.value = ArrayList(
                createIssuesFlow.value.map { item ->
                    if (item.uuid == intent.issueUuid) {
                        item.copy(
                            type = newIssueType.type,
                            typeName = localizationManager.translate(newIssueType.type.localizationKey)
                        )
                    } else {
                        item
                    }
                }
            )
        }
    }

    /**
     * Field and centroid are replaced together so they always describe the same placement.
     */
    fun updateNoteFieldWithCentroid(centroid: Centroid, fieldUuid: String) {
        viewModelScope.launch {
            val state = editNoteStateFlow.value ?: return@launch
            editNoteStateFlow.value = state.copy(fieldUuid = fieldUuid, centroid = centroid)
        }
    }

    /**
     * Runs synchronously, unlike the other edit mutators, and appends to the end without checking
     * for an existing uuid. Does nothing before an edit state exists.
     */
    fun addNoteImage(image: UriImage) {
        val value = editNoteStateFlow.value
        if (value != null) {
            val images = value.noteImages.toMutableList()
            images.add(image)
            editNoteStateFlow.value = editNoteStateFlow.value?.copy(noteImages = images.toList())
        }
    }

    companion object
}
