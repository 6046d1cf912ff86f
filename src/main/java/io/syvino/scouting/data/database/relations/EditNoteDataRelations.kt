/*
 * Loads a note row together with its images and issues as one Room result.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.Embedded
import androidx.room.Relation
import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity

/**
 * Room fills each list with child rows whose column matches note_uuid, giving an empty list when
 * none match.
 */
data class EditNoteDataRelations(
    @Embedded val fieldNote: EditNoteData,
    @Relation(parentColumn = "note_uuid", entityColumn = "image_note_uuid")
    val images: List<NoteImageEntity>,
    @Relation(parentColumn = "note_uuid", entityColumn = "issue_note_foreign_uuid")
    val issues: List<IssueEntity>
)
