/*
 * Deletes every cross_reference row whose uuid is in the given list, building an IN clause with
 * one placeholder per uuid when call runs.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class CrossReferenceDao_Impl$15 implements Callable<Unit> {
  private final List<String> uuids;

  private final CrossReferenceDao_Impl dao;

  CrossReferenceDao_Impl$15(CrossReferenceDao_Impl dao, List<String> uuids) {
    this.dao = dao;
    this.uuids = uuids;
  }

  public Unit call() throws Exception {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM cross_reference WHERE cross_reference_uuid in (");
    final int _inputSize = uuids.size();
    // One placeholder is added per uuid; for example, three uuids produce IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled for this exact list size and is not shared or cached, so each call
    // compiles its own.
    final SupportSQLiteStatement _stmt = this.dao.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uuids) {
      // Arguments are 1-based and bound in list order, so the n-th uuid fills the n-th
      // placeholder.
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The delete runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the deletion back.
    this.dao.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this.dao.__db.endTransaction();
    }
  }
}
