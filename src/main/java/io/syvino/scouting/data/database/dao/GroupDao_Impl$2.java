/*
 * Holds the reusable DELETE for one group row. GroupDao_Impl$7 acquires it, binds a uuid and runs
 * it in a transaction.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class GroupDao_Impl$2 extends SharedSQLiteStatement {
  public GroupDao_Impl$2(RoomDatabase db) {
    super(db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM fields_group WHERE group_uuid = ?";
    return _query;
  }
}
