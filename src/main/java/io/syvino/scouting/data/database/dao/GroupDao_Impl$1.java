/*
 * Binds a GroupEntity to an UPDATE of its fields_group row, matched by group_uuid. GroupDao_Impl
 * keeps one instance as its update adapter, and GroupDao_Impl$6 runs it inside a transaction.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.GroupEntity;

class GroupDao_Impl$1 extends EntityDeletionOrUpdateAdapter<GroupEntity> {
  public GroupDao_Impl$1(RoomDatabase db) {
    super(db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR ABORT makes a constraint violation fail this statement and undo its own changes. A uuid
    // that matches no row updates zero rows and raises no error.
    return "UPDATE OR ABORT `fields_group` SET `group_uuid` = ?,`name` = ?,`is_root` = ?,`parent_folder_uuid` = ?,`is_deleted` = ? WHERE `group_uuid` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final GroupEntity entity) {
    statement.bindString(1, entity.getUuid());
    statement.bindString(2, entity.getName());
    final int _tmp = entity.isRoot() ? 1 : 0;
    statement.bindLong(3, _tmp);
    if (entity.getParentFolderUuid() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getParentFolderUuid());
    }
    final int _tmp_1 = entity.isDeleted() ? 1 : 0;
    statement.bindLong(5, _tmp_1);
    // Slot 6 feeds the WHERE clause with the same uuid written into slot 1, so this adapter cannot
    // change a row's key.
    statement.bindString(6, entity.getUuid());
  }
}
