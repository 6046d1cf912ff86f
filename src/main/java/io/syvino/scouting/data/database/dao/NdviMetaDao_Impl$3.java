/*
 * Builds the insert half of the field_last_clean_date upsert adapter, writing ten columns from a
 * FieldLastCleanDateEntity. The paired UPDATE takes over on a unique-key conflict.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity;

class NdviMetaDao_Impl$3 extends EntityInsertionAdapter<FieldLastCleanDateEntity> {
            public NdviMetaDao_Impl$3(final RoomDatabase roomDatabase) {
                super(roomDatabase);
            }

            @Override
            public String createQuery() {
                return "INSERT INTO `field_last_clean_date` (`last_clean_uuid`,`last_clean_cross_table_foreign_uuid`,`source_id`,`date`,`clean_percent`,`ndvi_min`,`ndvi_max`,`ndvi_avg`,`ndvi_std`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FieldLastCleanDateEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getFieldForeignUuid());
                // Source id and date are the only values given a null check; when absent they
                // become SQL NULL. The remaining strings go straight to bindString.
                if (entity.getSourceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSourceId());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDate());
                }
                // The five statistics are bound with bindDouble and no null branch, so these
                // columns are always written as numbers.
                statement.bindDouble(5, entity.getCleanPercent());
                statement.bindDouble(6, entity.getNdviMin());
                statement.bindDouble(7, entity.getNdviMax());
                statement.bindDouble(8, entity.getNdviAvg());
                statement.bindDouble(9, entity.getNdviStd());
                // updated_at is bound without a null check, like the uuid and the foreign uuid.
                statement.bindString(10, entity.getUpdatedAt());
            }
        }
