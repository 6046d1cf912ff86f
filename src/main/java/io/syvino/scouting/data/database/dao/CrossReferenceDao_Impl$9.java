/*
 * Runs the bound query from getAllMergeCrossEntitiesUuids and collects the uuid from column 0 of
 * each row into a list, in cursor order.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CrossReferenceDao_Impl$9 implements Callable<List<String>> {
  private final RoomSQLiteQuery query;

  private final CrossReferenceDao_Impl dao;

  CrossReferenceDao_Impl$9(CrossReferenceDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  public List<String> call() throws Exception {
    final RoomDatabase _db = this.dao.__db;
    final RoomSQLiteQuery _statement = this.query;
    // The SQL has no arguments, so the query is run exactly as it was acquired.
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      // The list is sized to the row count; if no row has an old id other than -1, the result is
      // an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are released on every path; the query must not be reused after release.
      _cursor.close();
      _statement.release();
    }
  }
}
