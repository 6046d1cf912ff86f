/*
 * Implements NdviMetaDao on Room. Three upsert adapters, each pairing an insert with an update,
 * back the suspend write methods; each write wraps its adapter call in a callable that opens its
 * own transaction, and CoroutinesRoom.execute runs it. The two read methods each bind a
 * one-argument query once and pass it to CoroutinesRoom.createFlow together with the table to
 * watch.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity;
import io.syvino.scouting.data.database.entity.MetaSourceEntity;
import io.syvino.scouting.data.database.entity.NdviMetaEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class NdviMetaDao_Impl implements NdviMetaDao {
  /**
   * Every callable created here shares this database and begins transactions or runs queries on it
   * directly.
   */
  public final RoomDatabase database;

  public final EntityUpsertionAdapter<MetaSourceEntity> __upsertionAdapterOfMetaSourceEntity;

  public final EntityUpsertionAdapter<FieldLastCleanDateEntity> __upsertionAdapterOfFieldLastCleanDateEntity;

  public final EntityUpsertionAdapter<NdviMetaEntity> __upsertionAdapterOfNdviMetaEntity;

  public NdviMetaDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    // Pairing insert and update on the same table turns a write to an existing key into an update
    // instead of a failure.
    this.__upsertionAdapterOfMetaSourceEntity = new EntityUpsertionAdapter<MetaSourceEntity>(new NdviMetaDao_Impl$1(database), new NdviMetaDao_Impl$2(database));
    this.__upsertionAdapterOfFieldLastCleanDateEntity = new EntityUpsertionAdapter<FieldLastCleanDateEntity>(new NdviMetaDao_Impl$3(database), new NdviMetaDao_Impl$4(database));
    this.__upsertionAdapterOfNdviMetaEntity = new EntityUpsertionAdapter<NdviMetaEntity>(new NdviMetaDao_Impl$5(database), new NdviMetaDao_Impl$6(database));
  }

  @Override
  public Object upsertMetaSource(final List<MetaSourceEntity> list,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction dispatcher; the callable itself opens
    // the actual transaction.
    return CoroutinesRoom.execute(database, true, new NdviMetaDao_Impl$7(this, list), $completion);
  }

  @Override
  public Object upsertLastCleanData(final List<FieldLastCleanDateEntity> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new NdviMetaDao_Impl$8(this, list), $completion);
  }

  @Override
  public Object upsertLastCleanData(final FieldLastCleanDateEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new NdviMetaDao_Impl$9(this, entity), $completion);
  }

  @Override
  public Object insertNdviMeta(final List<NdviMetaEntity> list,
      final Continuation<? super Unit> $completion) {
    // Despite its name, this upserts, so an existing uuid is updated rather than rejected.
    return CoroutinesRoom.execute(database, true, new NdviMetaDao_Impl$10(this, list), $completion);
  }

  @Override
  public Flow<List<MetaSourceEntity>> getMetaSourceFlow(final String crossTableForeignUuid) {
    final String _sql = "SELECT * FROM meta_source WHERE meta_source.meta_source_cross_table_foreign_uuid = ? ORDER BY meta_source_date";
    // The query is bound once here and reused on every re-run of the flow; the callable releases
    // it when finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, crossTableForeignUuid);
    // The flow queries again and emits whenever meta_source is invalidated, and changes to other
    // tables do not trigger it. The false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"meta_source"}, new NdviMetaDao_Impl$12(this, _statement));
  }

  @Override
  public Flow<List<NdviMetaEntity>> getMetaDataFlow(final String crossTableForeignUuid) {
    final String _sql = "SELECT * FROM ndvi_meta WHERE ndvi_meta.ndvi_meta_cross_table_foreign_uuid = ? ORDER BY ndvi_meta.ndvi_meta_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, crossTableForeignUuid);
    // Only ndvi_meta is watched, and after each change to that table the rows come back ordered by
    // ndvi_meta_date.
    return CoroutinesRoom.createFlow(database, false, new String[] {"ndvi_meta"}, new NdviMetaDao_Impl$11(this, _statement));
  }
}
