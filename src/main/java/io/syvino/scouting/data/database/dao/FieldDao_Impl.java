/*
 * Reads and writes field rows and their cross_reference links, which tie a field to a season and
 * folder, and joins them with field_last_clean_date and crop rows for the app's data models.
 * Suspending methods build a RoomSQLiteQuery, bind the arguments in placeholder order, and hand it
 * with a numbered callable to CoroutinesRoom.execute. Flow methods hand it to
 * CoroutinesRoom.createFlow with the tables whose changes re-run it. Writes run their callable
 * with the transaction flag set. getFieldBboxByCrossUUID and getFieldsDataFromUUIDs instead query
 * on the calling thread and map the cursor themselves. Most reads drop rows whose sync column
 * equals a caller-supplied status, using !=.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import io.syvino.scouting.data.database.converters.BboxConverter;
import io.syvino.scouting.data.database.converters.CentroidConverter;
import io.syvino.scouting.data.database.converters.GeometryConverter;
import io.syvino.scouting.data.database.entity.FieldEntity;
import io.syvino.scouting.data.database.relations.CrossEntityForUpload;
import io.syvino.scouting.data.database.relations.FieldData;
import io.syvino.scouting.data.database.relations.FieldForUpload;
import io.syvino.scouting.data.database.relations.FieldWithAllDataBbox;
import io.syvino.scouting.data.database.relations.FieldWithCropData;
import io.syvino.scouting.data.database.relations.FieldWithGeometry;
import io.syvino.scouting.data.database.relations.FieldsWithBbox;
import io.syvino.scouting.data.database.relations.FieldsWithLabel;
import io.syvino.scouting.data.database.relations.FieldsWithLabelAndCrop;
import io.syvino.scouting.data.database.relations.NdviMinMaxSTDData;
import io.syvino.scouting.data.database.relations.RequestCleanDateData;
import io.syvino.scouting.data.database.relations.SeasonAverageNdviData;
import io.syvino.scouting.data.database.relations.SelectFieldData;
import io.syvino.scouting.datamanager.models.FieldModel;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of FieldDao over field, cross_reference, field_last_clean_date and crop.
 * Every method but the two blocking reads hands its work to a FieldDao_Impl$N callable. The
 * callables reach the database and the converters under two names each (database and __db,
 * bboxConverter and __bboxConverter, centroidConverter and __centroidConverter), which hold the
 * same instances.
 */
public final class FieldDao_Impl implements FieldDao {
  /**
   * Every query, adapter and shared statement in this DAO is bound to this database. Each
   * CoroutinesRoom call receives it directly, and each adapter and statement gets it in the
   * constructor.
   */
  public final RoomDatabase __db;

  /**
   * Set in the constructor to the same object as __db, so either name reaches the same database.
   */
  public final RoomDatabase database;

  /**
   * Turns the stored bbox text column into a List<Double>. The two blocking reads call it
   * directly.
   */
  public final BboxConverter __bboxConverter = new BboxConverter();

  /**
   * None of the methods below read a centroid column themselves, so the callables are what use
   * this instance.
   */
  public final CentroidConverter __centroidConverter = new CentroidConverter();

  /**
   * Unlike the bbox and centroid converters, this one has no second field holding it.
   */
  public final GeometryConverter __geometryConverter = new GeometryConverter();

  /**
   * Field initialisers run top to bottom, so this copies the already built __bboxConverter. If it
   * were declared above that field, it would copy null.
   */
  public final BboxConverter bboxConverter = __bboxConverter;

  /**
   * Takes the same instance as __centroidConverter. Like bboxConverter, it relies on being
   * declared after the field it copies.
   */
  public final CentroidConverter centroidConverter = __centroidConverter;

  // INSERT OR IGNORE for insertField: an existing field_uuid keeps its row.
  public final EntityInsertionAdapter<FieldEntity> insertionAdapter;

  /**
   * Assigned last in the constructor, from $10 and $11 below.
   */
  public final EntityUpsertionAdapter<FieldEntity> upsertionAdapter;

  // The shared statements carry the names their callables read; the comment on each gives the
  // statement it holds.
  // UPDATE field SET field_title = ? WHERE field_old_id = ? (updateFieldName, $13)
  public final SharedSQLiteStatement updateCrossRefSyncStatement;

  // DELETE FROM cross_reference WHERE cross_reference_old_id = ? (deleteField, $14)
  public final SharedSQLiteStatement updateFieldSyncStatement;

