/*
 * Reads every row its bound query returns into a list of GroupEntity objects, for
 * GroupDao_Impl.getAllFieldGroups. Column positions are looked up by name once, and each row is
 * then converted field by field. The query object is released after this single run, so an
 * instance can be called only once.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.GroupEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class GroupDao_Impl$12 implements Callable<List<GroupEntity>> {
  public GroupDao_Impl$12(GroupDao_Impl daoImpl, RoomSQLiteQuery query) {
    this.daoImpl = daoImpl;
    this.query = query;
  }
  public final GroupDao_Impl daoImpl;
  public final RoomSQLiteQuery query;

  @Override
  @NonNull
  public List<GroupEntity> call() throws Exception {
    // False asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(daoImpl.__db, query, false, null);
    try {
      // Each lookup throws if the column is absent from the result, so a renamed column fails here
      // instead of reading the wrong data.
      final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_root");
      final int _cursorIndexOfParentFolderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_folder_uuid");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      // Sized from the row count; an empty table gives an empty list, not null.
      final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupEntity _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfGroupUuid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpIsRoot;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRoot);
        // Flags are stored as integers: 0 reads as false, and 1 or any other nonzero value reads
        // as true.
        _tmpIsRoot = _tmp != 0;
        final String _tmpParentFolderUuid;
        // A NULL in this column stays null in the entity instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfParentFolderUuid)) {
          _tmpParentFolderUuid = null;
        } else {
          _tmpParentFolderUuid = _cursor.getString(_cursorIndexOfParentFolderUuid);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        _item = new GroupEntity(_tmpUuid,_tmpName,_tmpIsRoot,_tmpParentFolderUuid,_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both success and failure.
      _cursor.close();
      query.release();
    }
  }
}
