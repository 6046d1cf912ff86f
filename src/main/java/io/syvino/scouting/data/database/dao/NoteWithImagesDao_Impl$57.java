/*
 * Reads the point text from the first column of the first row and wraps the converted Centroid in
 * a NoteCentroidMapPoint. When there are no rows it returns null, but a row whose point is NULL or
 * converts to null makes it throw. The query is released after one run.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.NoteCentroidMapPoint;
import io.syvino.scouting.network.models.Centroid;

import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$57 implements Callable<NoteCentroidMapPoint> {
    public final NoteWithImagesDao_Impl dao;
    public final RoomSQLiteQuery query;

    public NoteWithImagesDao_Impl$57(NoteWithImagesDao_Impl noteWithImagesDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = noteWithImagesDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final NoteCentroidMapPoint call() throws Exception {
        NoteCentroidMapPoint noteCentroidMapPoint = null;
        Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Only the first row is used; further rows are ignored.
            if (query.moveToFirst()) {
                String string = query.isNull(0) ? null : query.getString(0);
                Centroid centroid = this.dao.centroidConverter.toCentroid(string);
                if (centroid == null) {
                    throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
                }
                noteCentroidMapPoint = new NoteCentroidMapPoint(centroid);
            }
            return noteCentroidMapPoint;
        } finally {
            query.close();
            this.query.release();
        }
    }
}
