/*
 * Shared delete statement that removes issue rows whose issue_uuid equals the single value bound
 * to its placeholder.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NoteWithImagesDao_Impl$5 extends SharedSQLiteStatement {
  public NoteWithImagesDao_Impl$5(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM issue WHERE issue_uuid = ?";
    return _query;
  }
}
