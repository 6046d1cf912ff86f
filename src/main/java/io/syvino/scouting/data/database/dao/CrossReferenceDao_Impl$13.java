/*
 * Runs the SUM(cross_reference_area) query from getTotalArea and returns the total as a Float, or
 * null.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class CrossReferenceDao_Impl$13 implements Callable<Float> {
  private final RoomSQLiteQuery query;

  private final CrossReferenceDao_Impl dao;

  CrossReferenceDao_Impl$13(CrossReferenceDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  /**
   * Null is a normal result, not an error: in SQL, SUM over zero rows gives NULL, so an empty
   * table returns null rather than 0.
   */
  @Nullable
  public Float call() throws Exception {
    final RoomDatabase _db = this.dao.__db;
    final RoomSQLiteQuery _statement = this.query;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final Float _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // The sum is narrowed to float precision; for example, areas 1.5 and 2.25 give 3.75, but
          // large or many-digit totals can lose low digits.
          _result = _cursor.getFloat(0);
        }
      } else {
        // No first row also maps to null, so callers treat both cases the same way.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
