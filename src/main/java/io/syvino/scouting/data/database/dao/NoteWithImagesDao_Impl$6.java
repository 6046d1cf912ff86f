/*
 * Shared reusable statement that deletes one note_image row, with the image uuid bound to the
 * single ? by the caller.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteWithImagesDao_Impl$6 extends SharedSQLiteStatement {
    public NoteWithImagesDao_Impl$6(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM note_image WHERE image_uuid = ?";
    }
}
