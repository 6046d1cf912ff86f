/*
 * Upserts a whole list of GroupEntity rows in one transaction for GroupDao_Impl.upsertFieldGroups,
 * so either every row is written or, on an exception, none are.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class GroupDao_Impl$11 implements Callable<Unit> {
  public GroupDao_Impl$11(GroupDao_Impl daoImpl, List entities) {
    this.daoImpl = daoImpl;
    this.entities = entities;
  }
  public final GroupDao_Impl daoImpl;
  /**
   * Holds the caller's list; an empty list commits a transaction that writes nothing.
   */
  public final List entities;

  @Override
  @NonNull
  public Unit call() throws Exception {
    daoImpl.__db.beginTransaction();
    try {
      daoImpl.__upsertionAdapterOfGroupEntity.upsert(entities);
      daoImpl.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      daoImpl.__db.endTransaction();
    }
  }
}
