/*
 * Supplies the SQL for the reusable statement that sets the sharing code on every row with a given
 * old id.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CrossReferenceDao_Impl$2 extends SharedSQLiteStatement {
  CrossReferenceDao_Impl$2(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // Placeholder 1 is the new sharing code and placeholder 2 the old id; the bind order in $6
    // depends on this.
    final String _query = "UPDATE cross_reference SET cross_reference_sharing_code =? WHERE cross_reference_old_id = ?";
    return _query;
  }
}
