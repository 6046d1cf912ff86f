/*
 * Upserts a single entity in its own transaction through the DAO's upsertion adapter.
 */
package io.syvino.scouting.data.database.dao;

import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class CrossReferenceDao_Impl$8 implements Callable<Unit> {
  private final FieldSeasonGroupEntity entity;

  private final CrossReferenceDao_Impl dao;

  CrossReferenceDao_Impl$8(CrossReferenceDao_Impl dao, FieldSeasonGroupEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  public Unit call() throws Exception {
    this.dao.__db.beginTransaction();
    try {
      // If neither the insert nor the fallback update succeeds, the exception propagates and
      // endTransaction rolls back.
      this.dao.__upsertionAdapterOfFieldSeasonGroupEntity.upsert(this.entity);
      this.dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this.dao.__db.endTransaction();
    }
  }
}
