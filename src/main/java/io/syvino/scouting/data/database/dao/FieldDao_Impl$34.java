/*
 * Fetches one centroid string from the first row of a bound query and converts it through the
 * DAO's centroid converter, releasing the cursor and the statement after the call.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.network.models.Centroid;

import java.util.concurrent.Callable;

class FieldDao_Impl$34 implements Callable<Centroid> {
    public final FieldDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FieldDao_Impl$34(FieldDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Centroid call() {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                String _tmp = _cursor.isNull(0) ? null : _cursor.getString(0);
                // A NULL column is still passed to the converter, and its result is returned as
                // is. An empty result returns null without calling the converter.
                return this.dao.centroidConverter.toCentroid(_tmp);
            }
            return null;
        } finally {
            _cursor.close();
            this.statement.release();
        }
    }
}
