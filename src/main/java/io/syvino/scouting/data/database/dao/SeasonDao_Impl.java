/*
 * Stores and reads season rows in a Room database on behalf of the SeasonDao interface. Write
 * methods use adapters and shared statements built once in the constructor over the same
 * RoomDatabase. bindSeason fills the nine columns for every insert, update and upsert, and
 * readSeason turns a full row back into a SeasonEntity for each query that selects all columns.
 * Each write runs between beginTransaction and endTransaction, so a throw before
 * setTransactionSuccessful rolls it back. Queries take a pooled RoomSQLiteQuery, bind their
 * arguments, read a cursor and close it; one-shot queries release the query in finally, while the
 * two Flow queries keep it for repeated runs.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.SeasonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of SeasonDao over the season table. Suspend methods run their callables
 * through CoroutinesRoom; the methods that are not suspend block the calling thread.
 */
public final class SeasonDao_Impl implements SeasonDao {
  /**
   * Database shared by every adapter and query below; all transactions, statements and cursors go
   * through it.
   */
  public final RoomDatabase __db;

  /**
   * Used by insertSeasons with the INSERT OR ABORT statement built in the constructor.
   */
  public final EntityInsertionAdapter<SeasonEntity> __insertionAdapterOfSeasonEntity;

  /**
   * Used by deleteSeason; it matches rows on season_uuid alone.
   */
  public final EntityDeletionOrUpdateAdapter<SeasonEntity> __deletionAdapterOfSeasonEntity;

  /**
   * Used by updateSeason; it rewrites all nine columns of the row whose season_uuid matches.
   */
  public final EntityDeletionOrUpdateAdapter<SeasonEntity> __updateAdapterOfSeasonEntity;

  /**
   * Reusable compiled DELETE keyed on season_uuid; callers acquire and release it around each use.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteSeasonByUUID;

  /**
   * Reusable compiled DELETE keyed on the numeric id column, used by deleteSeasonById.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteSeasonById;

  /**
   * Pairs a plain INSERT with a plain UPDATE; upsertSeasons is its only user.
   */
  public final EntityUpsertionAdapter<SeasonEntity> __upsertionAdapterOfSeasonEntity;

