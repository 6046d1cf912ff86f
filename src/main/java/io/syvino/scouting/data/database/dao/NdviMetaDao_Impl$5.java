/*
 * Builds the insert half of the ndvi_meta upsert adapter. Room falls back to the paired UPDATE
 * when this INSERT hits a unique-key conflict.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.NdviMetaEntity;

class NdviMetaDao_Impl$5 extends EntityInsertionAdapter<NdviMetaEntity> {
            public NdviMetaDao_Impl$5(final RoomDatabase roomDatabase) {
                super(roomDatabase);
            }

            @Override
            public String createQuery() {
                return "INSERT INTO `ndvi_meta` (`ndvi_meta_uuid`,`ndvi_meta_cross_table_foreign_uuid`,`ndvi_meta_source_id`,`ndvi_meta_date`,`ndvi_meta_clean_percent`,`meta_ndvi_min`,`meta_ndvi_max`,`meta_ndvi_avg`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NdviMetaEntity entity) {
                // Bind positions follow the INSERT's column list: four strings with no null
                // branch, then the clean percent and three NDVI statistics as doubles.
                statement.bindString(1, entity.getUuid());
                statement.bindString(2, entity.getFieldForeignUuid());
                statement.bindString(3, entity.getSourceId());
                statement.bindString(4, entity.getDate());
                // The min, max and average columns use the meta_ndvi_ prefix, not ndvi_meta_.
                // These names must match the ones the query mapping looks up by name.
                statement.bindDouble(5, entity.getCleanPercent());
                statement.bindDouble(6, entity.getNdviMin());
                statement.bindDouble(7, entity.getNdviMax());
                statement.bindDouble(8, entity.getNdviAvg());
            }
        }
