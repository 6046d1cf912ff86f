/*
 * Runs the dao's prepared query and returns the text of column 0 from every row, in cursor order,
 * as a list sized to the row count.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FieldDao_Impl$24 implements Callable<List<String>> {
    public final RoomSQLiteQuery query;
    public final FieldDao_Impl dao;

    public FieldDao_Impl$24(FieldDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<String> call() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        // DBUtil.query is called without copying the cursor and without a cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);

        ArrayList list;
        try {
            list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                // Each row contributes exactly one element, so duplicate values in the result stay
                // duplicated in the list.
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            // The query is released together with closing the cursor, so the prepared query cannot
            // be run a second time through this instance.
            query.release();
        }

        return list;
    }
}
