/*
 * Update adapter that overwrites all seven columns of the issue row whose issue_uuid matches.
 * Placeholders 1 to 7 carry the new values in column order, and placeholder 8 is the WHERE key.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.IssueEntity;

class NoteWithImagesDao_Impl$12 extends EntityDeletionOrUpdateAdapter<IssueEntity> {
    @Override
    public String createQuery() {
        return "UPDATE `issue` SET `issue_uuid` = ?,`issue_id` = ?,`issue_note_id` = ?,`issue_note_foreign_uuid` = ?,`issue_type` = ?,`issue_text` = ?,`issue_sync` = ? WHERE `issue_uuid` = ?";
    }

    public NoteWithImagesDao_Impl$12(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, IssueEntity value) {
        stmt.bindString(1, value.getUuid());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getNoteId());
        stmt.bindString(4, value.getNoteUuid());
        stmt.bindString(5, value.getType());
        // A null text clears the column to SQL NULL.
        if (value.getText() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getText());
        }
        stmt.bindString(7, value.getSyncStatus());
        // The uuid is bound twice, at 1 as a new value and at 8 to select the row, so the row
        // keeps its uuid; an entity whose uuid matches no row changes nothing, because an UPDATE
        // never inserts.
        stmt.bindString(8, value.getUuid());
    }
}
