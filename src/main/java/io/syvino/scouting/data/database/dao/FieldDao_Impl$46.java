/*
 * Runs a prepared Room query and maps each row to a FieldWithAllDataBbox carrying a FieldEntity,
 * an optional bbox list and the group identifier. Column positions are resolved by name before the
 * loop. The owning FieldDao_Impl supplies the database and the bbox converter. The finally block
 * closes only the cursor, so call can run again on the same query object.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.FieldEntity;
import io.syvino.scouting.data.database.relations.FieldWithAllDataBbox;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FieldDao_Impl$46 implements Callable<List<FieldWithAllDataBbox>> {
    public final FieldDao_Impl daoImpl;
    public final RoomSQLiteQuery query;

    public FieldDao_Impl$46(FieldDao_Impl fieldDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.daoImpl = fieldDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final List<FieldWithAllDataBbox> call() {
        // Each call opens a fresh cursor on the same bound query.
        Cursor cursor = DBUtil.query(this.daoImpl.__db, this.query, false, null);
        try {
            // Nine columns are required; a missing one throws before any row is read, and the
            // cursor is still closed.
            int fieldUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_uuid");
            int fieldOldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_old_id");
            int fieldTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_title");
            int fieldIndexNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_index_number");
            int fieldCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_created_at");
            int fieldUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_updated_at");
            int fieldSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_sync");
            int bboxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bbox");
            int groupUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupUUID");

            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL bbox yields a null list and skips the converter.
                String bbox = cursor.isNull(bboxIndex) ? null : cursor.getString(bboxIndex);
                // Only the field, bbox and groupUUID columns are read; the remaining four
                // constructor slots are always null in lists built here.
                result.add(new FieldWithAllDataBbox(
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
                        null,
                        null,
                        cursor.getString(groupUuidIndex),
                        null,
                        null
                ));
            }
            // Empty list when no rows match.
            return result;
        } finally {
            cursor.close();
        }
    }

    // The query is reused across calls and released only when this callable is collected
    @Override
    public final void finalize() {
        this.query.release();
    }
}
