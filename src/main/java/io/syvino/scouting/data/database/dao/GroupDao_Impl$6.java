/*
 * Applies an update of one GroupEntity inside a transaction for GroupDao_Impl.updateFieldGroup,
 * using the adapter built from GroupDao_Impl$1.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;

import io.syvino.scouting.data.database.entity.GroupEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class GroupDao_Impl$6 implements Callable<Unit> {
  public GroupDao_Impl$6(GroupDao_Impl daoImpl, GroupEntity entity) {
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
      // handle matches the row by uuid, so an entity with no stored row changes nothing and raises
      // no error.
      daoImpl.__updateAdapterOfGroupEntity.handle(entity);
      daoImpl.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      daoImpl.__db.endTransaction();
    }
  }
}
