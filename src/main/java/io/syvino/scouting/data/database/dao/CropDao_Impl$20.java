/*
 * Runs a prepared query and maps the first result row, if there is one, to a CropEntity, returning
 * null for an empty result. Column indexes are resolved by name once, each optional column is
 * null-checked, and the entity is built from the values in constructor order. The cursor is closed
 * and the query released in the finally block whether mapping succeeds or throws.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.CropEntity;

import java.util.concurrent.Callable;

class CropDao_Impl$20 implements Callable<CropEntity> {

    /**
     * Gives access to the database the query runs on.
     */
    public final CropDao_Impl dao;
    /**
     * Bound query owned here and released at the end of call, so the instance is good for one
     * call.
     */
    public final RoomSQLiteQuery query;

    public CropDao_Impl$20(CropDao_Impl crop, RoomSQLiteQuery statement)
    {
        dao = crop;
        query = statement;
    }

    @Override
    public final CropEntity call()
    {
        // The arguments false and null mean the cursor is not copied and no cancellation signal is
        // used.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        CropEntity entity;
        try
        {
            // Each lookup throws if the column is missing, so a query selecting fewer crop columns
            // fails here before any row is read.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_uuid");
            int foreignUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_cross_table_foreign_uuid");
            int oldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_old_id");
            int sowingDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_sowing_date");
            int harvestDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_harvest_date");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_name");
            int varietyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_variety");
            int yieldValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_yield_value");
            int yieldUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_yield_units");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_updated_at");
            int deletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_deleted_at");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_source");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_color");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_sync");
            entity = null;
            // Only the first row is mapped; extra rows are skipped and an empty cursor leaves
            // entity null.
            if(cursor.moveToFirst())
            {
                String uuid;
                String foreignUuid;
                int oldId;
                String sowingDate;
                String harvestDate;
                String name;
                String variety;
                Double yieldValue;
                String yieldUnits;
                String createdAt;
                String updatedAt;
                boolean deleted;
                String source;
                uuid = cursor.getString(uuidIndex);
                foreignUuid = cursor.getString(foreignUuidIndex);
                oldId = cursor.getInt(oldIdIndex);
                // A SQL NULL in an optional column maps to a Java null instead of whatever
                // getString or getDouble would return for it.
                if(cursor.isNull(sowingDateIndex))
                    sowingDate = null;
                else
                    sowingDate = cursor.getString(sowingDateIndex);
                if(cursor.isNull(harvestDateIndex))
                    harvestDate = null;
                else
                    harvestDate = cursor.getString(harvestDateIndex);
                name = cursor.getString(nameIndex);
                if(cursor.isNull(varietyIndex))
                    variety = null;
                else
                    variety = cursor.getString(varietyIndex);
                // Boxing into Double lets an absent yield stay null, distinct from a stored 0.0.
                if(cursor.isNull(yieldValueIndex))
                    yieldValue = null;
                else
                    yieldValue = Double.valueOf(cursor.getDouble(yieldValueIndex));
                if(cursor.isNull(yieldUnitsIndex))
                    yieldUnits = null;
                else
                    yieldUnits = cursor.getString(yieldUnitsIndex);
                createdAt = cursor.getString(createdAtIndex);
                updatedAt = cursor.getString(updatedAtIndex);
                // crop_deleted_at is treated as an integer flag: 0 gives false, any other value
                // such as 1 gives true.
                if(cursor.getInt(deletedAtIndex) != 0)
                    deleted = true;
                else
                    deleted = false;
                if(cursor.isNull(sourceIndex))
                    source = null;
                else
                    source = cursor.getString(sourceIndex);
                // Color and sync are read inline with no null check, unlike the other optional
                // fields.
                entity = new CropEntity(uuid, foreignUuid, oldId, sowingDate, harvestDate, name, variety, yieldValue, yieldUnits, createdAt, updatedAt, deleted, source, cursor.getString(colorIndex), cursor.getString(syncIndex));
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
