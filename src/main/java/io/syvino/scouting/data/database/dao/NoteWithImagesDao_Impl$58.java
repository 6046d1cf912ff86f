/*
 * Builds a list of NoteCentroidAndModifyData from rows read by position: column 0 is a string,
 * column 1 is the point text converted to a Centroid, and columns 2 to 4 are strings passed
 * through unchanged. Any row without a convertible point aborts the read with an exception, an
 * empty result gives an empty list, and the query is released after a single run.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.NoteCentroidAndModifyData;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$58 implements Callable<List<NoteCentroidAndModifyData>> {
    public final NoteWithImagesDao_Impl dao;
    public final RoomSQLiteQuery query;

    public NoteWithImagesDao_Impl$58(NoteWithImagesDao_Impl noteWithImagesDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = noteWithImagesDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final List<NoteCentroidAndModifyData> call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String str = null;
                String string = query.getString(0);
                if (!query.isNull(1)) {
                    str = query.getString(1);
                }
                // The converter receives null when the column is NULL; the non-null check after it
                // is what rejects such rows.
                Centroid centroid = this.dao.centroidConverter.toCentroid(str);
                if (centroid == null) {
                    throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
                }
                arrayList.add(new NoteCentroidAndModifyData(string, centroid, query.getString(2), query.getString(3), query.getString(4)));
            }
            return arrayList;
        } finally {
            query.close();
            this.query.release();
        }
    }
}
