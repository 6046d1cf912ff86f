/*
 * Shared Room statement that deletes the note rows whose note_id equals its single bound argument,
 * reusable across calls.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteWithImagesDao_Impl$2 extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM note WHERE note_id = ?";
    }

    public NoteWithImagesDao_Impl$2(RoomDatabase __db) {
        super(__db);
    }
}
