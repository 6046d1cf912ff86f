/*
 * Builds the insert half of the meta_source upsert adapter. Room tries this INSERT first and
 * switches to the paired UPDATE when it fails on a unique-key conflict.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.MetaSourceEntity;

class NdviMetaDao_Impl$1 extends EntityInsertionAdapter<MetaSourceEntity> {
            public NdviMetaDao_Impl$1(final RoomDatabase roomDatabase) {
                super(roomDatabase);
            }

            @Override
            public String createQuery() {
                return "INSERT INTO `meta_source` (`meta_source_uuid`,`meta_source_id`,`meta_source_cross_table_foreign_uuid`,`meta_source_date`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MetaSourceEntity entity) {
                // Positions 1 to 4 follow the INSERT's column list. All four are bound with
                // bindString and no null branch, so these values are expected to be non-null.
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getSourceID());
                statement.bindString(3, entity.getFieldForeignUuid());
                statement.bindString(4, entity.getDate());
            }
        }
