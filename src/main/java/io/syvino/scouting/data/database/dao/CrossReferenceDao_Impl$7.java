/*
 * Upserts a list of entities in one transaction through the DAO's upsertion adapter.
 */
package io.syvino.scouting.data.database.dao;

import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class CrossReferenceDao_Impl$7 implements Callable<Unit> {
  private final List<FieldSeasonGroupEntity> entities;

  private final CrossReferenceDao_Impl dao;

  CrossReferenceDao_Impl$7(CrossReferenceDao_Impl dao, List<FieldSeasonGroupEntity> entities) {
    this.dao = dao;
    this.entities = entities;
  }

  public Unit call() throws Exception {
    this.dao.__db.beginTransaction();
    try {
      // The whole batch shares this transaction, so an exception on any entity skips
      // setTransactionSuccessful and rolls back every write in the batch.
      this.dao.__upsertionAdapterOfFieldSeasonGroupEntity.upsert(this.entities);
      this.dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this.dao.__db.endTransaction();
    }
  }
}
