/*
 * Runs a prepared query and maps each row to a CommonCropEntity, returning the list in cursor
 * order. Column indexes are looked up by name, then uuid, old id and name are read directly while
 * the two timestamps and color are null-checked. Only the cursor is closed after each call; the
 * query stays bound so the same instance can run it again.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.CommonCropEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CropDao_Impl$24 implements Callable<List<CommonCropEntity>> {

    public final CropDao_Impl dao;
    public final RoomSQLiteQuery query;

    public CropDao_Impl$24(CropDao_Impl crop, RoomSQLiteQuery statement)
    {
        dao = crop;
        query = statement;
    }

    @Override
    public final List<CommonCropEntity> call()
    {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try
        {
            // A missing column name makes this throw before any row is read.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_uuid");
            int oldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_old_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_name");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_updated_at");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_color");
            // Sized from getCount; with no rows the loop is skipped and the list is empty.
            ArrayList result = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                String uuid;
                int oldId;
                String name;
                String createdAt;
                String updatedAt;
                uuid = cursor.getString(uuidIndex);
                oldId = cursor.getInt(oldIdIndex);
                name = cursor.getString(nameIndex);
                // SQL NULL becomes Java null for the optional timestamps.
                if(cursor.isNull(createdAtIndex))
                    createdAt = null;
                else
                    createdAt = cursor.getString(createdAtIndex);
                if(cursor.isNull(updatedAtIndex))
                    updatedAt = null;
                else
                    updatedAt = cursor.getString(updatedAtIndex);
                result.add(new CommonCropEntity(uuid, oldId, name, createdAt, updatedAt, cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex)));
            }
            return result;
        }
        finally
        {
            // Closing only the cursor leaves the query and its bound arguments intact for a later
            // call.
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
