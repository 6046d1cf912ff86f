/*
 * Maps a ShareCodeEntity onto a plain insert into share_code, which serves as the insert half of
 * the upsert adapter.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.ShareCodeEntity;

class ShareCodeDao_Impl$2 extends EntityInsertionAdapter<ShareCodeEntity> {
    public ShareCodeDao_Impl$2(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public String createQuery() {
        // Without OR REPLACE, a duplicate id makes this insert fail on its constraint, and the
        // upsert adapter then falls back to the update.
        return "INSERT INTO `share_code` (`id`,`uuid`,`code`,`create_at`,`update_at`) VALUES (?,?,?,?,?)";
    }

    /**
     * The id is bound as given, so an id of 0 is stored as 0 and is not assigned by the table.
     */
    public void bind(SupportSQLiteStatement supportSQLiteStatement, ShareCodeEntity shareCodeEntity) {
        supportSQLiteStatement.bindLong(1, (long) shareCodeEntity.getId());
        supportSQLiteStatement.bindString(2, shareCodeEntity.getUuid());
        supportSQLiteStatement.bindString(3, shareCodeEntity.getCode());
        supportSQLiteStatement.bindString(4, shareCodeEntity.getCreateAt());
        supportSQLiteStatement.bindString(5, shareCodeEntity.getUpdateAt());
    }
}
