/*
 * Holds one field note with lists of images and issues; it carries no Room annotations of its own.
 */
package io.syvino.scouting.data.database.relations

import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity

data class FieldNoteWithRelated(
    val note: FieldNote,
    val images: List<NoteImageEntity>,
    val issues: List<IssueEntity>
)