  // DELETE FROM cross_reference WHERE cross_reference_uuid = ? (deleteCrossReferenceFieldByUUDI, $15)
  public final SharedSQLiteStatement updateFieldNameStatement;

  // UPDATE field SET field_title = ? WHERE field_uuid = ? (updateFieldNameByUUID, $16)
  public final SharedSQLiteStatement deleteFieldStatement;

  // UPDATE field SET field_title = ?, field_sync = ? WHERE field_uuid = ? (updateFieldNameWithSync, $17)
  public final SharedSQLiteStatement deleteCrossRefStatement;

  // UPDATE cross_reference SET cross_reference_sync =? WHERE ... (updateCrossRefSyncStatus, $18)
  public final SharedSQLiteStatement updateFieldNameWithSyncStatement;

  // UPDATE field SET field_sync = ? WHERE field_uuid IN (...) (updateFieldSyncStatusByCrossRefUuid, $19)
  public final SharedSQLiteStatement updateFieldSyncStatusByCrossRefStatement;

  // UPDATE field SET field_sync = ? WHERE field.field_uuid = ? (updateFieldSyncStatus, $20)
  public final SharedSQLiteStatement deleteFieldsByUuidsStatement;

  /**
   * Builds every adapter and shared statement once, against the given database, and keeps them for
   * the DAO's lifetime. A SharedSQLiteStatement reuses one compiled statement across calls instead
   * of compiling its SQL each time.
   */
  public FieldDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Aliases __db so callables may read the database under either name.
    this.database = __db;
    // Held as insertionAdapter, which insertField's callable $12 can reach through this instance.
    this.insertionAdapter = new FieldDao_Impl$1(__db);
    this.updateCrossRefSyncStatement = new FieldDao_Impl$2(__db);
    this.updateFieldSyncStatement = new FieldDao_Impl$3(__db);
    this.updateFieldNameStatement = new FieldDao_Impl$4(__db);
    this.deleteFieldStatement = new FieldDao_Impl$5(__db);
    this.deleteCrossRefStatement = new FieldDao_Impl$6(__db);
    this.updateFieldNameWithSyncStatement = new FieldDao_Impl$7(__db);
    this.deleteFieldsByUuidsStatement = new FieldDao_Impl$8(__db);
    // The assignment order here does not follow the field declaration order, so each line must be
    // read on its own to see which class fills which field.
    this.updateFieldSyncStatusByCrossRefStatement = new FieldDao_Impl$9(__db);
    // Upsert tries the plain INSERT ($10) first and falls back to the UPDATE ($11) on a key
    // conflict.
    this.upsertionAdapter = new EntityUpsertionAdapter<FieldEntity>(new FieldDao_Impl$10(__db), new FieldDao_Impl$11(__db));
  }

  /**
   * Runs as a non-transactional read through $40. The cancellation signal lets a cancelled
   * coroutine abort the running query.
   */
  @Override
  public Object getFieldModelByUuid(final String crossRefUuid,
      final Continuation<? super FieldModel> $completion) {
    // Uses an inner join, so a cross_reference uuid whose field row is missing returns no row,
    // just like an unknown uuid.
    final String _sql = "SELECT field.field_uuid AS fieldUuid, field.field_title AS fieldName, cross_reference.cross_reference_uuid AS crossRefUuid FROM field JOIN cross_reference ON cross_reference.cross_reference_field_uuid = field.field_uuid WHERE cross_reference.cross_reference_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, crossRefUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction. A single SELECT gains nothing from one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$40(this, _statement), $completion);
  }

  /**
   * The SQL is assembled at call time because the IN list needs one placeholder per folder uuid.
   */
  @Override
  public Object getSelectFields(final String seasonUuid, final List<String> folderUuids,
      final Continuation<? super List<SelectFieldData>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The LEFT JOIN keeps links that have no clean-date row; sourceId and lastCleanDate are then
    // NULL for them.
    _stringBuilder.append("SELECT field.field_title AS fieldName,field.field_uuid AS fieldUuid,cross_reference.cross_reference_area AS fieldArea,cross_reference.cross_reference_uuid AS crossRefUuid, cross_reference.cross_reference_geom AS fieldGeom, field_last_clean_date.source_id AS sourceId, field_last_clean_date.date AS lastCleanDate FROM field JOIN cross_reference ON cross_reference.cross_reference_field_uuid = field.field_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_season_uuid = ? AND cross_reference.cross_reference_folder_uuid IN (");
    final int _inputSize = folderUuids.size();
    // For three folders this appends "?,?,?", giving "IN (?,?,?) ". An empty list leaves "IN () ",
    // which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count. For three folders that is 1 + 3 = 4:
    // the season at 1 and the folders at 2, 3 and 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
    int _argIndex = 1;
    _statement.bindString(_argIndex, seasonUuid);
    // Folder uuids start at 2 because index 1 already holds the season. They are bound in the
    // list's iteration order.
    _argIndex = 2;
    for (String _item : folderUuids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$31(this, _statement), $completion);
  }

  /**
   * Returns the non-excluded links of one season inside the given folders, ordered by field uuid.
   * The mapping is done in $42.
   */
  @Override
  public Object getFieldsWithLabel(final String selectedSeasonUUId, final String status,
      final List<String> folderUuids, final Continuation<? super List<FieldsWithLabel>> $completion) {
    // Bound in SQL order: the season, then one uuid per folder, then the status.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT field.*,cross_reference.cross_reference_bbox AS bbox,cross_reference_folder_uuid AS groupUUID, field_last_clean_date.date AS lastCleanDate, field_last_clean_date.source_id AS lastCleanSourceId, cross_reference.cross_reference_uuid AS crossRefUUID, cross_reference.cross_reference_geom AS geom FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_season_uuid = ? AND cross_reference.cross_reference_folder_uuid IN (");
    final int _inputSize = folderUuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The status placeholder comes after the IN list, so its index depends on the number of
    // folders.
    _stringBuilder.append(") AND cross_reference.cross_reference_sync != ? ORDER BY field.field_uuid ");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2 + _inputSize);
    int _argIndex = 1;
    _statement.bindString(_argIndex, selectedSeasonUUId);
    _argIndex = 2;
    for (String _item : folderUuids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Set explicitly rather than taken from the loop's counter, although both agree. With two
    // folders the status goes to 2 + 2 = 4.
    _argIndex = 2 + _inputSize;
    _statement.bindString(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$42(this, _statement), $completion);
  }

  /**
   * Lists every non-excluded link of one season with its clean-date statistics and any
   * non-excluded crop. It is ordered by field uuid and mapped by $41.
   */
  @Override
  public Object getFieldsWithLabelAndCrop(final String selectedSeasonUUId, final String status,
      final Continuation<? super List<FieldsWithLabelAndCrop>> $completion) {
    // status appears twice in the SQL, so it is bound at 1 and 3.
    final String _sql = "SELECT field.*,cross_reference.cross_reference_bbox AS bbox,cross_reference_folder_uuid AS groupUUID, cross_reference_area AS areaField,field_last_clean_date.ndvi_avg AS ndviAvg, field_last_clean_date.ndvi_std AS ndviStd, field_last_clean_date.date AS lastCleanDate, field_last_clean_date.source_id AS lastCleanSourceID, cross_reference.cross_reference_uuid AS crossRefUUID, cross_reference.cross_reference_geom AS geom,field.field_created_at AS createAt,cross_reference.cross_reference_centroid AS centroid,filtered_crop.* FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid LEFT JOIN (SELECT * FROM crop WHERE crop.crop_sync != ?) AS filtered_crop ON filtered_crop.crop_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_season_uuid = ? AND cross_reference.cross_reference_sync != ? ORDER BY field.field_uuid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, status);
    _argIndex = 2;
    _statement.bindString(_argIndex, selectedSeasonUUId);
    _argIndex = 3;
    // The first and third placeholders both take status. The first filters crop_sync in the
    // subquery and the third filters cross_reference_sync.
    _statement.bindString(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$41(this, _statement), $completion);
  }

  /**
   * Gives the smallest and largest ndvi_std across a season's clean-date rows; the result is
   * mapped by $38.
   */
  @Override
  public Object getMinMaxSeasonNdviStd(final String selectedSeasonUUId,
      final Continuation<? super NdviMinMaxSTDData> $completion) {
    // Aggregates without GROUP BY always return exactly one row. When the season has no clean-date
    // rows, both values are NULL.
    final String _sql = "SELECT MIN(field_last_clean_date.ndvi_std) AS minNdviStd, MAX(field_last_clean_date.ndvi_std) AS maxNdviStd FROM field_last_clean_date JOIN cross_reference ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_season_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, selectedSeasonUUId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$38(this, _statement), $completion);
  }

  /**
   * Averages ndvi_max and ndvi_min over a season's clean-date rows; the result is mapped by $33.
   */
  @Override
  public Object getSeasonAverageNdvi(final String selectedSeasonUUId,
      final Continuation<? super SeasonAverageNdviData> $completion) {
    // COUNT(column) skips NULLs, so NULL values count in neither the sum nor the divisor. With no
    // rows, SUM is NULL, so each average comes back NULL rather than failing on a zero divisor.
    final String _sql = "SELECT SUM(field_last_clean_date.ndvi_max) / COUNT(field_last_clean_date.ndvi_max) AS seasonAverageNdviMax, SUM(field_last_clean_date.ndvi_min) / COUNT(field_last_clean_date.ndvi_min) AS seasonAverageNdviMin FROM field_last_clean_date JOIN cross_reference ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_season_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, selectedSeasonUUId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$33(this, _statement), $completion);
  }

  /**
   * Counts joined rows rather than distinct fields. A field with two matching links in the season
   * and folders counts as 2.
   */
  @Override
  public Object getFieldCount(final String selectedSeasonUUId, final List<String> folderUuids,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid WHERE cross_reference.cross_reference_season_uuid =? AND cross_reference.cross_reference_folder_uuid IN (");
    final int _inputSize = folderUuids.size();
    // Same IN construction as getSelectFields: one placeholder per folder, and an empty list
    // counts nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
    int _argIndex = 1;
    _statement.bindString(_argIndex, selectedSeasonUUId);
    _argIndex = 2;
    for (String _item : folderUuids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$26(this, _statement), $completion);
  }

  /**
   * Matches the sync status with = here, unlike the != filters elsewhere. A field whose status
   * differs yields no row.
   */
  @Override
  public Object getUserFieldSyncIdByUuid(final String fieldUUID, final String syncStatus,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT field_old_id FROM field WHERE field_uuid = ? AND field_sync = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, fieldUUID);
    _argIndex = 2;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$25(this, _statement), $completion);
  }

  /**
   * Looks up a field by its field_old_id. The mapping is done in $36.
   */
  @Override
  public Object getFieldUuidById(final int fieldId,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT field_uuid FROM field WHERE field_old_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long, since SQLite binds integers as 64-bit values.
    _statement.bindLong(_argIndex, fieldId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$36(this, _statement), $completion);
  }

  /**
   * Returns a Flow that re-runs $32 with this one bound statement each time field, cross_reference
   * or field_last_clean_date changes. crop is not listed because the query never reads it.
   */
  @Override
  public Flow<FieldData> getFieldDataByCrossRefUuidFlow(final String selectedFieldCrossRefUUId) {
    // The LEFT JOIN keeps the row when the link has no clean-date entry, in which case
    // lastCleanSourceId is NULL.
    final String _sql = "SELECT field.field_title AS fieldName, field.field_old_id AS fieldId,field.field_uuid AS fieldUuid,cross_reference.cross_reference_area AS fieldArea,cross_reference.cross_reference_geom AS fieldGeom, cross_reference.cross_reference_uuid AS crossRefUuid, cross_reference.cross_reference_old_id AS crossRefId, cross_reference.cross_reference_old_id AS crossRefId, cross_reference.cross_reference_bbox AS crossRefBbox, cross_reference.cross_reference_centroid AS centroid, cross_reference.cross_reference_sharing_code AS sharingCodeId, field_last_clean_date.source_id AS lastCleanSourceId FROM field JOIN cross_reference ON cross_reference.cross_reference_field_uuid = field.field_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_uuid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, selectedFieldCrossRefUUId);
    // The false flag reads outside a transaction. The table array decides which invalidations
    // trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"field", "cross_reference", "field_last_clean_date"}, new FieldDao_Impl$32(this, _statement));
  }

  /**
   * Reads cross_reference alone, so the stored centroid is returned even when no field row joins
   * to it. The mapping is done in $34.
   */
  @Override
  public Object getFieldCentroidByUuid(final String selectedFieldCrossRefUUId,
      final Continuation<? super Centroid> $completion) {
    final String _sql = "SELECT cross_reference.cross_reference_centroid AS centroid FROM cross_reference  WHERE cross_reference.cross_reference_uuid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, selectedFieldCrossRefUUId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$34(this, _statement), $completion);
  }

  /**
   * Selects the same three columns as getFieldModelByUuid, with the join written from the other
   * side. As an inner join it matches the same rows. The mapping is done in $43.
   */
  @Override
  public Object getFieldModelByCrossUuid(final String crossRefUuid,
      final Continuation<? super FieldModel> $completion) {
    final String _sql = "SELECT field.field_uuid AS fieldUuid, field.field_title AS fieldName, cross_reference.cross_reference_uuid AS crossRefUuid FROM cross_reference JOIN field ON field.field_uuid = cross_reference.cross_reference_field_uuid WHERE cross_reference.cross_reference_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, crossRefUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$43(this, _statement), $completion);
  }

  /**
   * Watches four tables and re-runs $39 whenever any of them changes. status is bound twice: once
   * for the crop subquery and once for the link filter.
   */
  @Override
  public Flow<List<FieldWithAllDataBbox>> getFieldsWithBboxFlow(final String status) {
    // GROUP BY field_uuid collapses each field to one row. When a field has several links or
    // crops, SQLite takes the bare columns from one row of the group, so only one crop per field
    // reaches the result.
    final String _sql = "SELECT field.*, cross_reference.cross_reference_bbox AS bbox, cross_reference.cross_reference_area AS areaField, cross_reference.cross_reference_folder_uuid AS groupUUID,cross_reference.cross_reference_geom_updated_at AS geomUpdatedAt, filtered_crop.crop_uuid AS crop_uuid,filtered_crop.crop_cross_table_foreign_uuid AS crop_fieldForeignUuid,filtered_crop.crop_old_id AS crop_oldId, filtered_crop.crop_sowing_date AS crop_sowingDate, filtered_crop.crop_harvest_date AS crop_harvestDate,filtered_crop.crop_name AS crop_cropName, filtered_crop.crop_variety AS crop_variety, filtered_crop.crop_yield_value AS crop_yieldValue,filtered_crop.crop_yield_units AS crop_yieldValueUnits, filtered_crop.crop_created_at AS crop_createdAt, filtered_crop.crop_updated_at AS crop_updatedAt,filtered_crop.crop_deleted_at AS crop_isDeleted, filtered_crop.crop_source AS crop_source, filtered_crop.crop_color AS crop_color,filtered_crop.crop_sync AS crop_syncStatus, field_last_clean_date.date AS lastCleanDate, field_last_clean_date.source_id AS lastCleanSourceID FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid LEFT JOIN (SELECT * FROM crop WHERE crop.crop_sync != ?) AS filtered_crop ON filtered_crop.crop_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_sync != ? GROUP BY field.field_uuid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, status);
    _argIndex = 2;
    _statement.bindString(_argIndex, status);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"field", "cross_reference", "field_last_clean_date", "crop"}, new FieldDao_Impl$39(this, _statement));
  }

  /**
   * Same shape as getFieldsWithBboxFlow, limited to one season and without the clean-date join.
   * That is why only three tables are watched.
   */
  @Override
  public Flow<List<FieldWithAllDataBbox>> getFieldsWithBboxBySeasonFlow(final String status,
      final String seasonUUID) {
    final String _sql = "SELECT field.*, cross_reference.cross_reference_bbox AS bbox, cross_reference.cross_reference_area AS areaField, cross_reference.cross_reference_folder_uuid AS groupUUID, filtered_crop.crop_uuid AS crop_uuid,filtered_crop.crop_cross_table_foreign_uuid AS crop_fieldForeignUuid,filtered_crop.crop_old_id AS crop_oldId, filtered_crop.crop_sowing_date AS crop_sowingDate, filtered_crop.crop_harvest_date AS crop_harvestDate,filtered_crop.crop_name AS crop_cropName, filtered_crop.crop_variety AS crop_variety, filtered_crop.crop_yield_value AS crop_yieldValue,filtered_crop.crop_yield_units AS crop_yieldValueUnits, filtered_crop.crop_created_at AS crop_createdAt, filtered_crop.crop_updated_at AS crop_updatedAt,filtered_crop.crop_deleted_at AS crop_isDeleted, filtered_crop.crop_source AS crop_source, filtered_crop.crop_color AS crop_color,filtered_crop.crop_sync AS crop_syncStatus FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid LEFT JOIN (SELECT * FROM crop WHERE crop.crop_sync != ?) AS filtered_crop ON filtered_crop.crop_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_sync != ? AND cross_reference.cross_reference_season_uuid == ? GROUP BY field.field_uuid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, status);
    _argIndex = 2;
    _statement.bindString(_argIndex, status);
    _argIndex = 3;
    // The season takes the third placeholder, after the two status bindings, matching its position
    // at the end of the WHERE clause.
    _statement.bindString(_argIndex, seasonUUID);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"field", "cross_reference", "crop"}, new FieldDao_Impl$46(this, _statement));
  }

  /**
   * Blocking read on the caller's thread. It returns the bbox and folder uuid of one non-excluded
   * link in the given season, or null when no row matches.
   */
  @Override
  public FieldsWithBbox getFieldBboxByCrossUUID(final String crossUuid, final String status,
      final String seasonUUID) {
    final String _sql = "SELECT cross_reference.cross_reference_bbox AS bbox, cross_reference_folder_uuid AS groupUUID FROM field JOIN cross_reference ON cross_reference.cross_reference_field_uuid = field.field_uuid WHERE cross_reference.cross_reference_uuid = ? AND cross_reference.cross_reference_sync != ? AND cross_reference.cross_reference_season_uuid == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, crossUuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, status);
    _argIndex = 3;
    _statement.bindString(_argIndex, seasonUUID);
    // Room throws here if a suspending transaction is active, so this blocking query never runs
    // inside one.
    __db.assertNotSuspendingTransaction();
    // Passes no cancellation signal and asks for no copy of the cursor, so the cursor is read
    // directly below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column 0 is bbox and column 1 groupUUID; only the first row is read.
      final FieldsWithBbox _result;
      if (_cursor.moveToFirst()) {
        final String _tmp = _cursor.isNull(0) ? null : _cursor.getString(0);
        // A NULL bbox column stays null instead of being handed to the converter.
        final List<Double> _tmpBbox = _tmp == null ? null : __bboxConverter.toBboxList(_tmp);
        final String _tmpGroupUUID = _cursor.getString(1);
        _result = new FieldsWithBbox(_tmpBbox,_tmpGroupUUID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The finally block closes the cursor and releases the pooled statement even when mapping
      // throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A write, so $22 runs with the transaction flag set.
   */
  @Override
  public Object upsertField(final FieldEntity field,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$22(this, field), $completion);
  }

  /**
   * The whole list goes to $21 inside one transaction, so an exception part way through leaves
   * none of the list committed.
   */
  @Override
  public Object upsertFields(final List<FieldEntity> field,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$21(this, field), $completion);
  }

  /**
   * Reads cross_reference alone for the given link uuids. The mapping is done in $27.
   */
  @Override
  public Object getFieldCleanDateRequestData(final List<String> crossRefUuids,
      final Continuation<? super List<RequestCleanDateData>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT cross_reference.cross_reference_uuid AS crossRefUuid, cross_reference.cross_reference_field_id AS fieldId, cross_reference.cross_reference_season_id AS seasonId, cross_reference.cross_reference_folder_uuid AS folderUuid, cross_reference.cross_reference_source AS source, cross_reference.cross_reference_geom AS geom  FROM cross_reference WHERE cross_reference.cross_reference_uuid IN (");
    final int _inputSize = crossRefUuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Unlike the folder queries there is no leading argument, so the argument count is just the
    // list size. Two uuids bind at 1 and 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : crossRefUuids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$27(this, _statement), $completion);
  }

  /**
   * Blocking read that maps the cursor itself. It returns every non-excluded link of the given
   * field uuids, with bbox converted to a list.
   */
  @Override
  public List<FieldWithGeometry> getFieldsDataFromUUIDs(final String status,
      final Set<String> keys) {
    // Bound in SQL order: one uuid per key first, then the status.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT field.field_uuid AS fieldUUID, field.field_title AS fieldName, field.field_index_number AS indexNumber, cross_reference.cross_reference_bbox AS bbox, cross_reference.cross_reference_geom AS geom, cross_reference.cross_reference_area AS areaField, cross_reference.cross_reference_created_at AS createAt FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid WHERE field.field_uuid IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND cross_reference.cross_reference_sync != ? ");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
    int _argIndex = 1;
    // Binding follows the Set's iteration order. Since all keys feed one IN list, that order does
    // not change which rows match.
    for (String _item : keys) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // With two keys, the status lands at 1 + 2 = 3, the placeholder after the IN list.
    _argIndex = 1 + _inputSize;
    _statement.bindString(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is pre-sized to the cursor's row count, and it stays empty when nothing matches.
      final List<FieldWithGeometry> _result = new ArrayList<FieldWithGeometry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are read by position, in the order of the SELECT list: uuid, name, index number,
        // bbox, geom, area and created-at.
        final String _tmpFieldUUID = _cursor.getString(0);
        final String _tmpFieldName = _cursor.isNull(1) ? null : _cursor.getString(1);
        final int _tmpIndexNumber = _cursor.getInt(2);
        final String _tmp = _cursor.isNull(3) ? null : _cursor.getString(3);
        final List<Double> _tmpBbox = _tmp == null ? null : __bboxConverter.toBboxList(_tmp);
        final String _tmpGeom = _cursor.isNull(4) ? null : _cursor.getString(4);
        // A NULL area is kept as a null Double rather than read as 0.
        final Double _tmpAreaField = _cursor.isNull(5) ? null : _cursor.getDouble(5);
        final String _tmpCreateAt = _cursor.isNull(6) ? null : _cursor.getString(6);
        _result.add(new FieldWithGeometry(_tmpFieldUUID,_tmpFieldName,_tmpIndexNumber,_tmpBbox,_tmpGeom,_tmpAreaField,_tmpCreateAt));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets field_sync on the single field with the given uuid, through $20 inside a transaction.
   */
  @Override
  public Object updateFieldSyncStatus(final String syncStatus, final String fieldUUID,
      final Continuation<? super Unit> $completion) {
    // $20 binds its two strings at 1 and 2 in the order given.
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$20(this, syncStatus, fieldUUID), $completion);
  }

  /**
   * Writes field_sync for the fields selected by its statement's IN clause. The cross reference
   * uuid goes to $19 with the status.
   */
  @Override
  public Object updateFieldSyncStatusByCrossRefUuid(final String syncStatus,
      final String crossRefUuid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$19(this, syncStatus, crossRefUuid), $completion);
  }

  /**
   * Changes the sync status of a cross_reference row, not a field, through $18.
   */
  @Override
  public Object updateCrossRefSyncStatus(final String syncStatus, final String crossRefUUID,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$18(this, syncStatus, crossRefUUID), $completion);
  }

  /**
   * Deletes the cross_reference row with that old id. Its statement touches cross_reference only,
   * so the field row stays.
   */
  @Override
  public Object deleteField(final int crossRefId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$14(this, crossRefId), $completion);
  }

  /**
   * Removes one cross_reference row by uuid through $15. As with deleteField, the field row is
   * left in place.
   */
  @Override
  public Object deleteCrossReferenceFieldByUUDI(final String crossRefUUID,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$15(this, crossRefUUID), $completion);
  }

  /**
   * Returns a Flow over four tables that emits one row per non-excluded link and crop pair. There
   * is no GROUP BY, so a link with three crops appears three times.
   */
  @Override
  public Flow<List<FieldWithCropData>> getAllCropsWithFieldsFlow(final String status) {
    final String _sql = "SELECT field.field_title AS fieldName,cross_reference.cross_reference_area AS fieldArea,cross_reference.cross_reference_uuid AS crossRefUuid, cross_reference.cross_reference_old_id AS crossRefId, cross_reference.cross_reference_folder_uuid AS folderUuid, cross_reference.cross_reference_season_uuid AS seasonUuid, cross_reference.cross_reference_geom AS fieldGeom, synced_crops.crop_name AS cropName, synced_crops.crop_uuid AS cropUuid, synced_crops.crop_yield_value AS yield, synced_crops.crop_harvest_date AS harvestDate, synced_crops.crop_sowing_date AS sowingDate, synced_crops.crop_color AS cropColor, field_last_clean_date.ndvi_avg AS ndviAvg, field_last_clean_date.ndvi_max AS ndviMax, field_last_clean_date.ndvi_min AS ndviMin, field_last_clean_date.ndvi_std AS ndviSTD, field_last_clean_date.source_id AS sourceId, field_last_clean_date.date AS lastCleanDate FROM field JOIN cross_reference ON cross_reference.cross_reference_field_uuid = field.field_uuid LEFT JOIN (SELECT * FROM crop WHERE crop_sync != ?) AS synced_crops ON synced_crops.crop_cross_table_foreign_uuid = cross_reference.cross_reference_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, status);
    _argIndex = 2;
    _statement.bindString(_argIndex, status);
    // Both placeholders take status: the first filters the crop subquery and the second filters
    // the links.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"field", "cross_reference", "crop", "field_last_clean_date"}, new FieldDao_Impl$30(this, _statement));
  }

  /**
   * Lists cross_reference rows whose sync differs from syncStatus, mapped by $29. No join is made,
   * so links whose field row is gone still appear.
   */
  @Override
  public Object getCrossRefForUpload(final String syncStatus,
      final Continuation<? super List<CrossEntityForUpload>> $completion) {
    final String _sql = "SELECT cross_reference.cross_reference_uuid AS crossRefUuid,cross_reference.cross_reference_field_uuid AS crossFieldUuid, cross_reference.cross_reference_old_id AS crossRefId, cross_reference.cross_reference_folder_uuid AS folderUuid, cross_reference.cross_reference_season_id AS seasonId, cross_reference.cross_reference_area AS area, cross_reference.cross_reference_geom AS geom, cross_reference.cross_reference_source AS source, cross_reference.cross_reference_geom_updated_at AS geomUpdate, cross_reference.cross_reference_created_at AS createdAt, cross_reference.cross_reference_updated_at AS updatedAt, cross_reference.cross_reference_sync AS syncStatus FROM cross_reference WHERE cross_reference_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$29(this, _statement), $completion);
  }

  /**
   * Lists field rows whose sync differs from status, independent of any link. The mapping is done
   * in $28.
   */
  @Override
  public Object getFieldsForUpload(final String status,
      final Continuation<? super List<FieldForUpload>> $completion) {
    final String _sql = "SELECT field.field_uuid AS fieldUuid, field.field_title AS fieldName, field.field_old_id AS fieldId, field.field_sync AS fieldSyncStatus FROM field WHERE field.field_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$28(this, _statement), $completion);
  }

  /**
   * Unlike updateFieldName, this matches by uuid, also writes field_sync, and returns an Integer
   * produced by $17.
   */
  @Override
  public Object updateFieldNameWithSync(final String newFieldName, final String syncStatus,
      final String fieldUUID, final Continuation<? super Integer> $completion) {
    // $17 binds its three strings at 1, 2 and 3 in the order given.
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$17(this, newFieldName, syncStatus, fieldUUID), $completion);
  }

  /**
   * Renames by field uuid through $16 and returns an Integer from it. The sync column is left
   * unchanged.
   */
  @Override
  public Object updateFieldNameByUUID(final String newFieldName, final String fieldUUID,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$16(this, newFieldName, fieldUUID), $completion);
  }

  /**
   * Matches on field_old_id rather than the uuid.
   */
  @Override
  public Object updateFieldName(final String newFieldName, final int fieldId,
      final Continuation<? super Unit> $completion) {
    // $13 binds the name at 1 and the old id at 2.
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$13(this, newFieldName, fieldId), $completion);
  }

  /**
   * The whole uuid list goes to $47 inside one transaction.
   */
  @Override
  public Object deleteFieldsByUuids(final List<String> fieldUuids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$47(this, fieldUuids), $completion);
  }

  /**
   * There is nothing to bind, so the query is acquired with zero arguments. The filter keeps every
   * field whose old id is anything other than -1.
   */
  @Override
  public Object getAllMergeFieldsUuids(final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT field_uuid FROM field WHERE field_old_id != -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$23(this, _statement), $completion);
  }

  /**
   * Returns the uuids of every field whose sync differs from the given status. The mapping is done
   * in $24.
   */
  @Override
  public Object getAllLocalFieldsUuids(final String syncStatus,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT field_uuid FROM field WHERE field_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$24(this, _statement), $completion);
  }

  /**
   * Counts links that have this uuid and exactly this status, using =. A result of 0 means the
   * link is missing or has another status.
   */
  @Override
  public Object countCrossRefSynchronized(final String uuid, final String status,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM cross_reference WHERE cross_reference.cross_reference_uuid = ? AND cross_reference.cross_reference_sync = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$45(this, _statement), $completion);
  }

  /**
   * $12 runs in a transaction. Per the adapter's INSERT OR IGNORE, an existing field_uuid leaves
   * the stored row unchanged.
   */
  @Override
  public Object insertField(final FieldEntity field,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new FieldDao_Impl$12(this, field), $completion);
  }

  /**
   * Maps a link uuid to its cross_reference_old_id through $35.
   */
  @Override
  public Object getCrossRefIdByCrossRefUuid(final String crossUuid,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT cross_reference.cross_reference_old_id FROM cross_reference  WHERE cross_reference.cross_reference_uuid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, crossUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$35(this, _statement), $completion);
  }

  /**
   * Reverse of getCrossRefIdByCrossRefUuid. The int id is bound as a long.
   */
  @Override
  public Object getCrossRefUuidByCrossRefId(final int crossId,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT cross_reference.cross_reference_uuid FROM cross_reference  WHERE cross_reference.cross_reference_old_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, crossId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$37(this, _statement), $completion);
  }

  /**
   * The inner join means a link is found only while its field row exists.
   */
  @Override
  public Object getCrossRefByFieldUuid(final String fieldUuid,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT cross_reference.cross_reference_uuid FROM cross_reference JOIN field ON field.field_uuid = cross_reference.cross_reference_field_uuid WHERE field_uuid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, fieldUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FieldDao_Impl$44(this, _statement), $completion);
  }
}
