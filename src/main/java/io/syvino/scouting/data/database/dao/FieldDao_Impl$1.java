/*
 * Builds the insert statement for a FieldEntity across all seven field columns. Because it uses
 * INSERT OR IGNORE, a row that breaks a key or uniqueness constraint is skipped without an error.
 * Room compiles the query once and calls bind for each entity.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.FieldEntity;

class FieldDao_Impl$1 extends EntityInsertionAdapter<FieldEntity> {
    public FieldDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The placeholder order fixes the index each bind call below must use: uuid is 1 and sync
        // status is 7.
        return "INSERT OR IGNORE INTO `field` (`field_uuid`,`field_old_id`,`field_title`,`field_index_number`,`field_created_at`,`field_updated_at`,`field_sync`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, FieldEntity entity) {
        statement.bindString(1, entity.getUuid());

        statement.bindLong(2, entity.getOldId());
        // Title is the only column checked for null, so it is the only one that can be stored as
        // SQL NULL.
        if (entity.getTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getTitle());
        }

        statement.bindLong(4, entity.getIndexNumber());
        statement.bindString(5, entity.getCreatedAt());
        statement.bindString(6, entity.getUpdatedAt());
        statement.bindString(7, entity.getSyncStatus());
    }
}
