/*
 * Builds a plain INSERT over the same seven columns as the ignoring insert adapter. A row that
 * conflicts with an existing key makes this insert fail instead of being skipped.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.FieldEntity;

class FieldDao_Impl$10 extends EntityInsertionAdapter<FieldEntity> {
    public FieldDao_Impl$10(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `field` (`field_uuid`,`field_old_id`,`field_title`,`field_index_number`,`field_created_at`,`field_updated_at`,`field_sync`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, FieldEntity entity) {
        // The bind indices must follow the column order in createQuery: 1 is the uuid, 2 the old
        // id as a long, and so on up to 7.
        statement.bindString(1, entity.getUuid());

        statement.bindLong(2, entity.getOldId());
        // Only the title may be written as SQL NULL; every other value is bound straight from its
        // getter.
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
