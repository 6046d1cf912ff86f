/*
 * Holds a reusable update that sets note_sharing_code on the note row matching note_uuid; argument
 * 1 is the new code and argument 2 is the note UUID.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteWithImagesDao_Impl$8 extends SharedSQLiteStatement {
    public NoteWithImagesDao_Impl$8(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public String createQuery() {
        return "UPDATE note SET note_sharing_code = ? WHERE note.note_uuid = ?";
    }
}
