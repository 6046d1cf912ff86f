/*
 * Runs a prepared Room query and turns every result row into a FieldsWithLabelAndCrop, combining
 * field columns, area and NDVI figures, an optional crop and a required centroid. The callable
 * looks up all column positions once by name. It then walks the cursor, building a FieldEntity, an
 * optional CropEntity and the wrapper for each row. The owning FieldDao_Impl supplies the database
 * and the bbox and centroid converters. The query comes from the caller and is released together
 * with the cursor once the call ends, whether it returns or throws.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.CropEntity;
import io.syvino.scouting.data.database.entity.FieldEntity;
import io.syvino.scouting.data.database.relations.FieldsWithLabelAndCrop;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FieldDao_Impl$41 implements Callable<List<FieldsWithLabelAndCrop>> {
    /**
     * Source of the database handle and of the converters that parse the bbox and centroid text.
     */
    public final FieldDao_Impl daoImpl;
    /**
     * Bound query executed by call; it is released in the finally block, so an instance serves a
     * single call.
     */
    public final RoomSQLiteQuery query;

    public FieldDao_Impl$41(FieldDao_Impl fieldDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.daoImpl = fieldDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final List<FieldsWithLabelAndCrop> call() {
        // Runs without a cancellation signal and without copying the cursor, so rows are read
        // directly while the cursor is open.
        Cursor cursor = DBUtil.query(this.daoImpl.__db, this.query, false, null);
        try {
            // Every column is resolved by name before the loop. If a column is missing from the
            // result set, getColumnIndexOrThrow throws before any row is read, and the finally
            // block still frees the cursor and the query.
            int fieldUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_uuid");
            int fieldOldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_old_id");
            int fieldTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_title");
            int fieldIndexNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_index_number");
            int fieldCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_created_at");
            int fieldUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_updated_at");
            int fieldSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field_sync");
            int bboxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bbox");
            int groupUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupUUID");
            int areaFieldIndex = CursorUtil.getColumnIndexOrThrow(cursor, "areaField");
            int ndviAvgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ndviAvg");
            int ndviStdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ndviStd");
            int lastCleanDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastCleanDate");
            int lastCleanSourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastCleanSourceID");
            int crossRefUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crossRefUUID");
            int geomIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geom");
            int createAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createAt");
            int centroidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "centroid");
            int cropUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_uuid");
            int cropCrossTableForeignUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_cross_table_foreign_uuid");
            int cropOldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_old_id");
            int cropSowingDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_sowing_date");
            int cropHarvestDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_harvest_date");
            int cropNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_name");
            int cropVarietyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_variety");
            int cropYieldValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_yield_value");
            int cropYieldUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_yield_units");
            int cropCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_created_at");
            int cropUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_updated_at");
            int cropDeletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_deleted_at");
            int cropSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_source");
            int cropColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_color");
            int cropSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_sync");

            // Sized to the row count; the list stays empty when the query returns no rows.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String bbox = cursor.isNull(bboxIndex) ? null : cursor.getString(bboxIndex);
                // A NULL bbox column skips the converter and leaves the list null rather than
                // empty.
                List bboxList = bbox == null ? null : this.daoImpl.__bboxConverter.toBboxList(bbox);
                // groupUUID, areaField and crossRefUUID are read without a NULL check. The
                // optional NDVI, date, geom and createAt columns map NULL to null.
                String groupUuid = cursor.getString(groupUuidIndex);
                double areaField = cursor.getDouble(areaFieldIndex);
                // NDVI values are boxed so that a NULL column stays distinct from a real 0.0.
                Double ndviAvg = cursor.isNull(ndviAvgIndex) ? null : Double.valueOf(cursor.getDouble(ndviAvgIndex));
                Double ndviStd = cursor.isNull(ndviStdIndex) ? null : Double.valueOf(cursor.getDouble(ndviStdIndex));
                String lastCleanDate = cursor.isNull(lastCleanDateIndex) ? null : cursor.getString(lastCleanDateIndex);
                String lastCleanSourceId = cursor.isNull(lastCleanSourceIdIndex) ? null : cursor.getString(lastCleanSourceIdIndex);
                String crossRefUuid = cursor.getString(crossRefUuidIndex);
                String geom = cursor.isNull(geomIndex) ? null : cursor.getString(geomIndex);
                String createAt = cursor.isNull(createAtIndex) ? null : cursor.getString(createAtIndex);
                String centroidJson = cursor.isNull(centroidIndex) ? null : cursor.getString(centroidIndex);
                // The centroid converter is called even with a null string, and its result, not
                // the raw column, decides whether the row can be built.
                Centroid centroid = this.daoImpl.__centroidConverter.toCentroid(centroidJson);
                if (centroid != null) {
                    // Title is the only field column checked for NULL. Once any crop column is
                    // non-NULL, a CropEntity is built, reading its required columns directly. Its
                    // deleted flag is an integer column: 1 or any other non-zero value becomes
                    // true, and 0 becomes false.
                    FieldEntity fieldEntity = new FieldEntity(
                            cursor.getString(fieldUuidIndex),
                            cursor.getInt(fieldOldIdIndex),
                            cursor.isNull(fieldTitleIndex) ? null : cursor.getString(fieldTitleIndex),
                            cursor.getInt(fieldIndexNumberIndex),
                            cursor.getString(fieldCreatedAtIndex),
                            cursor.getString(fieldUpdatedAtIndex),
                            cursor.getString(fieldSyncIndex)
                    );
                    // No crop is attached when every crop column is null
                    CropEntity cropEntity = (
                            cursor.isNull(cropUuidIndex) &&
                                    cursor.isNull(cropCrossTableForeignUuidIndex) &&
                                    cursor.isNull(cropOldIdIndex) &&
                                    cursor.isNull(cropSowingDateIndex) &&
                                    cursor.isNull(cropHarvestDateIndex) &&
                                    cursor.isNull(cropNameIndex) &&
                                    cursor.isNull(cropVarietyIndex) &&
                                    cursor.isNull(cropYieldValueIndex) &&
                                    cursor.isNull(cropYieldUnitsIndex) &&
                                    cursor.isNull(cropCreatedAtIndex) &&
                                    cursor.isNull(cropUpdatedAtIndex) &&
                                    cursor.isNull(cropDeletedAtIndex) &&
                                    cursor.isNull(cropSourceIndex) &&
                                    cursor.isNull(cropColorIndex) &&
                                    cursor.isNull(cropSyncIndex)) ? null : new CropEntity(
                            cursor.getString(cropUuidIndex),
                            cursor.getString(cropCrossTableForeignUuidIndex),
                            cursor.getInt(cropOldIdIndex),
                            cursor.isNull(cropSowingDateIndex) ? null : cursor.getString(cropSowingDateIndex),
                            cursor.isNull(cropHarvestDateIndex) ? null : cursor.getString(cropHarvestDateIndex),
                            cursor.getString(cropNameIndex),
                            cursor.isNull(cropVarietyIndex) ? null : cursor.getString(cropVarietyIndex),
                            cursor.isNull(cropYieldValueIndex) ? null : Double.valueOf(cursor.getDouble(cropYieldValueIndex)),
                            cursor.isNull(cropYieldUnitsIndex) ? null : cursor.getString(cropYieldUnitsIndex),
                            cursor.getString(cropCreatedAtIndex),
                            cursor.getString(cropUpdatedAtIndex),
                            cursor.getInt(cropDeletedAtIndex) != 0,
                            cursor.isNull(cropSourceIndex) ? null : cursor.getString(cropSourceIndex),
                            cursor.getString(cropColorIndex),
                            cursor.getString(cropSyncIndex)
                    );
                    // The wrapper keeps geom and createAt as raw strings. The crop argument is
                    // null when every crop column in the row was NULL.
                    result.add(new FieldsWithLabelAndCrop(
                            fieldEntity,
                            bboxList,
                            cropEntity,
                            areaField,
                            ndviAvg,
                            ndviStd,
                            groupUuid,
                            lastCleanDate,
                            crossRefUuid,
                            geom,
                            createAt,
                            centroid,
                            lastCleanSourceId
                    ));
                } else {
                    // A null centroid stops the whole load: the exception leaves call, no partial
                    // list is returned, and the cursor and query are still released.
                    throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
                }
            }
            // Elements follow cursor order, one per row.
            return result;
        } finally {
            // Runs on success and on any exception, so a failed column lookup or centroid check
            // still closes the cursor and releases the query.
            cursor.close();
            this.query.release();
        }
    }
}
