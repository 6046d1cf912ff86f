/*
 * Maps a ShareCodeEntity onto an update of the share_code row with the same id, which serves as
 * the update half of the upsert adapter.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.ShareCodeEntity;

class ShareCodeDao_Impl$3 extends EntityDeletionOrUpdateAdapter<ShareCodeEntity> {
    public ShareCodeDao_Impl$3(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public String createQuery() {
        return "UPDATE `share_code` SET `id` = ?,`uuid` = ?,`code` = ?,`create_at` = ?,`update_at` = ? WHERE `id` = ?";
    }

    /**
     * The id is bound twice. Position 1 sets the id column and position 6 selects the row, so the
     * id never changes: for example, id 4 writes 4 into row 4, and only the other columns change.
     */
    public void bind(SupportSQLiteStatement supportSQLiteStatement, ShareCodeEntity shareCodeEntity) {
        supportSQLiteStatement.bindLong(1, (long) shareCodeEntity.getId());
        supportSQLiteStatement.bindString(2, shareCodeEntity.getUuid());
        supportSQLiteStatement.bindString(3, shareCodeEntity.getCode());
        supportSQLiteStatement.bindString(4, shareCodeEntity.getCreateAt());
        supportSQLiteStatement.bindString(5, shareCodeEntity.getUpdateAt());
        supportSQLiteStatement.bindLong(6, (long) shareCodeEntity.getId());
    }
}
