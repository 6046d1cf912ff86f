/*
 * Sets the sharing code on all rows with a given old id, using the DAO's single shared compiled
 * statement instead of compiling a new one on each call.
 */
package io.syvino.scouting.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class CrossReferenceDao_Impl$6 implements Callable<Unit> {
  private final int sharingCode;

  private final int oldId;

  private final CrossReferenceDao_Impl dao;

  CrossReferenceDao_Impl$6(CrossReferenceDao_Impl dao, int sharingCode, int oldId) {
    this.dao = dao;
    this.sharingCode = sharingCode;
    this.oldId = oldId;
  }

  public Unit call() throws Exception {
    // Binding happens before the transaction; the argument order matches the two placeholders of
    // the $2 statement.
    final SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfUpdateSharingCode.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sharingCode);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldId);
    try {
      this.dao.__db.beginTransaction();
      try {
        // Updates every row whose old id matches; a value that matches no row changes nothing and
        // is not an error.
        _stmt.executeUpdateDelete();
        this.dao.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        this.dao.__db.endTransaction();
      }
    } finally {
      // The outer finally releases the shared statement even when the update or the transaction
      // fails, so later callers can acquire it again.
      this.dao.__preparedStmtOfUpdateSharingCode.release(_stmt);
    }
  }
}
