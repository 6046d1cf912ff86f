/*
 * Maps rows into NoteMapPoint objects the same way as a one-shot point list read, with positional
 * columns and a required centroid, but it is built to be called again and again. Each call closes
 * only its own cursor and leaves the query object alive, so the same bound query can be rerun, and
 * the query is released only once the callable is finalized.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.NoteMapPoint;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$56 implements Callable<List<NoteMapPoint>> {
    public final NoteWithImagesDao_Impl dao;
    public final RoomSQLiteQuery query;

    public NoteWithImagesDao_Impl$56(NoteWithImagesDao_Impl noteWithImagesDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = noteWithImagesDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final List<NoteMapPoint> call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Reset for each row so a NULL point in one row never inherits the previous row's
                // text.
                String str = null;
                String string = query.getString(0);
                String string2 = query.getString(1);
                if (!query.isNull(2)) {
                    str = query.getString(2);
                }
                Centroid centroid = this.dao.centroidConverter.toCentroid(str);
                // Any row whose point is missing or fails to convert aborts the whole read with an
                // exception.
                if (centroid == null) {
                    throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
                }
                arrayList.add(new NoteMapPoint(string, centroid, string2, query.getString(3)));
            }
            return arrayList;
        } finally {
            // Unlike the one-shot reads, the query is not released here; releasing it would break
            // later calls that rerun it.
            query.close();
        }
    }

    // The query may run repeatedly, so it is released only when this callable is collected
    @Override
    public final void finalize() {
        this.query.release();
    }
}
