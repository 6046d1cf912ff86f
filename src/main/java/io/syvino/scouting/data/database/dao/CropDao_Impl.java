/*
 * Moves crop and common_crop rows between SQLite and entities for the suspend and Flow methods of
 * CropDao. A read builds a pooled RoomSQLiteQuery, binds its arguments from position 1, and hands
 * it with a cancellation signal to CoroutinesRoom.execute, or to createFlow, which reruns it
 * whenever a listed table changes. A write passes a Callable to execute with its second argument
 * true, opens its own transaction inside it, and commits only after the adapter or shared
 * statement returns, so a throw rolls that call back. bindCrop and bindCommonCrop hold the column
 * positions that the insert, upsert and update statements share.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import io.syvino.scouting.data.database.entity.CommonCropEntity;
import io.syvino.scouting.data.database.entity.CropEntity;
import io.syvino.scouting.data.database.relations.CropData;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of CropDao over the crop and common_crop tables. The CropDao_Impl$N
 * callables read the database through the database field; writes that no piece covers are written
 * inline here.
 */
public final class CropDao_Impl implements CropDao {
  /**
   * Passed to each adapter and shared statement at construction; the inline callables begin and
   * end their transactions on this same instance.
   */
  public final RoomDatabase database;

  // INSERT OR IGNORE: an existing crop_uuid keeps its row.
  public final EntityInsertionAdapter<CropEntity> __insertionAdapterOfCropEntity;

  /**
   * On a crop_uuid conflict this adapter rewrites every column from the entity, unlike the
   * insertion adapter, which leaves the existing row as it is.
   */
  public final EntityUpsertionAdapter<CropEntity> __upsertionAdapterOfCropEntity;

  /**
   * The same insert-then-update scheme for common_crop, keyed on common_crop_uuid.
   */
  public final EntityUpsertionAdapter<CommonCropEntity> __upsertionAdapterOfCommonCropEntity;

