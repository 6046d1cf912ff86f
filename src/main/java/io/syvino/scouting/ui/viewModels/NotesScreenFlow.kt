/*
 * Turns joined note rows into the success state for the notes screen. Rows that match the filter's
 * season and nested groups are grouped per note. Each group collapses into one note carrying its
 * distinct images, crops and issues. Those notes are then mapped to display items with a formatted
 * area, date, image URIs and an NDVI image URL, and sorted newest first. The add-note flag comes
 * from a count of fields in the current season.
 */
package io.syvino.scouting.ui.viewModels

import androidx.compose.ui.graphics.Color
import io.syvino.scouting.data.database.relations.FieldNoteRowExtended
import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.datamanager.models.CropModel
import io.syvino.scouting.datamanager.models.IssueType
import io.syvino.scouting.ui.viewModels.states.notes.NoteItemExtendedState
import io.syvino.scouting.ui.viewModels.states.notes.NoteTypeState
import io.syvino.scouting.ui.viewModels.states.notes.NotesFilterViewState
import io.syvino.scouting.ui.viewModels.states.notes.NotesScreenState
import io.syvino.scouting.utils.Quadruple
import io.syvino.scouting.utils.Utils

suspend fun NotesViewModel.buildNotesScreen(
    fieldsWithCrops: List<FieldNoteRowExtended>,
    filterState: NotesFilterViewState,
    userRole: String
): NotesScreenState.Success {

    // A row is kept only when its folderUuid is among what getAllNestedGroupUuids returns for the filter's
    // group.
    val filteredFields = fieldDataManager.getAllNestedGroupUuids(filterState.groupUuid)
    // One note can arrive as several rows, one per joined image, crop or issue, so rows are
    // grouped by noteUuid. The note's own fields are read from the first row of each group.
    val fieldsWithNotes = fieldsWithCrops
        .filter { note ->
            note.fieldNoteExtended.seasonUuid == filterState.seasonUuid &&
                    filteredFields.contains(note.fieldNoteExtended.folderUuid)
        }
        .groupBy { it.fieldNoteExtended.noteUuid }
        .mapValues { entry ->
            val fieldNote = entry.value.first().fieldNoteExtended
            // The same image or issue can repeat across a note's rows; distinctBy uuid keeps one
            // of each. For example, six rows carrying two image uuids yield two images.
            val imageNotes = entry.value.mapNotNull { it.image }.distinctBy { it.uuid }
            val issue = entry.value.mapNotNull { it.issue }.distinctBy { it.uuid }
            val crops = entry.value.mapNotNull { row ->
                val note = row.fieldNoteExtended
                // A row yields a crop only when both crop uuid and name are set. A color string is
                // parsed into a Compose Color, and a null color string stays null.
                if (note.cropUuid != null && note.cropName != null) {
                    CropModel(
                        note.cropUuid!!,
                        note.cropName!!,
                        localizationManager.translate("crop.%s".format(note.cropName)),
                        note.cropColor?.let { android.graphics.Color.parseColor(it) }?.let { Color(it) },
                        note.cropColor
                    )
                } else {
                    null
                }
            }.distinctBy { it.cropUuid }

            // The order is note, images, crops, issues; later code reads them back as first,
            // second, third and fourth.
            Quadruple(fieldNote, imageNotes, crops, issue)
        }

    // valueOf throws IllegalArgumentException if the unit string is not the exact name of a
    // UnitEnum constant.
    val unitEnum = UnitEnum.valueOf(filterState.unit)
    // The area label is resolved once and shared by every item; HYBRID uses the "bu" key.
    val areaLabel = when (unitEnum) {
        UnitEnum.HYBRID -> localizationManager.translate("settings.unit_system.bu")
        UnitEnum.METRIC -> localizationManager.translate("settings.unit_system.ha")
        UnitEnum.IMPERIAL -> localizationManager.translate("settings.unit_system.ac")
    }

    val fieldItems = fieldsWithNotes
        .map { entry ->
            val fieldNote = entry.value.first
            // The converted area is shown to one decimal place followed by the label, so 12.34
            // becomes "12.3". The default locale decides the decimal separator.
            val areaValue = String.format(
                "%.1f %s",
                Utils.convertToAcres(fieldNote.fieldArea, unitEnum),
                areaLabel
            )
            // The NDVI URL exists only when lastCleanSourceId is set. It is built from the base
            // URL, crossRefUuid and the source id; otherwise it is null.
            val cloudMap: String? = fieldNote.lastCleanSourceId?.let { sourceId ->
                String.format(
                    prefManager.baseUrl + "en/v2/fields-users-seasons/%s/ndvi/%s/rgb.png",
                    fieldNote.crossRefUuid,
                    sourceId
                )
            }
            // If the create date does not parse, the current time is used, so that note sorts as
            // the newest.
            val timestamp =
                dataTimeManager.parseIsoToMillis(fieldNote.noteCreateDate) ?: System.currentTimeMillis()
            val formattedDate = dataTimeManager.formatDate(timestamp, "MMM dd")
            // Images for which getImageUriFromUuid returns null are dropped.
            val images = entry.value.second.mapNotNull {
                imageManager.getImageUriFromUuid(it.uuid)
            }

            // Only the first issue counts. Its type is matched to an IssueType by label, and no
            // match leaves noteTypeState null.
            val issue = entry.value.fourth.firstOrNull()
            val issueType = IssueType.entries.firstOrNull { it.label == issue?.type }
            val noteType = issueType?.let {
                NoteTypeState(
                    it.iconResId,
                    localizationManager.translate(it.localizationKey)
                )
            }
            NoteItemExtendedState(
                crossRefUuid = fieldNote.crossRefUuid,
                noteUuid = fieldNote.noteUuid,
                fieldName = fieldNote.fieldName,
                fieldArea = areaValue,
                fieldNdviUrl = cloudMap,
                fieldGeom = fieldNote.fieldGeom,
                formattedDate = formattedDate,
                createTimestamp = timestamp,
                imagesUris = images,
                noteText = fieldNote.noteText,
                noteType = fieldNote.noteType,
                noteTypeState = noteType,
                cropModels = entry.value.third
            )
        }

    // Adding notes is enabled only when at least one field exists for the filter's season and
    // group.
    val metaInfoIsChanged = fieldDataManager.getFieldWithCurrentSeasonCount(filterState.seasonUuid, filterState.groupUuid) > 0
    val role = RoleEnum.valueOf(userRole)
    // Items are sorted by creation time in milliseconds, newest first.
    val sortedItems = fieldItems.sortedByDescending { it.createTimestamp }
    return NotesScreenState.Success(
        isAddNoteEnabled = metaInfoIsChanged,
        notesList = sortedItems,
        selectedFilterState = filterState,
        workspaceRoleEnum = role
    )
}
