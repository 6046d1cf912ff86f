/*
 * Runs the dao's prepared query and returns the first column of the first row as an int boxed in
 * an Integer. Only that first row is read.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class FieldDao_Impl$26 implements Callable<Integer> {
    public final RoomSQLiteQuery query;
    public final FieldDao_Impl dao;

    public FieldDao_Impl$26(FieldDao_Impl dao, RoomSQLiteQuery query) {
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
            int value;
            // With no row the result is 0, so an empty result and a stored 0 cannot be told apart.
            // Unlike the nullable variant, there is no isNull check.
            if (cursor.moveToFirst()) {
                value = cursor.getInt(0);
            } else {
                value = 0;
            }

            result = value;
        } finally {
            cursor.close();
            // The cursor and query are freed in finally even if reading throws.
            query.release();
        }

        return result;
    }
}
