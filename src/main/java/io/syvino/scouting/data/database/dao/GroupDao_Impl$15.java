/*
 * Reads the single name value for GroupDao_Impl.getFieldGroupNameByUuid and returns it, or null.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class GroupDao_Impl$15 implements Callable<String> {
  public GroupDao_Impl$15(GroupDao_Impl daoImpl, RoomSQLiteQuery query) {
    this.daoImpl = daoImpl;
    this.query = query;
  }
  public final GroupDao_Impl daoImpl;
  public final RoomSQLiteQuery query;

  @Override
  @Nullable
  public String call() throws Exception {
    final Cursor _cursor = DBUtil.query(daoImpl.__db, query, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // The query selects only name, so it is column 0. A stored NULL and a missing row both
        // return null, and the caller cannot tell them apart.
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
      query.release();
    }
  }
}
