/*
 * Builds the update half of the field_last_clean_date upsert adapter. It is used when inserting a
 * FieldLastCleanDateEntity fails on a unique-key conflict, and it rewrites all ten columns of the
 * row keyed by last_clean_uuid.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity;

class NdviMetaDao_Impl$4 extends EntityDeletionOrUpdateAdapter<FieldLastCleanDateEntity> {
            public NdviMetaDao_Impl$4(final RoomDatabase roomDatabase) {
                super(roomDatabase);
            }

            @Override
            public String createQuery() {
                return "UPDATE `field_last_clean_date` SET `last_clean_uuid` = ?,`last_clean_cross_table_foreign_uuid` = ?,`source_id` = ?,`date` = ?,`clean_percent` = ?,`ndvi_min` = ?,`ndvi_max` = ?,`ndvi_avg` = ?,`ndvi_std` = ?,`updated_at` = ? WHERE `last_clean_uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FieldLastCleanDateEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getFieldForeignUuid());
                // Null handling mirrors the paired insert: only source id and date may become SQL
                // NULL, so both statements accept the same entities.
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
                statement.bindDouble(5, entity.getCleanPercent());
                statement.bindDouble(6, entity.getNdviMin());
                statement.bindDouble(7, entity.getNdviMax());
                statement.bindDouble(8, entity.getNdviAvg());
                statement.bindDouble(9, entity.getNdviStd());
                statement.bindString(10, entity.getUpdatedAt());
                // Position 11 is the WHERE key. Since position 1 writes the same uuid, the row
                // keeps its key and only its other nine columns change.
                statement.bindString(11, entity.getUuid());
            }
        }
