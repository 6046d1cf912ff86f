/*
 * Implements GroupDao over the fields_group table through Room. The suspending methods wrap their
 * work in the numbered GroupDao_Impl$ Callables and pass them to CoroutinesRoom, with writes
 * flagged as transactional and single reads given a cancellation signal. getAllNestedGroupUuids
 * and getChildrenByParentUuid instead run their queries directly on the calling thread. The
 * Callables reach back through their daoImpl field into the adapters and shared delete statements
 * built in the constructor.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.GroupEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class GroupDao_Impl implements GroupDao {
  public final RoomDatabase __db;

  public final EntityDeletionOrUpdateAdapter<GroupEntity> __updateAdapterOfGroupEntity;

  /**
   * Inserts a row, and runs the update instead if its uuid already exists. Example: upserting uuid
   * g1 twice leaves one row holding the second values.
   */
  public final EntityUpsertionAdapter<GroupEntity> __upsertionAdapterOfGroupEntity;

  /**
   * These statement holders are shared across calls, so each user must acquire before binding and
   * release afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteFieldGroupByUuid;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllGroups;

  public GroupDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfGroupEntity = new GroupDao_Impl$1(__db);
    this.__preparedStmtOfDeleteFieldGroupByUuid = new GroupDao_Impl$2(__db);
    this.__preparedStmtOfDeleteAllGroups = new GroupDao_Impl$3(__db);
    // No separate insert adapter is kept, so every write of a new group in this class goes through
    // the upsert.
    this.__upsertionAdapterOfGroupEntity = new EntityUpsertionAdapter<GroupEntity>(new GroupDao_Impl$4(__db), new GroupDao_Impl$5(__db));
  }

  @Override
  public Object updateFieldGroup(final GroupEntity entity,
      final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom the Callable writes in a transaction. The call resumes
    // once the update commits or fails.
    return CoroutinesRoom.execute(__db, true, new GroupDao_Impl$6(this, entity), $completion);
  }

  @Override
  public Object deleteFieldGroupByUuid(final String uuid,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new GroupDao_Impl$7(this, uuid), $completion);
  }

  @Override
  public Object deleteAllGroups(final Continuation<? super Integer> $completion) {
    // Uses GroupDao_Impl$9 to return the removed-row count. deleteAllGroupFields runs the same
    // delete but discards the count.
    return CoroutinesRoom.execute(__db, true, new GroupDao_Impl$9(this), $completion);
  }

  @Override
  public Object upsertFieldGroups(final List<GroupEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new GroupDao_Impl$11(this, entities), $completion);
  }

  @Override
  public Object insertFieldGroup(final GroupEntity entity,
      final Continuation<? super Unit> $completion) {
    // Runs the upsert of GroupDao_Impl$10, so inserting a group whose uuid already exists
    // overwrites that row instead of failing.
    return CoroutinesRoom.execute(__db, true, new GroupDao_Impl$10(this, entity), $completion);
  }

  @Override
  public Object getFieldGroupByUuid(final String uuid,
      final Continuation<? super GroupEntity> $completion) {
    final String _sql = "SELECT * FROM fields_group WHERE group_uuid = ? LIMIT 1";
    // Takes a pooled query sized for one argument. GroupDao_Impl$14 releases it after its single
    // run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    // Lets CoroutinesRoom cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new GroupDao_Impl$14(this, _statement), $completion);
  }

  @Override
  public Object getFieldGroupNameByUuid(final String uuid,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT name FROM fields_group WHERE group_uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new GroupDao_Impl$15(this, _statement), $completion);
  }

  @Override
  public List<String> getAllNestedGroupUuids(final String uuid) {
    // The anchor row is the group itself. Each round then adds rows whose parent_folder_uuid names
    // a group already found. Example: if A is the parent of B and B the parent of C, passing A
    // gives A, B and C, and an unknown uuid gives an empty list.
    final String _sql = "WITH RECURSIVE group_hierarchy AS " +
            " (SELECT group_uuid FROM fields_group WHERE group_uuid = ? " +
            " UNION ALL SELECT fields_group.group_uuid FROM fields_group INNER JOIN group_hierarchy ON fields_group.parent_folder_uuid = group_hierarchy.group_uuid )" +
            " SELECT * FROM group_hierarchy ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query was acquired in this method and is used once, so it is released here.
      _statement.release();
    }
  }

  @Override
  public Object getAllFieldGroups(final Continuation<? super List<GroupEntity>> $completion) {
    final String _sql = "SELECT * FROM fields_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new GroupDao_Impl$12(this, _statement), $completion);
  }

  @Override
  public Flow<List<GroupEntity>> getAllFieldGroupsFlow() {
    final String _sql = "SELECT * FROM fields_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs GroupDao_Impl$13 when the listed fields_group table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"fields_group"}, new GroupDao_Impl$13(this, _statement));
  }

  @Override
  public List<GroupEntity> getChildrenByParentUuid(final String parentUuid) {
    // Returns direct children only. Rows with a NULL parent_folder_uuid never match, because =
    // NULL is never true in SQL.
    final String _sql = "SELECT * FROM fields_group WHERE parent_folder_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, parentUuid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_root");
      final int _cursorIndexOfParentFolderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_folder_uuid");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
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
        // Rows are converted as in GroupDao_Impl$12: integer flags are mapped with != 0, and a
        // NULL parent stays null.
        _item = new GroupEntity(_tmpUuid,_tmpName,_tmpIsRoot,_tmpParentFolderUuid,_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object deleteAllGroupFields(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new GroupDao_Impl$8(this), $completion);
  }
}
