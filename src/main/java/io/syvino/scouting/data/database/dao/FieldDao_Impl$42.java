/*
 * Runs a prepared Room query and maps each row to a FieldsWithLabel holding a FieldEntity, an
 * optional bbox list, group and cross-reference identifiers, cleaning metadata and a geometry.
 * Column positions are looked up once by name before the loop. The owning FieldDao_Impl provides
 * the database plus the bbox and geometry converters. The cursor is closed and the query released
 * in the finally block, so each instance handles one call.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.FieldEntity;
import io.syvino.scouting.data.database.relations.FieldsWithLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FieldDao_Impl$42 implements Callable<List<FieldsWithLabel>> {
    public final FieldDao_Impl daoImpl;
    public final RoomSQLiteQuery query;

    public FieldDao_Impl$42(FieldDao_Impl fieldDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.daoImpl = fieldDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final List<FieldsWithLabel> call() {
        Cursor cursor = DBUtil.query(this.daoImpl.__db, this.query, false, null);
        try {
            // If the result set lacks any of these thirteen named columns, the lookup throws
            // before any row is read.
            int fieldUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_uuid");
            int fieldOldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_old_id");
            int fieldTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_title");
            int fieldIndexNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_index_number");
            int fieldCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_created_at");
            int fieldUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_updated_at");
            int fieldSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_sync");
            int bboxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bbox");
            int groupUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupUUID");
            int lastCleanDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastCleanDate");
            int lastCleanSourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastCleanSourceId");
            int crossRefUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crossRefUUID");
            int geomIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geom");

            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL bbox yields a null list without calling the converter; otherwise the bbox
                // converter parses the stored text.
                String bbox = cursor.isNull(bboxIndex) ? null : cursor.getString(bboxIndex);
                // Unlike bbox, the geom text is passed to the geometry converter even when the
                // column is NULL, so that converter decides what a missing geometry becomes.
                result.add(new FieldsWithLabel(
                        new FieldEntity(
                                cursor.getString(fieldUuidIndex),
                                cursor.getInt(fieldOldIdIndex),
                                cursor.isNull(fieldTitleIndex) ? null : cursor.getString(fieldTitleIndex),
                                cursor.getInt(fieldIndexNumberIndex),
                                cursor.getString(fieldCreatedAtIndex),
                                cursor.getString(fieldUpdatedAtIndex),
                                cursor.getString(fieldSyncIndex)
                        ),
                        (bbox == null ? null : this.daoImpl.__bboxConverter.toBboxList(bbox)),
                        cursor.getString(groupUuidIndex),
                        cursor.isNull(lastCleanDateIndex) ? null : cursor.getString(lastCleanDateIndex),
                        cursor.isNull(lastCleanSourceIdIndex) ? null : cursor.getString(lastCleanSourceIdIndex),
                        cursor.getString(crossRefUuidIndex),
                        this.daoImpl.__geometryConverter.toGeometry(cursor.isNull(geomIndex) ? null : cursor.getString(geomIndex))
                ));
            }
            // Empty list when the query matches no rows.
            return result;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
