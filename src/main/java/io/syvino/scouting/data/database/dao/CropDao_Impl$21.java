/*
 * Runs a prepared query and maps every row, by column position, to a CropData built from seven
 * values. Unlike the callables that release their query in finally, call here closes only the
 * cursor and leaves the query bound, so the same instance can run the query again.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.CropData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CropDao_Impl$21 implements Callable<List<CropData>> {

    public final CropDao_Impl dao;
    public final RoomSQLiteQuery query;

    public CropDao_Impl$21(CropDao_Impl crop, RoomSQLiteQuery statement)
    {
        dao = crop;
        query = statement;
    }

    @Override
    public final List<CropData> call()
    {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try
        {
            ArrayList result = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                // Values are read by index 0 to 6, so the query must select them in the order the
                // CropData constructor takes them.
                String first = cursor.getString(0);
                int second = cursor.getInt(1);
                String third = cursor.getString(2);
                String fourth;
                String fifth;
                String sixth;
                String seventh;
                // Indexes 3 to 6 may be NULL and map to Java null; 0 to 2 are read directly.
                if(cursor.isNull(3))
                    fourth = null;
                else
                    fourth = cursor.getString(3);
                if(cursor.isNull(4))
                    fifth = null;
                else
                    fifth = cursor.getString(4);
                if(cursor.isNull(5))
                    sixth = null;
                else
                    sixth = cursor.getString(5);
                if(cursor.isNull(6))
                    seventh = null;
                else
                    seventh = cursor.getString(6);
                result.add(new CropData(first, second, third, fourth, fifth, sixth, seventh));
            }
            return result;
        }
        finally
        {
            // Only the cursor is closed here, leaving the query and its bound arguments ready for
            // the next call.
            cursor.close();
        }
    }

    // The query is kept across calls and released only when this callable is collected.
    @Override
    public final void finalize()
    {
        query.release();
    }
}
