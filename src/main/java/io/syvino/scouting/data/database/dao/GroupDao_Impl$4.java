/*
 * Binds a GroupEntity to a plain INSERT into fields_group. GroupDao_Impl pairs it with
 * GroupDao_Impl$5 as the insert half of its upsertion adapter.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.GroupEntity;

class GroupDao_Impl$4 extends EntityInsertionAdapter<GroupEntity> {
  public GroupDao_Impl$4(RoomDatabase db) {
    super(db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // With no conflict clause, the insert aborts on a duplicate group_uuid. That failure is what
    // lets the upsertion adapter fall back to the update.
    return "INSERT INTO `fields_group` (`group_uuid`,`name`,`is_root`,`parent_folder_uuid`,`is_deleted`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final GroupEntity entity) {
    statement.bindString(1, entity.getUuid());
    statement.bindString(2, entity.getName());
    // Booleans are written as 1 or 0, which matches how the readers decode them with != 0.
    final int _tmp = entity.isRoot() ? 1 : 0;
    statement.bindLong(3, _tmp);
    if (entity.getParentFolderUuid() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getParentFolderUuid());
    }
    final int _tmp_1 = entity.isDeleted() ? 1 : 0;
    statement.bindLong(5, _tmp_1);
  }
}
