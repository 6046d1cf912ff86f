/*
 * Holds the reusable SQL that sets an issue's sync value. The first placeholder binds issue_sync,
 * and the second selects the row by issue_uuid.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteWithImagesDao_Impl$4 extends SharedSQLiteStatement {
  public NoteWithImagesDao_Impl$4(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE issue SET issue_sync = ? WHERE issue_uuid = ?";
    return _query;
  }
}
