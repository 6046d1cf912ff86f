/*
 * Implements CrossReferenceDao over the cross_reference table of a RoomDatabase, covering writes
 * (insert, upsert, sharing-code update, delete by uuid) and reads (count, total area, uuid lists,
 * geometry timestamps, rows by season). Each public method builds or acquires its SQL and binds
 * arguments on the calling thread. It then hands a companion Callable to CoroutinesRoom.execute,
 * which suspends the caller until the work is done. The Callables reach back into this object
 * through its public fields for the database, converters, adapters and shared statement. Writes
 * pass true so they run as a transaction; reads pass false plus a cancellation signal, so
 * cancelling the coroutine can abort the query.
 */
package io.syvino.scouting.data.database.dao;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.converters.BboxConverter;
import io.syvino.scouting.data.database.converters.CentroidConverter;
import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity;
import io.syvino.scouting.data.database.relations.CrossReferenceGeomInfo;
import io.syvino.scouting.network.models.Centroid;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CrossReferenceDao_Impl implements CrossReferenceDao {
  // Every companion Callable reads this field directly to open cursors, compile statements and
  // begin or end transactions.
  public final RoomDatabase __db;

  // Turns the bbox list into the single text value stored in cross_reference_bbox and back; all
  // three bind methods and the row reader in $11 rely on the same format.
  public final BboxConverter __bboxConverter = new BboxConverter();

  // Converts Centroid to and from text; a null text result is bound as SQL NULL.
  public final CentroidConverter __centroidConverter = new CentroidConverter();

  // Used only by insertCrossEntity through $5; its INSERT OR IGNORE leaves an existing row with
  // the same key as it was.
  public final EntityInsertionAdapter<FieldSeasonGroupEntity> __insertionAdapterOfFieldSeasonGroupEntity;

  // One compiled UPDATE reused across calls; each acquire must be paired with a release, as $6
  // does in its finally block.
  public final SharedSQLiteStatement __preparedStmtOfUpdateSharingCode;

  // Used by both upsert methods; pairs a plain insert with an update adapter.
  public final EntityUpsertionAdapter<FieldSeasonGroupEntity> __upsertionAdapterOfFieldSeasonGroupEntity;

  // All adapters and the shared statement are created once here and share the same database, so
  // they must not be swapped after construction.
  public CrossReferenceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFieldSeasonGroupEntity = new EntityInsertionAdapter<FieldSeasonGroupEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order in this list fixes the 1-based bind indexes below; adding a column
        // needs a name here, an extra ?, and a matching bind line.
        return "INSERT OR IGNORE INTO `cross_reference` (`cross_reference_uuid`,`cross_reference_old_id`,`cross_reference_field_id`,`cross_reference_season_id`,`cross_reference_folder_uuid`,`cross_reference_field_uuid`,`cross_reference_season_uuid`,`cross_reference_source`,`cross_reference_is_deleted`,`cross_reference_area`,`cross_reference_created_at`,`cross_reference_updated_at`,`cross_reference_bbox`,`cross_reference_geom_updated_at`,`cross_reference_operations_viewed_at`,`cross_reference_country_id`,`cross_reference_active_pa_info_uuid`,`cross_reference_is_activated`,`cross_reference_is_active`,`cross_reference_sharing_code`,`cross_reference_geom`,`cross_reference_centroid`,`cross_reference_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FieldSeasonGroupEntity entity) {
        // Columns bound with bindString or bindLong and no null check require the matching getters
        // (uuid, folder, field and season uuids, source, timestamps, sync status) to return
        // values.
        statement.bindString(1, entity.getUuid());
        statement.bindLong(2, entity.getOldId());
        statement.bindLong(3, entity.getFieldUserId());
        statement.bindLong(4, entity.getSeasonId());
        statement.bindString(5, entity.getFolderUuid());
        statement.bindString(6, entity.getFieldUuid());
        statement.bindString(7, entity.getSeasonUuid());
        statement.bindString(8, entity.getSource());
        // Booleans are stored as 1 or 0, and $11 reads any non-zero value back as true.
        final int _tmp = entity.isDeleted() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindDouble(10, entity.getArea());
        statement.bindString(11, entity.getCreatedAt());
        statement.bindString(12, entity.getUpdatedAt());
        // The converted bbox is bound with bindString without a null check, so the converter must
        // return text for every entity.
        final String _tmp_1 = __bboxConverter.fromBboxList(entity.getBbox());
        statement.bindString(13, _tmp_1);
        // Optional values are bound as SQL NULL when absent, which is what the isNull checks in
        // $11 detect on the way back.
        if (entity.getGeomUpdatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getGeomUpdatedAt());
        }
        if (entity.getOperationsViewedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getOperationsViewedAt());
        }
        if (entity.getCountryId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getCountryId());
        }
        if (entity.getActivePaInfoUuid() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getActivePaInfoUuid());
        }
        final int _tmp_2 = entity.isActivated() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        final int _tmp_3 = entity.isActive() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        if (entity.getSharingCodeId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getSharingCodeId());
        }
        if (entity.getGeom() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getGeom());
        }
        // The centroid goes through the converter first, and the null check applies to the
        // converted text, not to the Centroid itself.
        final Centroid _tmp_4 = entity.getCentroid();
        final String _tmp_5 = __centroidConverter.fromCentroid(_tmp_4);
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_5);
        }
        statement.bindString(23, entity.getSyncStatus());
      }
    };
    // Supplies the UPDATE used by updateCrossSharingCodeByUuids, with the sharing code first and
    // the old id second.
    this.__preparedStmtOfUpdateSharingCode = new CrossReferenceDao_Impl$2(__db);
    // Inserts each entity and updates the existing row on a key conflict
    this.__upsertionAdapterOfFieldSeasonGroupEntity = new EntityUpsertionAdapter<FieldSeasonGroupEntity>(new EntityInsertionAdapter<FieldSeasonGroupEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A plain INSERT, so a key conflict throws instead of being skipped; that failure is what
        // switches the upsertion adapter to the UPDATE below.
        return "INSERT INTO `cross_reference` (`cross_reference_uuid`,`cross_reference_old_id`,`cross_reference_field_id`,`cross_reference_season_id`,`cross_reference_folder_uuid`,`cross_reference_field_uuid`,`cross_reference_season_uuid`,`cross_reference_source`,`cross_reference_is_deleted`,`cross_reference_area`,`cross_reference_created_at`,`cross_reference_updated_at`,`cross_reference_bbox`,`cross_reference_geom_updated_at`,`cross_reference_operations_viewed_at`,`cross_reference_country_id`,`cross_reference_active_pa_info_uuid`,`cross_reference_is_activated`,`cross_reference_is_active`,`cross_reference_sharing_code`,`cross_reference_geom`,`cross_reference_centroid`,`cross_reference_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FieldSeasonGroupEntity entity) {
        // Same 23 positions and null handling as the INSERT OR IGNORE adapter; any change to one
        // bind method must be mirrored in the other two.
        statement.bindString(1, entity.getUuid());
        statement.bindLong(2, entity.getOldId());
        statement.bindLong(3, entity.getFieldUserId());
        statement.bindLong(4, entity.getSeasonId());
        statement.bindString(5, entity.getFolderUuid());
        statement.bindString(6, entity.getFieldUuid());
        statement.bindString(7, entity.getSeasonUuid());
        statement.bindString(8, entity.getSource());
        final int _tmp = entity.isDeleted() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindDouble(10, entity.getArea());
        statement.bindString(11, entity.getCreatedAt());
        statement.bindString(12, entity.getUpdatedAt());
        final String _tmp_1 = __bboxConverter.fromBboxList(entity.getBbox());
        statement.bindString(13, _tmp_1);
        if (entity.getGeomUpdatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getGeomUpdatedAt());
        }
        if (entity.getOperationsViewedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getOperationsViewedAt());
        }
        if (entity.getCountryId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getCountryId());
        }
        if (entity.getActivePaInfoUuid() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getActivePaInfoUuid());
        }
        final int _tmp_2 = entity.isActivated() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        final int _tmp_3 = entity.isActive() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        if (entity.getSharingCodeId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getSharingCodeId());
        }
        if (entity.getGeom() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getGeom());
        }
        final Centroid _tmp_4 = entity.getCentroid();
        final String _tmp_5 = __centroidConverter.fromCentroid(_tmp_4);
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_5);
        }
        statement.bindString(23, entity.getSyncStatus());
      }
    }, new EntityDeletionOrUpdateAdapter<FieldSeasonGroupEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites all 23 columns but matches the row only when uuid, field uuid, season uuid and
        // folder uuid all equal the entity's; a conflicting row that differs in any of those four
        // is left unchanged.
        return "UPDATE `cross_reference` SET `cross_reference_uuid` = ?,`cross_reference_old_id` = ?,`cross_reference_field_id` = ?,`cross_reference_season_id` = ?,`cross_reference_folder_uuid` = ?,`cross_reference_field_uuid` = ?,`cross_reference_season_uuid` = ?,`cross_reference_source` = ?,`cross_reference_is_deleted` = ?,`cross_reference_area` = ?,`cross_reference_created_at` = ?,`cross_reference_updated_at` = ?,`cross_reference_bbox` = ?,`cross_reference_geom_updated_at` = ?,`cross_reference_operations_viewed_at` = ?,`cross_reference_country_id` = ?,`cross_reference_active_pa_info_uuid` = ?,`cross_reference_is_activated` = ?,`cross_reference_is_active` = ?,`cross_reference_sharing_code` = ?,`cross_reference_geom` = ?,`cross_reference_centroid` = ?,`cross_reference_sync` = ? WHERE `cross_reference_uuid` = ? AND `cross_reference_field_uuid` = ? AND `cross_reference_season_uuid` = ? AND `cross_reference_folder_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FieldSeasonGroupEntity entity) {
        // Positions 1 to 23 fill the SET list in the same order as the insert; positions 24 to 27
        // fill the WHERE clause.
        statement.bindString(1, entity.getUuid());
        statement.bindLong(2, entity.getOldId());
        statement.bindLong(3, entity.getFieldUserId());
        statement.bindLong(4, entity.getSeasonId());
        statement.bindString(5, entity.getFolderUuid());
        statement.bindString(6, entity.getFieldUuid());
        statement.bindString(7, entity.getSeasonUuid());
        statement.bindString(8, entity.getSource());
        final int _tmp = entity.isDeleted() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindDouble(10, entity.getArea());
        statement.bindString(11, entity.getCreatedAt());
        statement.bindString(12, entity.getUpdatedAt());
        final String _tmp_1 = __bboxConverter.fromBboxList(entity.getBbox());
        statement.bindString(13, _tmp_1);
        if (entity.getGeomUpdatedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getGeomUpdatedAt());
        }
        if (entity.getOperationsViewedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getOperationsViewedAt());
        }
        if (entity.getCountryId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getCountryId());
        }
        if (entity.getActivePaInfoUuid() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getActivePaInfoUuid());
        }
        final int _tmp_2 = entity.isActivated() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        final int _tmp_3 = entity.isActive() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        if (entity.getSharingCodeId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getSharingCodeId());
        }
        if (entity.getGeom() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getGeom());
        }
        final Centroid _tmp_4 = entity.getCentroid();
        final String _tmp_5 = __centroidConverter.fromCentroid(_tmp_4);
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_5);
        }
        statement.bindString(23, entity.getSyncStatus());
        // The WHERE values come from the same entity as the SET values, so these four identifiers
        // are written back unchanged on the matched row.
        statement.bindString(24, entity.getUuid());
        statement.bindString(25, entity.getFieldUuid());
        statement.bindString(26, entity.getSeasonUuid());
        statement.bindString(27, entity.getFolderUuid());
      }
    });
  }

  // Runs $5; inserting an entity whose key already exists completes normally without changing the
  // stored row.
  @Override
  public Object insertCrossEntity(final FieldSeasonGroupEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new CrossReferenceDao_Impl$5(this, entity), $completion);
  }

  // Runs $8, which inserts the entity or, on a key conflict, updates the row that matches its four
  // identifiers.
  @Override
  public Object upsertCrossEntity(final FieldSeasonGroupEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new CrossReferenceDao_Impl$8(this, entity), $completion);
  }

  // Runs $7, so the whole list is written in one transaction; one failing entity rolls back all of
  // them.
  @Override
  public Object upsertCrossEntities(final List<FieldSeasonGroupEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new CrossReferenceDao_Impl$7(this, entities), $completion);
  }

  // Rows are selected by cross_reference_old_id equal to oldId, and every such row receives the
  // new sharing code.
  @Override
  public Object updateCrossSharingCodeByUuids(final int sharingCode, final int oldId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new CrossReferenceDao_Impl$6(this, sharingCode, oldId), $completion);
  }

  // The IN clause is sized to the list inside $15 when it runs, not here.
  @Override
  public Object deleteCrossEntitiesByUuids(final List<String> uuids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new CrossReferenceDao_Impl$15(this, uuids), $completion);
  }

  // The query is acquired here and released by $12 after the count is read.
  @Override
  public Object getRowCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM cross_reference";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CrossReferenceDao_Impl$12(this, _statement), $completion);
  }

  // Completes with null when the table is empty, because SUM over no rows yields NULL.
  @Override
  public Object getTotalArea(final Continuation<? super Float> $completion) {
    final String _sql = "SELECT SUM(cross_reference_area) FROM cross_reference";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CrossReferenceDao_Impl$13(this, _statement), $completion);
  }

  // Returns uuids of rows whose sync status is not excludedStatus; the status is bound as the only
  // argument.
  @Override
  public Object getAllLocalCrossEntitiesUuids(final String excludedStatus,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT cross_reference_uuid FROM cross_reference WHERE cross_reference_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, excludedStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CrossReferenceDao_Impl$10(this, _statement), $completion);
  }

  // Rows with old id -1 are left out; every other old id qualifies.
  @Override
  public Object getAllMergeCrossEntitiesUuids(final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT cross_reference_uuid FROM cross_reference WHERE cross_reference_old_id != -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CrossReferenceDao_Impl$9(this, _statement), $completion);
  }

  // Returns one uuid and geometry timestamp pair for each listed uuid that has a row; unknown
  // uuids are simply missing from the result.
  @Override
  public Object getAllCrossUuidAndGeomUpdatedAt(final List<String> crossUuids,
      final Continuation<? super List<CrossReferenceGeomInfo>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT cross_reference_uuid, cross_reference_geom_updated_at FROM cross_reference WHERE cross_reference_uuid IN (");
    // One placeholder per uuid; for example, ["a","b"] produces IN (?,?), with "a" bound at
    // position 1 and "b" at position 2.
    final int _inputSize = crossUuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query is acquired with exactly as many arguments as placeholders, so the bind loop below
    // fills every slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : crossUuids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CrossReferenceDao_Impl$14(this, _statement), $completion);
  }

  // Returns every full row for the season; $11 reads the columns by name and builds the entities.
  @Override
  public Object getAllCrossBySeasonUUID(final String seasonUUID,
      final Continuation<? super List<FieldSeasonGroupEntity>> $completion) {
    final String _sql = "SELECT * FROM cross_reference WHERE cross_reference_season_uuid= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, seasonUUID);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CrossReferenceDao_Impl$11(this, _statement), $completion);
  }
}
