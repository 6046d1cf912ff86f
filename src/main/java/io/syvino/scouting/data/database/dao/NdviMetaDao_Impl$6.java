/*
 * Builds the update half of the ndvi_meta upsert adapter, rewriting all eight columns of the row
 * whose ndvi_meta_uuid matches the entity's.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.NdviMetaEntity;

class NdviMetaDao_Impl$6 extends EntityDeletionOrUpdateAdapter<NdviMetaEntity> {
            public NdviMetaDao_Impl$6(final RoomDatabase roomDatabase) {
                super(roomDatabase);
            }

            @Override
            public String createQuery() {
                return "UPDATE `ndvi_meta` SET `ndvi_meta_uuid` = ?,`ndvi_meta_cross_table_foreign_uuid` = ?,`ndvi_meta_source_id` = ?,`ndvi_meta_date` = ?,`ndvi_meta_clean_percent` = ?,`meta_ndvi_min` = ?,`meta_ndvi_max` = ?,`meta_ndvi_avg` = ? WHERE `ndvi_meta_uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NdviMetaEntity entity) {
                // Positions 1 to 8 repeat the paired insert's binding order exactly, so a column
                // added to one statement must be added to both.
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getFieldForeignUuid());
                statement.bindString(3, entity.getSourceId());
                statement.bindString(4, entity.getDate());
                statement.bindDouble(5, entity.getCleanPercent());
                statement.bindDouble(6, entity.getNdviMin());
                statement.bindDouble(7, entity.getNdviMax());
                statement.bindDouble(8, entity.getNdviAvg());
                // Position 9 feeds the WHERE clause with the same uuid bound at position 1, so
                // this update never changes the key itself.
                statement.bindString(9, entity.getUuid());
            }
        }
