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
     * createDate, and syncState starts as LOCAL_MODIFIED. Images, issues and mode are not copied.
     */
    fun toNewEntity(createDate: String): NoteEntity = NoteEntity(
        uuid = this.noteUuid,
        id = -1,
        crossRefUuid = this.noteField.crossRefUuid,
        objType = "note",
        text = this.noteText,
        dateCreatedStr = createDate,
        dateModifiedStr = createDate,
        dateModeModifiedStr = createDate,
        centroid = this.noteCentroid,
        areaAcres = null,
        seasonId = this.seasonId,
        colorName = this.noteColor.getColorName(),
        syncState = "LOCAL_MODIFIED",
        syncError = null
    )
}
