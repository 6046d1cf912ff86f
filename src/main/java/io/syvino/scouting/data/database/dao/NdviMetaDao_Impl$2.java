/*
 * Builds the update half of the meta_source upsert adapter, which runs when inserting a
 * MetaSourceEntity hits a unique-key conflict.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.MetaSourceEntity;

class NdviMetaDao_Impl$2 extends EntityDeletionOrUpdateAdapter<MetaSourceEntity> {
            public NdviMetaDao_Impl$2(final RoomDatabase roomDatabase) {
                super(roomDatabase);
            }

            @Override
            public String createQuery() {
                return "UPDATE `meta_source` SET `meta_source_uuid` = ?,`meta_source_id` = ?,`meta_source_cross_table_foreign_uuid` = ?,`meta_source_date` = ? WHERE `meta_source_uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MetaSourceEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getSourceID());
                statement.bindString(3, entity.getFieldForeignUuid());
                statement.bindString(4, entity.getDate());
                // The uuid is bound again for the WHERE clause. Because position 1 writes the same
                // value, the update rewrites the other three columns of the matching row and
                // leaves its key unchanged.
                statement.bindString(5, entity.getUuid());
            }
        }
