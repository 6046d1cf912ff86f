/*
 * Room result type pairing one note row with each image row whose image_note_uuid equals that
 * note's note_uuid.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.Embedded
import androidx.room.Relation
import io.syvino.scouting.data.database.entity.NoteEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity

data class NoteWithImages(
    @Embedded
    val note: NoteEntity,
    @Relation(
        entity = NoteImageEntity::class,
        parentColumn = "note_uuid",
        entityColumn = "image_note_uuid"
    )
    val images: List<NoteImageEntity>
)