  /**
   * Shared statements are built once and reused; each use pairs acquire with release in a finally
   * block, so the next call can take the statement again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteUserCropByUuid;

  /**
   * updateUserCropSyncStatus binds syncStatus at position 1 and uuid at position 2 of this
   * statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUserCropSyncStatus;

  /**
   * Every adapter and shared statement is built here once, so each later DAO call only binds
   * values and runs them.
   */
  public CropDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfCropEntity = new EntityInsertionAdapter<CropEntity>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `crop` (`crop_uuid`,`crop_cross_table_foreign_uuid`,`crop_old_id`,`crop_sowing_date`,`crop_harvest_date`,`crop_name`,`crop_variety`,`crop_yield_value`,`crop_yield_units`,`crop_created_at`,`crop_updated_at`,`crop_deleted_at`,`crop_source`,`crop_color`,`crop_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Reusing bindCrop keeps the insertion binding in the same column order as the SQL column
      // list.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CropEntity entity) {
        bindCrop(statement, entity);
      }
    };
    this.__preparedStmtOfDeleteUserCropByUuid = new CropDao_Impl$2(database);
    this.__preparedStmtOfUpdateUserCropSyncStatus = new CropDao_Impl$3(database);
    // Upsert tries the plain INSERT first and falls back to the UPDATE on a key conflict.
    this.__upsertionAdapterOfCropEntity = new EntityUpsertionAdapter<CropEntity>(new EntityInsertionAdapter<CropEntity>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `crop` (`crop_uuid`,`crop_cross_table_foreign_uuid`,`crop_old_id`,`crop_sowing_date`,`crop_harvest_date`,`crop_name`,`crop_variety`,`crop_yield_value`,`crop_yield_units`,`crop_created_at`,`crop_updated_at`,`crop_deleted_at`,`crop_source`,`crop_color`,`crop_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CropEntity entity) {
        bindCrop(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<CropEntity>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `crop` SET `crop_uuid` = ?,`crop_cross_table_foreign_uuid` = ?,`crop_old_id` = ?,`crop_sowing_date` = ?,`crop_harvest_date` = ?,`crop_name` = ?,`crop_variety` = ?,`crop_yield_value` = ?,`crop_yield_units` = ?,`crop_created_at` = ?,`crop_updated_at` = ?,`crop_deleted_at` = ?,`crop_source` = ?,`crop_color` = ?,`crop_sync` = ? WHERE `crop_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CropEntity entity) {
        bindCrop(statement, entity);
        // Position 16 is the WHERE placeholder; crop_uuid is also set at position 1 to the same
        // value, so the matched row keeps its key. Example: an entity with uuid "a1" binds "a1" at
        // both 1 and 16.
        statement.bindString(16, entity.getUuid());
      }
    });
    this.__upsertionAdapterOfCommonCropEntity = new EntityUpsertionAdapter<CommonCropEntity>(new EntityInsertionAdapter<CommonCropEntity>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `common_crop` (`common_crop_uuid`,`common_crop_old_id`,`common_crop_name`,`common_crop_created_at`,`common_crop_updated_at`,`common_crop_color`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommonCropEntity entity) {
        bindCommonCrop(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<CommonCropEntity>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `common_crop` SET `common_crop_uuid` = ?,`common_crop_old_id` = ?,`common_crop_name` = ?,`common_crop_created_at` = ?,`common_crop_updated_at` = ?,`common_crop_color` = ? WHERE `common_crop_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommonCropEntity entity) {
        bindCommonCrop(statement, entity);
        // Position 7 is the WHERE placeholder after the six SET values, again filled with the
        // entity's own uuid.
        statement.bindString(7, entity.getUuid());
      }
    });
  }

  /**
   * Binds the fifteen crop columns at positions 1 to 15 in the column order of the statements
   * above; isDeleted is stored as 0 or 1 in crop_deleted_at.
   */
  static void bindCrop(@NonNull final SupportSQLiteStatement statement,
      @NonNull final CropEntity entity) {
    // uuid, fieldForeignUuid, cropName, createdAt, updatedAt, color and syncStatus are bound with
    // no null branch, while the nullable columns 4, 5, 7, 8, 9 and 13 get NULL when their value is
    // null.
    statement.bindString(1, entity.getUuid());
    statement.bindString(2, entity.getFieldForeignUuid());
    // oldId is stored as given; getAllMergeCropsUuids leaves out rows whose crop_old_id is -1.
    statement.bindLong(3, entity.getOldId());
    if (entity.getSowingDate() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getSowingDate());
    }
    if (entity.getHarvestDate() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getHarvestDate());
    }
    statement.bindString(6, entity.getCropName());
    if (entity.getVariety() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getVariety());
    }
    if (entity.getYieldValue() == null) {
      statement.bindNull(8);
    } else {
      // yieldValue is boxed, so the null check comes before it is unboxed for bindDouble; for
      // example 12.5 binds as a REAL and null as NULL.
      statement.bindDouble(8, entity.getYieldValue());
    }
    if (entity.getYieldValueUnits() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getYieldValueUnits());
    }
    statement.bindString(10, entity.getCreatedAt());
    statement.bindString(11, entity.getUpdatedAt());
    final int _tmp = entity.isDeleted() ? 1 : 0;
    statement.bindLong(12, _tmp);
    if (entity.getSource() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getSource());
    }
    statement.bindString(14, entity.getColor());
    // crop_sync holds the status string that the crop_sync != ? filters further down compare
    // against.
    statement.bindString(15, entity.getSyncStatus());
  }

  /**
   * Binds the six common_crop columns at positions 1 to 6 for both halves of the common crop
   * upsert; createdAt, updatedAt and color may become NULL, while uuid, oldId and cropName are
   * bound directly.
   */
  static void bindCommonCrop(@NonNull final SupportSQLiteStatement statement,
      @NonNull final CommonCropEntity entity) {
    statement.bindString(1, entity.getUuid());
    statement.bindLong(2, entity.getOldId());
    statement.bindString(3, entity.getCropName());
    if (entity.getCreatedAt() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getCreatedAt());
    }
    if (entity.getUpdatedAt() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getUpdatedAt());
    }
    if (entity.getColor() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getColor());
    }
  }

  /**
   * Emits the whole common_crop table again after each write to that table; a write to crop does
   * not trigger a new emission.
   */
  @Override
  public Flow<List<CommonCropEntity>> getAllCommonCrops() {
    final String _sql = "SELECT * FROM common_crop";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // $24 keeps the statement for every emission and releases it when collected.
    return CoroutinesRoom.createFlow(database, false, new String[] {"common_crop"}, new CropDao_Impl$24(this, _statement));
  }

  @Override
  public Object getCommonCropByUuid(final String cropUuid,
      final Continuation<? super CommonCropEntity> $completion) {
    final String _sql = "SELECT * FROM common_crop WHERE common_crop_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cropUuid);
    // The read runs outside a transaction (second argument false), and cancelling the calling
    // coroutine cancels the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new CropDao_Impl$19(this, _statement), $completion);
  }

  @Override
  public Object getCommonCropsByNames(final List<String> names,
      final Continuation<? super List<CommonCropEntity>> $completion) {
    // One placeholder per name; an empty list gives "IN ()", which matches nothing.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM common_crop WHERE common_crop_name IN (");
    final int _inputSize = names.size();
    // Example: names ["Wheat", "Barley"] gives a size of 2 and SQL ending "IN (?,?)", with Wheat
    // bound at 1 and Barley at 2; a repeated name adds a placeholder, but each matching row still
    // comes back once.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count given to acquire equals the number of placeholders, so every position
    // from 1 to size gets a value in the loop below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : names) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new CropDao_Impl$23(this, _statement), $completion);
  }

  @Override
  public Object getUserCropByUuid(final String cropUuid,
      final Continuation<? super CropEntity> $completion) {
    final String _sql = "SELECT * FROM crop WHERE crop_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cropUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new CropDao_Impl$20(this, _statement), $completion);
  }

  /**
   * Returns crops of every sync status; getLocalUserCrops is the filtered form and uses the same
   * row mapping.
   */
  @Override
  public Object getAllCrops(final Continuation<? super List<CropEntity>> $completion) {
    final String _sql = "SELECT * FROM crop";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new CropDao_Impl$16(this, _statement), $completion);
  }

  @Override
  public Object getCropDataByCrossRefUuid(final String crossUuid,
      final Continuation<? super List<CropData>> $completion) {
    // Only seven columns are selected, renamed for CropData; rows are matched on
    // crop_cross_table_foreign_uuid, the column bindCrop fills from fieldForeignUuid.
    final String _sql = "SELECT crop.crop_uuid AS cropUuid, crop.crop_old_id AS cropId, crop.crop_name AS cropName, crop.crop_color AS color, crop.crop_variety AS variety, crop.crop_harvest_date AS harvestDate, crop.crop_sowing_date AS sowingDate FROM crop WHERE crop.crop_cross_table_foreign_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, crossUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new CropDao_Impl$22(this, _statement), $completion);
  }

  /**
   * Like getCropDataByCrossRefUuid, but it leaves out crops whose crop_sync equals syncStatus and,
   * as a Flow over the crop table, emits again after each change to crop.
   */
  @Override
  public Flow<List<CropData>> getCropDataByCrossRefUuidFlow(final String crossUuid,
      final String syncStatus) {
    final String _sql = "SELECT crop.crop_uuid AS cropUuid, crop.crop_old_id AS cropId, crop.crop_name AS cropName, crop.crop_color AS color, crop.crop_variety AS variety, crop.crop_harvest_date AS harvestDate, crop.crop_sowing_date AS sowingDate FROM crop WHERE crop.crop_cross_table_foreign_uuid = ? AND crop_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, crossUuid);
    _argIndex = 2;
    // Example: arguments ("c7", S) bind "c7" at 1 and S at 2 and yield the crops under c7 whose
    // sync status is anything other than S.
    _statement.bindString(_argIndex, syncStatus);
    return CoroutinesRoom.createFlow(database, false, new String[] {"crop"}, new CropDao_Impl$21(this, _statement));
  }

  @Override
  public Object getUserCropIdByUuid(final String cropUuid,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT crop.crop_old_id FROM crop WHERE crop.crop_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cropUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The return type is a non-null Int, so callers should pass only a uuid that has a
          // row; a missing row resolves to null.
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // Only the first row is read; for a crop stored with crop_old_id 42 the result is 42.
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally frees both even when
          // reading the row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateUserCropSyncStatus(final String syncStatus, final String uuid,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is bound before the transaction begins; the outer finally releases it even
        // if beginTransaction or the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserCropSyncStatus.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, syncStatus);
        _argIndex = 2;
        _stmt.bindString(_argIndex, uuid);
        try {
          database.beginTransaction();
          try {
            // The count of changed rows is dropped, so a uuid that matches no row still completes
            // without error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // If setTransactionSuccessful has not run because the update threw, endTransaction
            // rolls the change back.
            database.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateUserCropSyncStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUserCropByUuid(final String uuid,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Uses the same acquire, bind, transaction and release order as updateUserCropSyncStatus;
        // a uuid with no row deletes nothing and still returns Unit.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserCropByUuid.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uuid);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteUserCropByUuid.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllMergeCropsUuids(final Continuation<? super List<String>> $completion) {
    // Rows written with oldId -1 never appear in this list.
    final String _sql = "SELECT crop_uuid FROM crop WHERE crop_old_id != -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new CropDao_Impl$17(this, _statement), $completion);
  }

  @Override
  public Object getAllLocalCropsUuids(final String syncStatus,
      final Continuation<? super List<String>> $completion) {
    // Example: with stored statuses A, B and A and syncStatus A, only the uuid of the B row comes
    // back.
    final String _sql = "SELECT crop_uuid FROM crop WHERE crop_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new CropDao_Impl$18(this, _statement), $completion);
  }

  @Override
  public Object deleteCropsByUuids(final List<String> cropsUuids,
      final Continuation<? super Unit> $completion) {
    // The uuid list goes to CropDao_Impl$25, run through execute with its second argument true
    // like the other writes in this class.
    return CoroutinesRoom.execute(database, true, new CropDao_Impl$25(this, cropsUuids), $completion);
  }

  @Override
  public Object getLocalUserCrops(final String syncStatus,
      final Continuation<? super List<CropEntity>> $completion) {
    final String _sql = "SELECT * FROM crop WHERE crop.crop_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The same row mapping as getAllCrops.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new CropDao_Impl$16(this, _statement), $completion);
  }

  @Override
  public Object upsertUserCrop(final CropEntity cropEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Beginning the transaction here makes the insert attempt and any fallback update one
        // unit, so a failure in either leaves no partial change.
        database.beginTransaction();
        try {
          __upsertionAdapterOfCropEntity.upsert(cropEntity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertUserCrops(final List<CropEntity> cropEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The whole list goes in under one transaction: an empty list commits nothing, and a
          // uuid repeated within the list keeps its first entity, because the later insert is
          // ignored.
          __insertionAdapterOfCropEntity.insert(cropEntities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertUserCrop(final CropEntity cropEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Single-entity form of insertUserCrops; when the crop_uuid already exists the call
          // changes nothing but still returns Unit.
          __insertionAdapterOfCropEntity.insert(cropEntity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertCommonCrops(final List<CommonCropEntity> commonCropEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Each common crop is upserted in turn inside one transaction; if any upsert throws,
          // endTransaction rolls back the earlier ones in the list too.
          __upsertionAdapterOfCommonCropEntity.upsert(commonCropEntities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
