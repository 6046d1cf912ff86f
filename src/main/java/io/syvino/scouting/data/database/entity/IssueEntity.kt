/*
 * Room table of issues attached to notes. Each row holds both a numeric note id and the note's
 * uuid, but only the uuid is bound to the note table by a foreign key. Issue type and sync state
 * are stored as plain strings.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * CASCADE means deleting a note row also deletes its issue rows. The index on the child column
 * lets SQLite find those rows without scanning the whole table.
 */
@Entity(
    tableName = IssueEntity.TABLE_NAME,
    indices = [Index(value = [IssueEntity.COLUMN_ISSUE_UUID]),
        Index(value = [IssueEntity.COLUMN_FOREIGN_NOTE_UUID])],
    foreignKeys = [
        ForeignKey(
            entity = NoteEntity::class,
            parentColumns = ["note_uuid"],
            childColumns = [IssueEntity.COLUMN_FOREIGN_NOTE_UUID],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class IssueEntity(
    @PrimaryKey @ColumnInfo(name = COLUMN_ISSUE_UUID) val uuid: String,
    @ColumnInfo(name = COLUMN_ISSUE_ID) val id: Int,
    @ColumnInfo(name = COLUMN_NOTE_ID) val noteId: Int,
    @ColumnInfo(name = COLUMN_FOREIGN_NOTE_UUID) val noteUuid: String,
    @ColumnInfo(name = COLUMN_ISSUE_TYPE) val type: String,
    @ColumnInfo(name = COLUMN_ISSUE_TEXT) val text: String?,
    @ColumnInfo(name = COLUMN_SYNC) val syncStatus: String
) {
    companion object {
        const val TABLE_NAME = "issue"
        const val COLUMN_ISSUE_UUID = "issue_uuid"
        const val COLUMN_ISSUE_ID = "issue_id"
        const val COLUMN_NOTE_ID = "issue_note_id"
        const val COLUMN_FOREIGN_NOTE_UUID = "issue_note_foreign_uuid"
        const val COLUMN_ISSUE_TYPE = "issue_type"
        const val COLUMN_ISSUE_TEXT = "issue_text"
        const val COLUMN_SYNC = "issue_sync"
    }
}
