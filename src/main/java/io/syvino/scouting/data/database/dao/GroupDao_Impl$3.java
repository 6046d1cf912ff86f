/*
 * Holds the reusable statement that empties fields_group. GroupDao_Impl$8 and GroupDao_Impl$9 both
 * acquire it, run it and release it.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class GroupDao_Impl$3 extends SharedSQLiteStatement {
  public GroupDao_Impl$3(RoomDatabase db) {
    super(db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM fields_group";
    return _query;
  }
}
