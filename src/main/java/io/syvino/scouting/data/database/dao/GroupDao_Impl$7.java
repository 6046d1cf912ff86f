/*
 * Deletes the fields_group row with the matching group_uuid, for
 * GroupDao_Impl.deleteFieldGroupByUuid, using the shared statement from GroupDao_Impl$2.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class GroupDao_Impl$7 implements Callable<Unit> {
  public GroupDao_Impl$7(GroupDao_Impl daoImpl, String uuid) {
    this.daoImpl = daoImpl;
    this.uuid = uuid;
  }
  public final GroupDao_Impl daoImpl;
  public final String uuid;

  @Override
  @NonNull
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = daoImpl.__preparedStmtOfDeleteFieldGroupByUuid.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction starts. The outer finally releases the statement even
    // if beginning the transaction fails.
    _stmt.bindString(_argIndex, uuid);
    try {
      daoImpl.__db.beginTransaction();
      try {
        // An unknown uuid deletes zero rows and still commits.
        _stmt.executeUpdateDelete();
        daoImpl.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        daoImpl.__db.endTransaction();
      }
    } finally {
      daoImpl.__preparedStmtOfDeleteFieldGroupByUuid.release(_stmt);
    }
  }
}
