/*
 * Runs a prepared query and collects the first column of every row as a string, in cursor order,
 * then closes the cursor and releases the query.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CropDao_Impl$17 implements Callable<List<String>> {

    public final CropDao_Impl dao;
    public final RoomSQLiteQuery query;

    public CropDao_Impl$17(CropDao_Impl crop, RoomSQLiteQuery statement)
    {
        dao = crop;
        query = statement;
    }

    @Override
    public final List<String> call()
    {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try
        {
            ArrayList result = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                // Column 0 is read by position, so the query must select the wanted value first.
                result.add(cursor.getString(0));
            }
            return result;
        }
        finally
        {
            cursor.close();
            query.release();
        }
    }
}
