/*
 * Update adapter that overwrites all ten columns of the note_image row whose image_uuid matches.
 * Placeholders 1 to 10 follow the column order, and placeholder 11 is the WHERE key.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.NoteImageEntity;

class NoteWithImagesDao_Impl$14 extends EntityDeletionOrUpdateAdapter<NoteImageEntity> {
    @Override
    public String createQuery() {
        return "UPDATE `note_image` SET `image_uuid` = ?,`image_id` = ?,`image_note_id` = ?,`image_note_uuid` = ?,`image_is_deleted` = ?,`image_created_at` = ?,`image_updated_at` = ?,`url` = ?,`file_update` = ?,`image_sync` = ? WHERE `image_uuid` = ?";
    }

    public NoteWithImagesDao_Impl$14(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, NoteImageEntity value) {
        stmt.bindString(1, value.getUuid());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getNoteId());
        stmt.bindString(4, value.getNoteUuid());
        // The boolean becomes 1 or 0, the same encoding the insertion adapter uses, so both paths
        // store the flag the same way.
        stmt.bindLong(5, value.isDeleted() ? 1 : 0);
        stmt.bindString(6, value.getCreatedAt());
        stmt.bindString(7, value.getUpdatedAt());
        if (value.getUrl() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getUrl());
        }
        // A null file update time clears the column to NULL; otherwise the Long is unboxed and
        // bound.
        if (value.getFileUpdateTime() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, value.getFileUpdateTime().longValue());
        }
        stmt.bindString(10, value.getSyncStatus());
        // Binding the same uuid at 11 selects the row being rewritten; if no row has that uuid,
        // the update affects nothing.
        stmt.bindString(11, value.getUuid());
    }
}
