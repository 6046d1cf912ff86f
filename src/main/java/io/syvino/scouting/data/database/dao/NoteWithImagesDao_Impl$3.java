/*
 * Holds a reusable UPDATE statement that sets one note's note_sync value, selected by note_uuid.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteWithImagesDao_Impl$3 extends SharedSQLiteStatement {
  public NoteWithImagesDao_Impl$3(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Bind index 1 takes the new sync value and index 2 the note uuid.
    return "UPDATE note SET note_sync = ? WHERE note_uuid = ? ";
  }
}
