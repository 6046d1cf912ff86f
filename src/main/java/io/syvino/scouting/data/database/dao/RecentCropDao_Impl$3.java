/*
 * Runs a bound recent_crops select once and maps each cursor row to a RecentCropEntity, keeping
 * the cursor's row order.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.RecentCropEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class RecentCropDao_Impl$3 implements Callable<List<RecentCropEntity>> {
    public final RecentCropDao_Impl dao;
    public final RoomSQLiteQuery query;

    public RecentCropDao_Impl$3(RecentCropDao_Impl recentCropDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = recentCropDao_Impl;
        this.query = roomSQLiteQuery;
    }

    public List<RecentCropEntity> call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            // Column indices are looked up by name once, before the loop, and the lookup throws if
            // the result lacks a column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cropNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_name");
            int crossRefUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cross_reference_uuid");
            // The list is sized from the row count. An empty result gives an empty list, not null.
            List<RecentCropEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new RecentCropEntity(cursor.getInt(idIndex), cursor.getString(cropNameIndex), cursor.getString(crossRefUuidIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
