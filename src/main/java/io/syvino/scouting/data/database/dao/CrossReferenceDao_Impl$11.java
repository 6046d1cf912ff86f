/*
 * Turns every row of a season query into a FieldSeasonGroupEntity with all 23 cross_reference
 * columns. Column positions are looked up by name once, before the loop. Each row is then read
 * column by column, turning stored values back into Java types: int flags become booleans, bbox
 * text becomes a list through the DAO's converter, and centroid text becomes a Centroid. Columns
 * the insert binds as NULL are checked with isNull first, so they come back as null rather than a
 * default. The finished objects are returned in cursor order, and the cursor and query are always
 * closed and released.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the query bound by getAllCrossBySeasonUUID and the owning DAO, whose database and
 * converters the loop uses.
 */
class CrossReferenceDao_Impl$11 implements Callable<List<FieldSeasonGroupEntity>> {
  private final RoomSQLiteQuery query;

  private final CrossReferenceDao_Impl dao;

  CrossReferenceDao_Impl$11(CrossReferenceDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  public List<FieldSeasonGroupEntity> call() throws Exception {
    final RoomDatabase _db = this.dao.__db;
    final RoomSQLiteQuery _statement = this.query;
    // The query is a SELECT *, so the cursor can carry every column, but only the names below are
    // read.
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a name is missing from the result, so renaming a column in
      // the table without updating this list fails on the first read, not silently.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_uuid");
      final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_old_id");
      final int _cursorIndexOfFieldUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_field_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_season_id");
      final int _cursorIndexOfFolderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_folder_uuid");
      final int _cursorIndexOfFieldUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_field_uuid");
      final int _cursorIndexOfSeasonUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_season_uuid");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_source");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_is_deleted");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_area");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_updated_at");
      final int _cursorIndexOfBbox = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_bbox");
      final int _cursorIndexOfGeomUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_geom_updated_at");
      final int _cursorIndexOfOperationsViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_operations_viewed_at");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_country_id");
      final int _cursorIndexOfActivePaInfoUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_active_pa_info_uuid");
      final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_is_activated");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_is_active");
      final int _cursorIndexOfSharingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_sharing_code");
      final int _cursorIndexOfGeom = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_geom");
      final int _cursorIndexOfCentroid = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_centroid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cross_reference_sync");
      // Capacity comes from the row count; a season with no rows yields an empty list.
      final List<FieldSeasonGroupEntity> _result = new ArrayList<FieldSeasonGroupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FieldSeasonGroupEntity _item;
        final String _tmpUuid;
        // Text and int columns without a null check match the columns the insert always binds with
        // a value, so they are expected to be present in every row.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final int _tmpOldId;
        _tmpOldId = _cursor.getInt(_cursorIndexOfOldId);
        final int _tmpFieldUserId;
        _tmpFieldUserId = _cursor.getInt(_cursorIndexOfFieldUserId);
        final int _tmpSeasonId;
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
        final String _tmpFolderUuid;
        _tmpFolderUuid = _cursor.getString(_cursorIndexOfFolderUuid);
        final String _tmpFieldUuid;
        _tmpFieldUuid = _cursor.getString(_cursorIndexOfFieldUuid);
        final String _tmpSeasonUuid;
        _tmpSeasonUuid = _cursor.getString(_cursorIndexOfSeasonUuid);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpIsDeleted;
        final int _tmp;
        // Booleans are stored as integers; any non-zero value reads as true, so 1 gives true and 0
        // gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp != 0;
        final double _tmpArea;
        // Area is read as a double, the same type bindDouble wrote, so no precision is lost here.
        _tmpArea = _cursor.getDouble(_cursorIndexOfArea);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmp_1;
        // The raw bbox text is passed straight to the DAO's BboxConverter, which must understand
        // the same format its fromBboxList produced on insert.
        _tmp_1 = _cursor.getString(_cursorIndexOfBbox);
        final List<Double> _tmpBbox;
        _tmpBbox = dao.__bboxConverter.toBboxList(_tmp_1);
        final String _tmpGeomUpdatedAt;
        // Each nullable column is tested first, so a stored NULL becomes a Java null instead of
        // whatever the cursor's getter would return for it.
        if (_cursor.isNull(_cursorIndexOfGeomUpdatedAt)) {
          _tmpGeomUpdatedAt = null;
        } else {
          _tmpGeomUpdatedAt = _cursor.getString(_cursorIndexOfGeomUpdatedAt);
        }
        final String _tmpOperationsViewedAt;
        if (_cursor.isNull(_cursorIndexOfOperationsViewedAt)) {
          _tmpOperationsViewedAt = null;
        } else {
          _tmpOperationsViewedAt = _cursor.getString(_cursorIndexOfOperationsViewedAt);
        }
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          // The int is boxed into an Integer only when present, keeping the country id null for
          // rows stored with NULL.
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        final String _tmpActivePaInfoUuid;
        if (_cursor.isNull(_cursorIndexOfActivePaInfoUuid)) {
          _tmpActivePaInfoUuid = null;
        } else {
          _tmpActivePaInfoUuid = _cursor.getString(_cursorIndexOfActivePaInfoUuid);
        }
        final boolean _tmpIsActivated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsActivated);
        _tmpIsActivated = _tmp_2 != 0;
        final boolean _tmpIsActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_3 != 0;
        final Integer _tmpSharingCodeId;
        if (_cursor.isNull(_cursorIndexOfSharingCode)) {
          _tmpSharingCodeId = null;
        } else {
          _tmpSharingCodeId = _cursor.getInt(_cursorIndexOfSharingCode);
        }
        final String _tmpGeom;
        if (_cursor.isNull(_cursorIndexOfGeom)) {
          _tmpGeom = null;
        } else {
          _tmpGeom = _cursor.getString(_cursorIndexOfGeom);
        }
        final Centroid _tmpCentroid;
        final String _tmp_4;
        // A NULL centroid column is still passed to the converter as null, so the converter
        // decides what a missing centroid becomes.
        if (_cursor.isNull(_cursorIndexOfCentroid)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCentroid);
        }
        _tmpCentroid = dao.__centroidConverter.toCentroid(_tmp_4);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        // Arguments must stay in the entity constructor's parameter order; every value is typed,
        // but swapping two of the same type, such as two uuid strings, would not be caught.
        _item = new FieldSeasonGroupEntity(_tmpUuid,_tmpOldId,_tmpFieldUserId,_tmpSeasonId,_tmpFolderUuid,_tmpFieldUuid,_tmpSeasonUuid,_tmpSource,_tmpIsDeleted,_tmpArea,_tmpCreatedAt,_tmpUpdatedAt,_tmpBbox,_tmpGeomUpdatedAt,_tmpOperationsViewedAt,_tmpCountryId,_tmpActivePaInfoUuid,_tmpIsActivated,_tmpIsActive,_tmpSharingCodeId,_tmpGeom,_tmpCentroid,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a read or a converter throws, so the cursor never stays open and the query is
      // always released.
      _cursor.close();
      _statement.release();
    }
  }
}
