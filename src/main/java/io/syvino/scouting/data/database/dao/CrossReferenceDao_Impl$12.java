/*
 * Runs the COUNT(*) query from getRowCount and returns the single count as an Integer.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class CrossReferenceDao_Impl$12 implements Callable<Integer> {
  private final RoomSQLiteQuery query;

  private final CrossReferenceDao_Impl dao;

  CrossReferenceDao_Impl$12(CrossReferenceDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  public Integer call() throws Exception {
    final RoomDatabase _db = this.dao.__db;
    final RoomSQLiteQuery _statement = this.query;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final Integer _result;
      // COUNT(*) gives exactly one row, even for an empty table, so the fallback 0 only covers a
      // cursor with no first row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cleanup runs on both the success and the failure path.
      _cursor.close();
      _statement.release();
    }
  }
}
