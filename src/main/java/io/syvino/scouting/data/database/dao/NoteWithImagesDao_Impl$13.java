/*
 * Insertion adapter that writes a NoteImageEntity as one row of note_image. Its fields are bound
 * to placeholders 1 to 10 in the same order as the column list in createQuery.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.NoteImageEntity;

class NoteWithImagesDao_Impl$13 extends EntityInsertionAdapter<NoteImageEntity> {
    @Override
    public String createQuery() {
        return "INSERT INTO `note_image` (`image_uuid`,`image_id`,`image_note_id`,`image_note_uuid`,`image_is_deleted`,`image_created_at`,`image_updated_at`,`url`,`file_update`,`image_sync`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public NoteWithImagesDao_Impl$13(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, NoteImageEntity value) {
        stmt.bindString(1, value.getUuid());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getNoteId());
        stmt.bindString(4, value.getNoteUuid());
        // The deleted flag is stored as an integer: 1 for true, 0 for false.
        stmt.bindLong(5, value.isDeleted() ? 1 : 0);
        stmt.bindString(6, value.getCreatedAt());
        stmt.bindString(7, value.getUpdatedAt());
        // Url and file update time are the two fields checked for null here; each null is stored
        // as SQL NULL.
        if (value.getUrl() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getUrl());
        }
        if (value.getFileUpdateTime() == null) {
            stmt.bindNull(9);
        } else {
            // The boxed Long is unboxed only after the null check, since calling longValue on null
            // would throw.
            stmt.bindLong(9, value.getFileUpdateTime().longValue());
        }
        stmt.bindString(10, value.getSyncStatus());
    }
}
