/*
 * Loads a note row together with every image and issue that refers to that note's uuid.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.Embedded
import androidx.room.Relation
import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity

/**
 * NoteData is embedded, so it reads its columns from the same row. Each Relation then collects
 * child rows whose foreign column equals that row's note_uuid.
 */
data class NoteDataRelations(
    @Embedded
    val fieldNote: NoteData,
    @Relation(
        entity = NoteImageEntity::class,
        parentColumn = "note_uuid",
        entityColumn = "image_note_uuid"
    )
    val images: List<NoteImageEntity>,
    @Relation(
        parentColumn = "note_uuid",
        entityColumn = "issue_note_foreign_uuid",
    )
    val issues: List<IssueEntity>
)
