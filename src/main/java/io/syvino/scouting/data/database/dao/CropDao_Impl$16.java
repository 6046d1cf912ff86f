/*
 * Runs a prepared crop query on the database held by the DAO and turns every result row into a
 * CropEntity, returned in cursor order. Column positions are looked up by name once, then each row
 * is read with null checks on the optional columns before the entity is built. The cursor and the
 * query are both given up in the finally block, so one instance serves a single call.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.CropEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CropDao_Impl$16 implements Callable<List<CropEntity>> {

    /**
     * Supplies the database that the query is run against.
     */
    public final CropDao_Impl dao;
    /**
     * Bound query owned by this callable; it is released at the end of call.
     */
    public final RoomSQLiteQuery query;

    public CropDao_Impl$16(CropDao_Impl crop, RoomSQLiteQuery statement)
    {
        dao = crop;
        query = statement;
    }

    @Override
    public final List<CropEntity> call()
    {
        // The false and null arguments ask for no copy of the cursor and no cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try
        {
            // Each lookup throws if the result lacks the named column, so the query must select
            // every crop column under these names; the order of the columns in the query does not
            // matter.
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
            // Sized to the row count so the list does not grow while it is filled.
            ArrayList result = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                String uuid = cursor.getString(uuidIndex);
                String foreignUuid = cursor.getString(foreignUuidIndex);
                int oldId = cursor.getInt(oldIdIndex);
                String sowingDate;
                // Optional columns are checked with isNull first so a SQL NULL becomes a Java null
                // rather than whatever getString would return.
                if(cursor.isNull(sowingDateIndex))
                    sowingDate = null;
                else
                    sowingDate = cursor.getString(sowingDateIndex);
                String harvestDate;
                if(cursor.isNull(harvestDateIndex))
                    harvestDate = null;
                else
                    harvestDate = cursor.getString(harvestDateIndex);
                String name = cursor.getString(nameIndex);
                String variety;
                if(cursor.isNull(varietyIndex))
                    variety = null;
                else
                    variety = cursor.getString(varietyIndex);
                // Boxed Double keeps a missing yield distinct from a stored 0.0.
                Double yieldValue;
                if(cursor.isNull(yieldValueIndex))
                    yieldValue = null;
                else
                    yieldValue = Double.valueOf(cursor.getDouble(yieldValueIndex));
                String yieldUnits;
                if(cursor.isNull(yieldUnitsIndex))
                    yieldUnits = null;
                else
                    yieldUnits = cursor.getString(yieldUnitsIndex);
                String createdAt = cursor.getString(createdAtIndex);
                String updatedAt = cursor.getString(updatedAtIndex);
                boolean deleted;
                String source;
                // crop_deleted_at is read as an integer flag: 0 gives false, any other value such
                // as 1 gives true.
                if(cursor.getInt(deletedAtIndex) != 0)
                    deleted = true;
                else
                    deleted = false;
                if(cursor.isNull(sourceIndex))
                    source = null;
                else
                    source = cursor.getString(sourceIndex);
                result.add(new CropEntity(uuid, foreignUuid, oldId, sowingDate, harvestDate, name, variety, yieldValue, yieldUnits, createdAt, updatedAt, deleted, source, cursor.getString(colorIndex), cursor.getString(syncIndex)));
            }
            return result;
        }
        finally
        {
            // Closing the cursor and then releasing the query gives back both resources even when
            // a row fails to map.
            cursor.close();
            query.release();
        }
    }
}
