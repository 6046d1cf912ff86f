/*
 * Empties fields_group in one transaction for GroupDao_Impl.deleteAllGroupFields and discards the
 * count of removed rows.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class GroupDao_Impl$8 implements Callable<Unit> {
  public GroupDao_Impl$8(GroupDao_Impl daoImpl) {
    this.daoImpl = daoImpl;
  }
  public final GroupDao_Impl daoImpl;

  @Override
  @NonNull
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = daoImpl.__preparedStmtOfDeleteAllGroups.acquire();
    try {
      daoImpl.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        daoImpl.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        daoImpl.__db.endTransaction();
      }
    } finally {
      // The outer finally hands the statement back for reuse by GroupDao_Impl$9 and later calls,
      // whether or not the delete succeeded.
      daoImpl.__preparedStmtOfDeleteAllGroups.release(_stmt);
    }
  }
}
