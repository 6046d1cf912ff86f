/*
 * Runs a prepared query and returns the text in the first column of the first row, closing the
 * cursor and releasing the query afterwards.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class FieldDao_Impl$44 implements Callable<String> {
    public final FieldDao_Impl daoImpl;
    public final RoomSQLiteQuery query;

    public FieldDao_Impl$44(FieldDao_Impl fieldDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.daoImpl = fieldDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final String call() {
        String result = null;
        Cursor cursor = DBUtil.query(this.daoImpl.__db, this.query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // Returns null both when there are no rows and when the first row's value is NULL,
                // so callers cannot tell these two cases apart.
                result = !cursor.isNull(0) ? cursor.getString(0) : null;
            }
            return result;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
