/*
 * Room result type loading one note together with the images attached to it.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.Embedded
import androidx.room.Relation
import io.syvino.scouting.data.database.entity.NoteEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity

data class ImageNote(
    @Embedded
    val note: NoteEntity,
    @Relation(
        parentColumn = "note_uuid",
        entityColumn = "image_note_uuid",
        entity = NoteImageEntity::class,
    )
    val images: MutableList<NoteImageEntity>
)
