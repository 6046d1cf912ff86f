/*
 * Holds a reusable update that sets file_update on the note_image row with a matching image_uuid;
 * argument 1 is the new value and argument 2 is the UUID.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteWithImagesDao_Impl$7 extends SharedSQLiteStatement {
    public NoteWithImagesDao_Impl$7(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public String createQuery() {
        return "UPDATE note_image SET file_update = ? WHERE note_image.image_uuid = ?";
    }
}
