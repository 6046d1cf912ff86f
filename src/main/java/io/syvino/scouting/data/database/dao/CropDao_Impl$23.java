/*
 * Runs a prepared query and maps every row to a CommonCropEntity, returning them as a list in
 * cursor order. Column indexes are resolved by name before the loop, and each row's nullable
 * timestamp and color columns are checked with isNull. The cursor and query are both released in
 * the finally block, so the query cannot be used again by this instance.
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

class CropDao_Impl$23 implements Callable<List<CommonCropEntity>> {

    public final CropDao_Impl dao;
    public final RoomSQLiteQuery query;

    public CropDao_Impl$23(CropDao_Impl crop, RoomSQLiteQuery statement)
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
            // Each lookup throws if the result lacks that column name, so a query that omits a
            // common crop column fails before mapping.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_uuid");
            int oldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_old_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_name");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_updated_at");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_color");
            // Presized from the row count; an empty result gives an empty list, never null.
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
                // Null checks keep absent timestamps as Java null.
                if(cursor.isNull(createdAtIndex))
                    createdAt = null;
                else
                    createdAt = cursor.getString(createdAtIndex);
                if(cursor.isNull(updatedAtIndex))
                    updatedAt = null;
                else
                    updatedAt = cursor.getString(updatedAtIndex);
                // Color is null-checked inline the same way.
                result.add(new CommonCropEntity(uuid, oldId, name, createdAt, updatedAt, cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex)));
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
