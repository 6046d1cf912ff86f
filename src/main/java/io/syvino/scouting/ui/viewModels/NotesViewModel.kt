package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.database.relations.SelectFieldData
import io.syvino.scouting.data.static_data.NDVIRasterEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.managers.FieldDataManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.PrefManager
import io.syvino.scouting.ui.viewModels.states.field_details.DetailsPreferenceState
import io.syvino.scouting.ui.viewModels.states.issues.CreateIssuesScreenState
import io.syvino.scouting.ui.viewModels.states.issues.CreateIssuesTranslations
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteScreenState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteState
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldItemState
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldScreenState
import io.syvino.scouting.ui.viewModels.translations.EditNoteTranslations
import io.syvino.scouting.utils.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class NotesViewModel(
    private val localizationManager: LocalizationManager,
    private val fieldDataManager: FieldDataManager,
    private val prefManager: PrefManager
) {

    /**
     * A cold flow: every collector reads the season and group prefs again and runs a new query,
     * emitting once.
     */
    private fun fieldDataFlow() = flow {
        emit(
            fieldDataManager.getSelectFieldData(
                seasonId = prefManager.getSeasonId(),
                groupId = prefManager.getGroupId()
            )
        )
    }

    private fun buildSelectFieldsScreenState(
        fields: List<SelectFieldData>,
        nearestCrossRefUuid: String?,
        selectedCrossRefUuid: String
    ): SelectFieldScreenState {
        // valueOf throws IllegalArgumentException when the stored unit name matches no UnitEnum
        // constant.
        val unit = UnitEnum.valueOf(prefManager.getUnit())
        // Exhaustive over UnitEnum, so adding a unit will not compile until it gets a header key
        // here.
        val unitHeader = when (unit) {
            UnitEnum.HYBRID -> localizationManager.translate(UNIT_SYSTEM_BU)
            UnitEnum.METRIC -> localizationManager.translate(UNIT_SYSTEM_HA)
            UnitEnum.IMPERIAL -> localizationManager.translate(UNIT_SYSTEM_AC)
        }
        // Area is formatted to one decimal with the default locale. For example, 12.34 becomes
        // "12.3 <header>", or "12,3 <header>" where the locale uses a comma.
        val sourceItems = fields.map { field ->
            SelectFieldItemState.FieldItemState(
                crossRefUuid = field.crossRefUuid,
                fieldUuid = field.fieldUuid,
                name = field.fieldName.orEmpty(),
                area = String.format(
                    "%.1f %s",
                    Utils.convertToAcres(field.fieldArea, unit),
                    unitHeader
                ),
                geoJson = field.fieldGeom,
                ndviUrl = field.sourceId?.let { source ->
                    String.format(
                        NDVI_URL,
                        field.crossRefUuid,
                        source
                    )
                } ?: "no ndvi",
                selected = selectedCrossRefUuid == field.crossRefUuid
            )
        }
        val result = mutableListOf<SelectFieldItemState>()
        // The nearest field is listed twice, under its own title and again under "all fields". The
        // section is skipped when nearestCrossRefUuid is null or matches no field. If several
        // fields share that uuid, only the first is used.
        sourceItems.firstOrNull { item -> item.crossRefUuid == nearestCrossRefUuid }?.let {
            result.add(SelectFieldItemState.FieldTitleItemState(localizationManager.translate(NEAREST_FIELD)))
            result.add(it)
        }
        result.add(SelectFieldItemState.FieldTitleItemState(localizationManager.translate(ALL_FIELDS)))
        result.addAll(sourceItems)

        return SelectFieldScreenState(
            cancelText = localizationManager.translate(CANCEL),
            title = localizationManager.translate(SELECT_FIELD),
            fields = result
        )
    }

    /**
     * Every upstream list rebuilds all translations, so a new locale shows up on the next
     * emission.
     */
    private fun Flow<List<IssueItemState>>.initCreateIssuesScreenStateFlow(): Flow<CreateIssuesScreenState?> {
        return map {
            CreateIssuesScreenState(
                translation = CreateIssuesTranslations(
                    cancelText = localizationManager.translate(CANCEL),
                    addIssueText = localizationManager.translate(HEADER),
                    saveText = localizationManager.translate(SAVE),
                    issueText = localizationManager.translate(ISSUE),
                    diseaseNameText = localizationManager.translate(DISEASE_NAME),
                    clearText = localizationManager.translate(CLEAR),
                    addText = localizationManager.translate(ADD)
                ),
                issues = it
            )
        }
    }

    /**
     * Each valueOf throws IllegalArgumentException when its string matches no constant name.
     */
    private fun detailsPreferenceState(
        unit: String,
        index: String,
        rasterLayer: String,
        role: String
    ): DetailsPreferenceState {
        return DetailsPreferenceState(
            activeRasterLayer = RasterLayerEnum.valueOf(rasterLayer),
            defaultUnit = UnitEnum.valueOf(unit),
            ndviRaster = NDVIRasterEnum.valueOf(index),
            role = RoleEnum.valueOf(role)
        )
    }

    /**
     * Returns null when there is no note state, instead of building an empty screen.
     */
    private fun EditNoteState?.editNoteScreenState(onlineData: Boolean) = this?.let {
        EditNoteScreenState(this, onlineData)
    }

    /**
     * The emitted string is ignored. Each emission only triggers a fresh lookup of every
     * translation key.
     */
    private fun Flow<String>.initEditNoteTranslationsFlow(): Flow<EditNoteTranslations?> {
        return map {
            EditNoteTranslations(
                newNoteTitle = localizationManager.translate(NEW_NOTE),
                editNoteTitle = localizationManager.translate(EDIT_NOTE),
                cancelText = localizationManager.translate(CANCEL),
                saveText = localizationManager.translate(SAVE),
                takePhotoText = localizationManager.translate(TAKE_PHOTO),
                fromGalleryText = localizationManager.translate(FROM_GALLERY),
                attachedField = localizationManager.translate(ATTACHED_FIELD),
                nameNoteText = localizationManager.translate(NAME_NOTE),
                addIssueText = localizationManager.translate(ADD_ISSUE),
                offlineSync = localizationManager.translate(WARNING_OFFLINE_SYNC),
                cameraPermission = localizationManager.translate(WARNING_CAMERA),
                writeExternalStoragePermission = localizationManager.translate(WARNING_ACCESS),
                photoError = localizationManager.translate(WARNING_PHOTO_ERROR)
            )
        }
    }

    companion object {
        private const val UNIT_SYSTEM_HA = "settings.unit_system.ha"
        private const val UNIT_SYSTEM_AC = "settings.unit_system.ac"
        private const val UNIT_SYSTEM_BU = "settings.unit_system.bu"
        /**
         * The first placeholder takes the crossRefUuid and the second takes the sourceId, in that
         * order.
         */
        private const val NDVI_URL =
            "https://platform-api.fields.example/en/v2/fields-users-seasons/%s/ndvi/%s/rgb.png"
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
        private const val NEW_NOTE = "notes.new_note.header"
        private const val EDIT_NOTE = "notes.edit_note.header"
        private const val TAKE_PHOTO = "notes.new_note.take_photo"
        private const val FROM_GALLERY = "notes.new_note.select_photo"
        private const val ATTACHED_FIELD = "notes.attached_field"
        private const val NAME_NOTE = "notes.note_name_note"
        private const val ADD_ISSUE = "notes.new_note.add_issue"
        private const val WARNING_OFFLINE_SYNC = "warning.offline_sync"
        private const val WARNING_CAMERA = "warning.camera"
        private const val WARNING_ACCESS = "warning.access"
        private const val WARNING_PHOTO_ERROR = "warning.photo_error"
    }

}
