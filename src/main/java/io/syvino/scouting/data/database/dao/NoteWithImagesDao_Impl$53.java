/*
 * Returns the first column of the first row as an Integer, or null when the query returns no rows
 * or that value is SQL NULL. The cursor is closed and the query released after one run.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$53 implements Callable<Integer> {
    public final NoteWithImagesDao_Impl dao;
    public final RoomSQLiteQuery query;

    public NoteWithImagesDao_Impl$53(NoteWithImagesDao_Impl noteWithImagesDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = noteWithImagesDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Integer call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            Integer num = null;
            if (query.moveToFirst()) {
                // Checking isNull first keeps a stored NULL from being read as 0 by getInt.
                if (!query.isNull(0)) {
                    num = Integer.valueOf(query.getInt(0));
                }
            }
            return num;
        } finally {
            query.close();
            this.query.release();
        }
    }
}
