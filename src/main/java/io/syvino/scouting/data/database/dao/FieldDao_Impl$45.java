/*
 * Runs a prepared query and returns the integer in the first column of the first row, closing the
 * cursor and releasing the query afterwards.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class FieldDao_Impl$45 implements Callable<Integer> {
    public final FieldDao_Impl daoImpl;
    public final RoomSQLiteQuery query;

    public FieldDao_Impl$45(FieldDao_Impl fieldDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.daoImpl = fieldDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Integer call() {
        Cursor cursor = DBUtil.query(this.daoImpl.__db, this.query, false, null);
        try {
            Integer count = null;
            if (cursor.moveToFirst()) {
                count = Integer.valueOf(cursor.getInt(0));
            }
            // With no rows, count stays null and the method returns 0 instead, so callers never
            // receive null.
            return count == null ? Integer.valueOf(0) : count;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
