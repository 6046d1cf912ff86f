/*
 * Runs the dao's prepared query and maps every row into a FieldForUpload, returning them in cursor
 * order. The cursor and query are freed in finally.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.FieldForUpload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FieldDao_Impl$28 implements Callable<List<FieldForUpload>> {
    public final RoomSQLiteQuery query;
    public final FieldDao_Impl dao;

    public FieldDao_Impl$28(FieldDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<FieldForUpload> call() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DBUtil.query(database, query, false, null);

        ArrayList list;
        try {
            list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                String uuid = cursor.getString(0);
                // The title starts as null and is read only when column 1 is not SQL NULL, so a
                // missing title becomes null.
                String title = null;
                if (!cursor.isNull(1)) {
                    title = cursor.getString(1);
                }

                // The old id is read from column 2 and the sync status from column 3, so the
                // SELECT must put uuid, title, old id and sync status in that order.
                int oldId = cursor.getInt(2);
                String syncStatus = cursor.getString(3);
                // The constructor takes the old id before the title, while the cursor gives the
                // title at 1 and the old id at 2, so the arguments are reordered relative to the
                // column positions.
                list.add(new FieldForUpload(uuid, oldId, title, syncStatus));
            }
        } finally {
            cursor.close();
            query.release();
        }

        return list;
    }
}
