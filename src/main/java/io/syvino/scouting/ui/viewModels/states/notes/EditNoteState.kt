package io.syvino.scouting.ui.viewModels.states.notes

import io.syvino.scouting.data.database.entity.NoteEntity
import io.syvino.scouting.datamanager.models.FieldModel
import io.syvino.scouting.datamanager.models.NoteColor
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState

data class EditNoteState(
    val noteUuid: String,
    val noteId: Int,
    val noteCentroid: Centroid,
    val noteColor: NoteColor,
    val noteImages: List<UriImage>,
    val noteIssues: List<IssueItemState>,
    val noteText: String,
    val noteField: FieldModel,
    val seasonId: Int,
    val mode: EditNoteMode
) {
    /**
     * Builds an entity for a new note: id is always -1 (noteId is ignored), all three dates equal
     * createDate, and syncStatus starts as LOCAL_MODIFIED. Images, issues and mode are not copied.
     */
    fun toNewEntity(createDate: String): NoteEntity = NoteEntity(
        uuid = this.noteUuid,
        id = -1,
        fieldForeignUuid = this.noteField.crossRefUuid,
        type = "note",
        text = this.noteText,
        createdAt = createDate,
        updatedAt = createDate,
        notedAt = createDate,
        point = this.noteCentroid,
        unitsPerMeter = null,
        seasonId = this.seasonId,
        color = this.noteColor.colorName,
        syncStatus = "LOCAL_MODIFIED",
        sharingCodeId = null
    )
}
