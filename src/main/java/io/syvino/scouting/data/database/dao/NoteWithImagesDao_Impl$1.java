/*
 * Shared Room statement that deletes the note rows whose note_uuid equals its single bound
 * argument, so one compiled statement can be reused across calls.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteWithImagesDao_Impl$1 extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM note WHERE note_uuid = ?";
    }

    public NoteWithImagesDao_Impl$1(RoomDatabase __db) {
        super(__db);
    }
}
