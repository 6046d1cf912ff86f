/*
 * Returns the first column of every row as strings, in cursor order, or an empty list when the
 * query matches nothing. The finally block closes the cursor and releases the query, so an
 * instance is used for one call.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$50 implements Callable<List<String>> {
  public final NoteWithImagesDao_Impl dao;
  public final RoomSQLiteQuery query;

  public NoteWithImagesDao_Impl$50(final NoteWithImagesDao_Impl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<String> call() throws Exception {
    final RoomSQLiteQuery _statement = this.query;
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
    try {
      // Presized from getCount, so 3 rows reserve 3 entries before the loop.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
