/*
 * Runs one upsert of a single GroupEntity inside a transaction for GroupDao_Impl.insertFieldGroup,
 * so an existing group_uuid is updated rather than rejected.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;

import io.syvino.scouting.data.database.entity.GroupEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class GroupDao_Impl$10 implements Callable<Unit> {
  public GroupDao_Impl$10(GroupDao_Impl daoImpl, GroupEntity entity) {
    this.daoImpl = daoImpl;
    this.entity = entity;
  }
  public final GroupDao_Impl daoImpl;
  public final GroupEntity entity;

  @Override
  @NonNull
  public Unit call() throws Exception {
    daoImpl.__db.beginTransaction();
    try {
      daoImpl.__upsertionAdapterOfGroupEntity.upsert(entity);
      // endTransaction commits only because success was marked here; an exception from upsert
      // skips this line and the work is rolled back.
      daoImpl.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      daoImpl.__db.endTransaction();
    }
  }
}
