/*
 * Empties fields_group for GroupDao_Impl.deleteAllGroups and returns how many rows were removed,
 * using the same shared statement as GroupDao_Impl$8.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class GroupDao_Impl$9 implements Callable<Integer> {
  public GroupDao_Impl$9(GroupDao_Impl daoImpl) {
    this.daoImpl = daoImpl;
  }
  public final GroupDao_Impl daoImpl;

  @Override
  @NonNull
  public Integer call() throws Exception {
    final SupportSQLiteStatement _stmt = daoImpl.__preparedStmtOfDeleteAllGroups.acquire();
    try {
      daoImpl.__db.beginTransaction();
      try {
        // Gives the affected row count, boxed to Integer for the coroutine result. For example,
        // three stored groups give 3 and an empty table gives 0.
        final Integer _result = _stmt.executeUpdateDelete();
        daoImpl.__db.setTransactionSuccessful();
        return _result;
      } finally {
        daoImpl.__db.endTransaction();
      }
    } finally {
      daoImpl.__preparedStmtOfDeleteAllGroups.release(_stmt);
    }
  }
}
