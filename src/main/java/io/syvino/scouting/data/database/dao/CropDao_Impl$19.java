/*
 * Runs a prepared query and maps only the first row, if there is one, to a CommonCropEntity,
 * returning null when the result is empty. Column indexes are found by name, then the optional
 * timestamp and color columns are null-checked before the entity is built. Cursor and query are
 * both released when call ends.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.CommonCropEntity;

import java.util.concurrent.Callable;

class CropDao_Impl$19 implements Callable<CommonCropEntity> {

    public final CropDao_Impl dao;
    public final RoomSQLiteQuery query;

    public CropDao_Impl$19(CropDao_Impl crop, RoomSQLiteQuery statement)
    {
        dao = crop;
        query = statement;
    }

    @Override
    public final CommonCropEntity call()
    {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        CommonCropEntity entity;
        try
        {
            // Lookups throw when a named column is absent from the result, before any row is read.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_uuid");
            int oldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_old_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_name");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_updated_at");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "common_crop_color");
            entity = null;
            // Any rows after the first are ignored; with no rows entity stays null and is returned
            // as is.
            if(cursor.moveToFirst())
            {
                String uuid;
                int oldId;
                String name;
                // uuid and name are read with no isNull check, unlike the timestamps.
                uuid = cursor.getString(uuidIndex);
                oldId = cursor.getInt(oldIdIndex);
                name = cursor.getString(nameIndex);
                String createdAt;
                if(cursor.isNull(createdAtIndex))
                    createdAt = null;
                else
                    createdAt = cursor.getString(createdAtIndex);
                String updatedAt;
                if(cursor.isNull(updatedAtIndex))
                    updatedAt = null;
                else
                    updatedAt = cursor.getString(updatedAtIndex);
                // The color column gets the same null check as the timestamps, written inline.
                entity = new CommonCropEntity(uuid, oldId, name, createdAt, updatedAt, cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex));
            }
            return entity;
        }
        finally
        {
            cursor.close();
            query.release();
        }
    }
}