  /**
   * Only stores the database and builds the adapters; no SQL is executed here.
   */
  public SeasonDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeasonEntity = new EntityInsertionAdapter<SeasonEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT is the default strategy of @Insert: an existing season_uuid throws.
        return "INSERT OR ABORT INTO `season` (`season_uuid`,`id`,`title`,`start_date`,`end_date`,`created_at`,`updated_at`,`is_deleted`,`source_season_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SeasonEntity entity) {
        // bindSeason's positions 1 to 9 follow this INSERT's column list one to one.
        bindSeason(statement, entity);
      }
    };
    this.__deletionAdapterOfSeasonEntity = new EntityDeletionOrUpdateAdapter<SeasonEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `season` WHERE `season_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SeasonEntity entity) {
        // Only the uuid is bound, so the other fields of the passed entity do not affect which row
        // is deleted.
        statement.bindString(1, entity.getUuid());
      }
    };
    this.__updateAdapterOfSeasonEntity = new EntityDeletionOrUpdateAdapter<SeasonEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `season` SET `season_uuid` = ?,`id` = ?,`title` = ?,`start_date` = ?,`end_date` = ?,`created_at` = ?,`updated_at` = ?,`is_deleted` = ?,`source_season_id` = ? WHERE `season_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SeasonEntity entity) {
        // Positions 1 to 9 hold the new values, including season_uuid set to its own value;
        // position 10 is the WHERE key. Example: an entity with uuid U binds U at 1 and at 10, so
        // the row is found and kept under the same uuid.
        bindSeason(statement, entity);
        statement.bindString(10, entity.getUuid());
      }
    };
    this.__preparedStmtOfDeleteSeasonByUUID = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM season WHERE season_uuid =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSeasonById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM season WHERE id =?";
        return _query;
      }
    };
    // Upsert tries the plain INSERT first and falls back to the UPDATE on a key conflict.
    this.__upsertionAdapterOfSeasonEntity = new EntityUpsertionAdapter<SeasonEntity>(new EntityInsertionAdapter<SeasonEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // No conflict clause here, so a duplicate key raises a constraint error, which the
        // upsertion adapter turns into the UPDATE below.
        return "INSERT INTO `season` (`season_uuid`,`id`,`title`,`start_date`,`end_date`,`created_at`,`updated_at`,`is_deleted`,`source_season_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SeasonEntity entity) {
        bindSeason(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<SeasonEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `season` SET `season_uuid` = ?,`id` = ?,`title` = ?,`start_date` = ?,`end_date` = ?,`created_at` = ?,`updated_at` = ?,`is_deleted` = ?,`source_season_id` = ? WHERE `season_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SeasonEntity entity) {
        // Same binding as the update adapter: nine new values, then the uuid again at 10 as the
        // WHERE key.
        bindSeason(statement, entity);
        statement.bindString(10, entity.getUuid());
      }
    });
  }

  /**
   * Binds the nine season columns at positions 1 to 9, in the column order of the statements
   * above. A null is_deleted or source_season_id is bound as NULL.
   */
  static void bindSeason(@NonNull final SupportSQLiteStatement statement,
      @NonNull final SeasonEntity entity) {
    statement.bindString(1, entity.getUuid());
    // getOldId fills the id column; it is bound as a long here, and readSeason reads it back with
    // getInt.
    statement.bindLong(2, entity.getOldId());
    if (entity.getTitle() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getTitle());
    }
    // start_date and end_date are bound with bindString directly, without the null branch used for
    // the nullable columns.
    statement.bindString(4, entity.getStartDateSeason());
    statement.bindString(5, entity.getEndDateSeason());
    if (entity.getCreateAt() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getCreateAt());
    }
    if (entity.getUpdatedAt() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getUpdatedAt());
    }
    // Example: true binds 1, false binds 0, and null binds NULL at position 8.
    final Integer _tmp = entity.isDelete() == null ? null : (entity.isDelete() ? 1 : 0);
    if (_tmp == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, _tmp);
    }
    if (entity.getSourceSeasonId() == null) {
      statement.bindNull(9);
    } else {
      // The Integer is unboxed and widened to long for the bind.
      statement.bindLong(9, entity.getSourceSeasonId());
    }
  }

  /**
   * Maps the current row of a SELECT * FROM season cursor; columns are found by name.
   */
  static SeasonEntity readSeason(@NonNull final Cursor _cursor) {
    // getColumnIndexOrThrow throws when a column is absent, so the cursor must carry all nine
    // columns; looking them up by name means the column order of the SELECT does not matter.
    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "season_uuid");
    final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfStartDateSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
    final int _cursorIndexOfEndDateSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
    final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
    final int _cursorIndexOfSourceSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_season_id");
    // uuid and the two dates are read without an isNull check; title, the timestamps, is_deleted
    // and source_season_id map NULL to null.
    final String _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
    final int _tmpOldId = _cursor.getInt(_cursorIndexOfOldId);
    final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
    final String _tmpStartDateSeason = _cursor.getString(_cursorIndexOfStartDateSeason);
    final String _tmpEndDateSeason = _cursor.getString(_cursorIndexOfEndDateSeason);
    final String _tmpCreateAt = _cursor.isNull(_cursorIndexOfCreateAt) ? null : _cursor.getString(_cursorIndexOfCreateAt);
    final String _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
    // A NULL is_deleted stays null; any nonzero value reads as true.
    final Boolean _tmpIsDelete = _cursor.isNull(_cursorIndexOfIsDelete) ? null : _cursor.getInt(_cursorIndexOfIsDelete) != 0;
    final Integer _tmpSourceSeasonId = _cursor.isNull(_cursorIndexOfSourceSeasonId) ? null : _cursor.getInt(_cursorIndexOfSourceSeasonId);
    // Several arguments are Strings, so only their order ties each column to its field; it follows
    // the bind order 1 to 9.
    return new SeasonEntity(_tmpUuid,_tmpOldId,_tmpTitle,_tmpStartDateSeason,_tmpEndDateSeason,_tmpCreateAt,_tmpUpdatedAt,_tmpIsDelete,_tmpSourceSeasonId);
  }

  @Override
  public Object upsertSeasons(final List<SeasonEntity> seasons,
      final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom this is a write and runs the callable in a transaction
    // context, away from the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list shares one transaction, and entities are applied one at a time. If one
          // fails with an error other than a key conflict, setTransactionSuccessful is skipped and
          // every row of this call rolls back. An empty list commits nothing.
          __upsertionAdapterOfSeasonEntity.upsert(seasons);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSeasons(final SeasonEntity newSeason,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is skipped, endTransaction rolls back, and
          // the exception reaches the suspended caller.
          __insertionAdapterOfSeasonEntity.insert(newSeason);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updateSeason(final SeasonEntity season) {
    // Throws if called inside a suspending Room transaction, because this method blocks its
    // calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of updated rows, which is dropped here; a uuid with no row
      // updates nothing and raises nothing.
      __updateAdapterOfSeasonEntity.handle(season);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSeason(final SeasonEntity season) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A season whose uuid has no row deletes nothing, and nothing tells the caller.
      __deletionAdapterOfSeasonEntity.handle(season);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSeasonByUUID(final String uuidSeason) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the outer finally returns it with release
    // even when the delete throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeasonByUUID.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, uuidSeason);
    try {
      __db.beginTransaction();
      try {
        // Number of rows deleted, so 0 when no season has this uuid.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSeasonByUUID.release(_stmt);
    }
  }

  @Override
  public void deleteSeasonById(final String idSeason) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeasonById.acquire();
    int _argIndex = 1;
    // The id arrives as a String and is bound as text.
    _stmt.bindString(_argIndex, idSeason);
    try {
      __db.beginTransaction();
      try {
        // Unlike deleteSeasonByUUID, the affected row count is discarded, so the caller cannot
        // tell whether a row matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSeasonById.release(_stmt);
    }
  }

  @Override
  public Object deleteSeasonsByUuids(final List<String> seasonsUuids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One placeholder per uuid, so the statement is compiled for each call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Example: three uuids give DELETE FROM season WHERE season_uuid IN (?,?,?), bound at
        // positions 1, 2 and 3 in list order.
        _stringBuilder.append("DELETE FROM season WHERE season_uuid IN (");
        final int _inputSize = seasonsUuids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : seasonsUuids) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction starts; only the execute runs
        // inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllSeasonsUuids(final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT season_uuid FROM season";
    // 0 is the count of bind arguments; the query comes from Room's pool and is released in the
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read, so no transaction is opened around the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; an empty table gives an empty list, never null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Column 0 is the only selected column, season_uuid.
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public String getSeasonNameByUuid(final String uuidSeason) {
    final String _sql = "SELECT season.title FROM season WHERE season_uuid =? ";
    // One bind argument, the uuid at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuidSeason);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread and blocks it until the cursor is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing season and a NULL title both give null.
      final String _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SeasonEntity getLastSeasonByEndDate() {
    // end_date holds text, so DESC orders by text comparison and the greatest end_date text wins.
    // Ties are broken in an order SQLite leaves undefined. An empty table gives null.
    final String _sql = "SELECT * FROM season ORDER BY end_date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SeasonEntity _result;
      if (_cursor.moveToFirst()) {
        _result = readSeason(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getSeasonByUUID(final String uuidSeason,
      final Continuation<? super SeasonEntity> $completion) {
    // LIMIT 1 keeps at most one row even if the uuid appears more than once; no match gives null
    // to the caller.
    final String _sql = "SELECT * FROM season WHERE season_uuid =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuidSeason);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SeasonEntity>() {
      @Override
      @Nullable
      public SeasonEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final SeasonEntity _result;
          if (_cursor.moveToFirst()) {
            _result = readSeason(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSeasonIdByUuid(final String uuidSeason,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT season.id FROM season WHERE season_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuidSeason);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The id is boxed into an Integer; null when no row has this uuid.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSeasonUuidById(final int seasonId,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT season.season_uuid FROM season WHERE season.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long at position 1.
    _statement.bindLong(_argIndex, seasonId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // When several rows share the id, the first row the cursor returns wins.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SeasonEntity>> getAllSeasonFlow() {
    // Rows come newest end_date first by text order, and the list is emitted again after each
    // change to the season table.
    final String _sql = "SELECT * FROM season ORDER BY end_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow runs the callable again on each change to season, so the statement is released
    // only when the callable is collected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"season"}, new Callable<List<SeasonEntity>>() {
      @Override
      @NonNull
      public List<SeasonEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each emission is a fresh list built from a new cursor, which is closed after every run
          // while the statement stays alive.
          final List<SeasonEntity> _result = new ArrayList<SeasonEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readSeason(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllSeason(final Continuation<? super List<SeasonEntity>> $completion) {
    // Same query as getAllSeasonFlow, but it runs once and releases the statement after that
    // single run.
    final String _sql = "SELECT * FROM season ORDER BY end_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SeasonEntity>>() {
      @Override
      @NonNull
      public List<SeasonEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SeasonEntity> _result = new ArrayList<SeasonEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readSeason(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> getNumberSeason() {
    // COUNT(*) always yields one non-NULL row, so the Flow emits the row count, 0 for an empty
    // table, and emits again after each change to season.
    final String _sql = "SELECT COUNT(*) FROM season";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"season"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            // With COUNT(*), the null branch below is not reached.
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
