/*
 * Loads at most one group for GroupDao_Impl.getFieldGroupByUuid. It turns the first row of its
 * query into a GroupEntity, or returns null when no row matches. The query is released after this
 * one run.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.GroupEntity;

import java.util.concurrent.Callable;

class GroupDao_Impl$14 implements Callable<GroupEntity> {
  public GroupDao_Impl$14(GroupDao_Impl daoImpl, RoomSQLiteQuery query) {
    this.daoImpl = daoImpl;
    this.query = query;
  }
  public final GroupDao_Impl daoImpl;
  public final RoomSQLiteQuery query;

  @Override
  @Nullable
  public GroupEntity call() throws Exception {
    final Cursor _cursor = DBUtil.query(daoImpl.__db, query, false, null);
    try {
      final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_root");
      final int _cursorIndexOfParentFolderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_folder_uuid");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final GroupEntity _result;
      // moveToFirst is false on an empty result, so an unknown uuid gives null instead of an
      // exception.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfGroupUuid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpIsRoot;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRoot);
        // Example: a stored is_root of 1 becomes true and 0 becomes false.
        _tmpIsRoot = _tmp != 0;
        final String _tmpParentFolderUuid;
        if (_cursor.isNull(_cursorIndexOfParentFolderUuid)) {
          _tmpParentFolderUuid = null;
        } else {
          _tmpParentFolderUuid = _cursor.getString(_cursorIndexOfParentFolderUuid);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        _result = new GroupEntity(_tmpUuid,_tmpName,_tmpIsRoot,_tmpParentFolderUuid,_tmpIsDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanup steps run even when reading a column throws.
      _cursor.close();
      query.release();
    }
  }
}
