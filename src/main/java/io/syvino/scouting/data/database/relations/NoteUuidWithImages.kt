/*
 * Fetches only a note's uuid plus the image rows attached to it.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.ColumnInfo
import androidx.room.Relation
import io.syvino.scouting.data.database.entity.NoteImageEntity

/**
 * Room reads uuid from the note_uuid column and loads the images whose image_note_uuid matches it.
 */
data class NoteUuidWithImages(
    @ColumnInfo(name = "note_uuid")
    val uuid: String,
    @Relation(
        entity = NoteImageEntity::class,
        parentColumn = "note_uuid",
        entityColumn = "image_note_uuid"
    )
    val images: List<NoteImageEntity>
)
