/*
 * Insertion adapter that writes an IssueEntity as one row of the issue table. bind fills
 * placeholders 1 to 7 in the same order as the column list in createQuery, so reordering either
 * side would put values into the wrong columns.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.IssueEntity;

class NoteWithImagesDao_Impl$11 extends EntityInsertionAdapter<IssueEntity> {
    @Override
    public String createQuery() {
        return "INSERT INTO `issue` (`issue_uuid`,`issue_id`,`issue_note_id`,`issue_note_foreign_uuid`,`issue_type`,`issue_text`,`issue_sync`) VALUES (?,?,?,?,?,?,?)";
    }

    public NoteWithImagesDao_Impl$11(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, IssueEntity value) {
        stmt.bindString(1, value.getUuid());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getNoteId());
        stmt.bindString(4, value.getNoteUuid());
        stmt.bindString(5, value.getType());
        // Text is the one field here checked for null; a null text is stored as SQL NULL instead
        // of being passed to bindString.
        if (value.getText() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getText());
        }
        stmt.bindString(7, value.getSyncStatus());
    }
}
