/*
 * Maps the two-column result of getAllCrossUuidAndGeomUpdatedAt into CrossReferenceGeomInfo pairs
 * of uuid and geometry timestamp.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.CrossReferenceGeomInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds a query whose IN list was already built and bound by the caller.
 */
class CrossReferenceDao_Impl$14 implements Callable<List<CrossReferenceGeomInfo>> {
  private final RoomSQLiteQuery query;

  private final CrossReferenceDao_Impl dao;

  CrossReferenceDao_Impl$14(CrossReferenceDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  public List<CrossReferenceGeomInfo> call() throws Exception {
    final RoomDatabase _db = this.dao.__db;
    final RoomSQLiteQuery _statement = this.query;
    final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      final List<CrossReferenceGeomInfo> _result = new ArrayList<CrossReferenceGeomInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CrossReferenceGeomInfo _item;
        final String _tmpCrossReferenceUuid;
        // Columns are read by position, not by name, so position 0 must stay the uuid and position
        // 1 the geom timestamp in the caller's SELECT; reordering that SELECT would swap the
        // fields.
        _tmpCrossReferenceUuid = _cursor.getString(0);
        final String _tmpGeomUpdatedAt;
        // Rows whose geometry timestamp is NULL still yield an entry, with a null timestamp, so
        // every matched uuid appears in the result.
        if (_cursor.isNull(1)) {
          _tmpGeomUpdatedAt = null;
        } else {
          _tmpGeomUpdatedAt = _cursor.getString(1);
        }
        _item = new CrossReferenceGeomInfo(_tmpCrossReferenceUuid,_tmpGeomUpdatedAt);
        _result.add(_item);
      }
      // Only uuids that exist in the table come back; a requested uuid with no row is simply
      // absent from the list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
