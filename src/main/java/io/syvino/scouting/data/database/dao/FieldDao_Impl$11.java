/*
 * Builds the update statement for a FieldEntity. It rewrites all seven columns of the row whose
 * field_uuid equals the entity's uuid, and Room binds one entity per call.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.FieldEntity;

class FieldDao_Impl$11 extends EntityDeletionOrUpdateAdapter<FieldEntity> {
    public FieldDao_Impl$11(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There are eight placeholders: seven for the SET list and a final one for the WHERE key.
        return "UPDATE `field` SET `field_uuid` = ?,`field_old_id` = ?,`field_title` = ?,`field_index_number` = ?,`field_created_at` = ?,`field_updated_at` = ?,`field_sync` = ? WHERE `field_uuid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, FieldEntity entity) {
        statement.bindString(1, entity.getUuid());

        statement.bindLong(2, entity.getOldId());
        if (entity.getTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getTitle());
        }

        statement.bindLong(4, entity.getIndexNumber());
        statement.bindString(5, entity.getCreatedAt());
        statement.bindString(6, entity.getUpdatedAt());
        statement.bindString(7, entity.getSyncStatus());
        // The uuid is bound a second time as the match key. The row therefore keeps its uuid, and
        // an entity whose uuid matches no row changes nothing.
        statement.bindString(8, entity.getUuid());
    }
}
