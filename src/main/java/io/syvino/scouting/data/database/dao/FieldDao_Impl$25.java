/*
 * Runs the dao's prepared query and returns the first column of the first row as a nullable
 * Integer. Any later rows are ignored.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class FieldDao_Impl$25 implements Callable<Integer> {
    public final RoomSQLiteQuery query;
    public final FieldDao_Impl dao;

    public FieldDao_Impl$25(FieldDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Integer call() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false, null);

        Integer result;
        try {
            Integer value;
            // null comes back both when there is no row and when the first column is SQL NULL, so
            // the two cases look the same. A row holding 7 gives 7.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getInt(0);
            } else {
                value = null;
            }

            result = value;
        } finally {
            cursor.close();
            // The cursor is closed and the query released in finally, so this instance should be
            // called only once.
            query.release();
        }

        return result;
    }
}
