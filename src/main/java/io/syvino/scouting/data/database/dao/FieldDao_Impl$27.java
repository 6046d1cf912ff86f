/*
 * Runs the dao's prepared query and maps every row into a RequestCleanDateData, returning them in
 * cursor order. The list is presized to the row count, and the cursor and query are freed
 * afterwards.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.RequestCleanDateData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FieldDao_Impl$27 implements Callable<List<RequestCleanDateData>> {
    public final RoomSQLiteQuery query;
    public final FieldDao_Impl dao;

    public FieldDao_Impl$27(FieldDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<RequestCleanDateData> call() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false, null);

        ArrayList list;
        try {
            list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                // Columns are read by position, so the SELECT must return them in this exact
                // order: uuid, old id, index number, title, created at, clean date.
                String uuid = cursor.getString(0);
                int oldId = cursor.getInt(1);
                int indexNumber = cursor.getInt(2);
                String title = cursor.getString(3);
                String createdAt = cursor.getString(4);
                // The clean date is the only column checked for SQL NULL, and it becomes null in
                // the result when that column is empty.
                String cleanDate = cursor.isNull(5) ? null : cursor.getString(5);
                // The constructor arguments follow the same order as the column positions read
                // above.
                list.add(new RequestCleanDateData(uuid, oldId, indexNumber, title, createdAt, cleanDate));
            }
        } finally {
            cursor.close();
            // Releasing the query in finally means this instance cannot run it again.
            query.release();
        }

        return list;
    }
}
