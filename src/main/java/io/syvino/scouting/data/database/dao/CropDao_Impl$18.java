/*
 * Executes a prepared query and returns the first column of each row as a list of strings, sized
 * up front from the row count.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CropDao_Impl$18 implements Callable<List<String>> {

    public final CropDao_Impl dao;
    public final RoomSQLiteQuery query;

    public CropDao_Impl$18(CropDao_Impl crop, RoomSQLiteQuery statement)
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
                // Reads by position rather than by name, so only the first selected column matters
                // and any others are ignored.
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
