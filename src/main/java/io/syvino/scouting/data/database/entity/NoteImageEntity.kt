/*
 * Maps one image of a note to a row of the Room table "note_image", keyed by uuid and tied to its
 * note through the note's uuid. Deleting a note removes its images through the foreign key, and
 * since notes cascade from their field-season group, removing that group removes its notes and
 * their images together.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Only noteUuid takes part in the foreign key; noteId is stored with no constraint and is never
 * checked against the note table. Inserting an image whose noteUuid matches no note fails with a
 * constraint error.
 */
@Entity(
    tableName = NoteImageEntity.TABLE_NAME,
    primaryKeys = [NoteImageEntity.COLUMN_UUID],
    indices = [
        Index(NoteImageEntity.COLUMN_UUID),
        Index(NoteImageEntity.COLUMN_FOREIGN_NOTE_UUID)
    ],
    foreignKeys = [
        ForeignKey(
            entity = NoteEntity::class,
            parentColumns = [NoteEntity.COLUMN_UUID],
            childColumns = [NoteImageEntity.COLUMN_FOREIGN_NOTE_UUID],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class NoteImageEntity(
    @ColumnInfo(name = COLUMN_UUID)
    val uuid: String,
    @ColumnInfo(name = COLUMN_ID)
    val id: Int,
    @ColumnInfo(name = COLUMN_NOTE_ID)
    val noteId: Int,
    @ColumnInfo(name = COLUMN_FOREIGN_NOTE_UUID)
    val noteUuid: String,
    @ColumnInfo(name = COLUMN_IS_DELETED)
    val isDeleted: Boolean,
    @ColumnInfo(name = COLUMN_CREATED_AT)
    val createdAt: String,
    @ColumnInfo(name = COLUMN_UPDATED_AT)
    val updatedAt: String,
    @ColumnInfo(name = COLUMN_URL)
    val url: String?,
    @ColumnInfo(name = COLUMN_FILE_UPDATE)
    val fileUpdateTime: Long?,
    @ColumnInfo(name = COLUMN_SYNC)
    val syncStatus: String,
) {

    companion object {

        const val TABLE_NAME = "note_image"

        const val COLUMN_UUID = "image_uuid"
        const val COLUMN_ID = "image_id"
        const val COLUMN_NOTE_ID = "image_note_id"
        const val COLUMN_FOREIGN_NOTE_UUID = "image_note_uuid"
        const val COLUMN_IS_DELETED = "image_is_deleted"
        const val COLUMN_CREATED_AT = "image_created_at"
        const val COLUMN_UPDATED_AT = "image_updated_at"
        const val COLUMN_URL = "url"
        const val COLUMN_FILE_UPDATE = "file_update"
        const val COLUMN_SYNC = "image_sync"

    }

}
