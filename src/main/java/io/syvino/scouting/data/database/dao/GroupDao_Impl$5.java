/*
 * Binds a GroupEntity to an UPDATE keyed by group_uuid. It is used only as the update half of
 * GroupDao_Impl's upsertion adapter.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.GroupEntity;

class GroupDao_Impl$5 extends EntityDeletionOrUpdateAdapter<GroupEntity> {
  public GroupDao_Impl$5(RoomDatabase db) {
    super(db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // This has no OR ABORT, unlike GroupDao_Impl$1, but SQLite's default conflict handling is also
    // abort, so both act alike on a constraint failure.
    return "UPDATE `fields_group` SET `group_uuid` = ?,`name` = ?,`is_root` = ?,`parent_folder_uuid` = ?,`is_deleted` = ? WHERE `group_uuid` = ?";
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
    // The sixth slot repeats the uuid for the WHERE clause. The upsert reaches this update only
    // after an insert with the same uuid has failed.
    statement.bindString(6, entity.getUuid());
  }
}
