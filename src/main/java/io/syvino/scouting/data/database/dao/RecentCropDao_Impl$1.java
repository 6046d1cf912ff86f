/*
 * Maps a RecentCropEntity onto an insert into recent_crops that replaces any row with a
 * conflicting key.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.RecentCropEntity;

class RecentCropDao_Impl$1 extends EntityInsertionAdapter<RecentCropEntity> {
    public RecentCropDao_Impl$1(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite choose the key for an integer
        // primary key. A nonzero id such as 7 is stored as given and, with OR REPLACE, overwrites
        // an existing row 7.
        return "INSERT OR REPLACE INTO `recent_crops` (`id`,`crop_name`,`cross_reference_uuid`) VALUES (nullif(?, 0),?,?)";
    }

    /**
     * The binding order follows the column list: id, then crop name, then cross-reference UUID.
     */
    public void bind(SupportSQLiteStatement supportSQLiteStatement, RecentCropEntity recentCropEntity) {
        supportSQLiteStatement.bindLong(1, (long) recentCropEntity.getId());
        supportSQLiteStatement.bindString(2, recentCropEntity.getCropName());
        supportSQLiteStatement.bindString(3, recentCropEntity.getCrossRefUuid());
    }
}
