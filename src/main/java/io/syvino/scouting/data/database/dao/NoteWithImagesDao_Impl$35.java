/*
 * Runs a prepared query and returns the first column of its first row as a string. It returns null
 * when there are no rows or that value is SQL NULL. Later rows and columns are ignored, and the
 * cursor is closed and the query released afterwards.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$35 implements Callable<String> {
  public final RoomSQLiteQuery query;

  public final NoteWithImagesDao_Impl dao;

  public NoteWithImagesDao_Impl$35(NoteWithImagesDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public String call() {
    final RoomDatabase __db = dao.database;

    final RoomSQLiteQuery _statement = query;

    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);

    try {
      final String _result;

      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }

      return _result;
    } finally {
      _cursor.close();

      _statement.release();
    }
  }
}
