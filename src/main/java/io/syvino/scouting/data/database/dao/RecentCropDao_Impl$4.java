/*
 * Reads the first result column of each row as a string and returns one list per call, for use as
 * a flow source. The cursor is closed after every call, but the query stays bound for later calls.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class RecentCropDao_Impl$4 implements Callable<List<String>> {
    public final RecentCropDao_Impl dao;
    public final RoomSQLiteQuery query;

    public RecentCropDao_Impl$4(RecentCropDao_Impl recentCropDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = recentCropDao_Impl;
        this.query = roomSQLiteQuery;
    }

    public List<String> call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            List<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Index 0 is read directly because the query selects only the crop name.
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    // The query is reused for every flow emission, so it is released only once this callable is collected.
    public final void finalize() {
        this.query.release();
    }
}
