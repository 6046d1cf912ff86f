/*
 * Runs a prepared query and maps each row into a NoteMapPoint holding a uuid, a field note uuid, a
 * centroid converted from text, and an image url. Columns are read by fixed positions 0 to 3.
 * There is no transaction, and the cursor is closed and the query released once call finishes or
 * fails.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.NoteMapPoint;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$41 implements Callable<List<NoteMapPoint>> {
  public final RoomSQLiteQuery query;

  public final NoteWithImagesDao_Impl dao;

  public NoteWithImagesDao_Impl$41(NoteWithImagesDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<NoteMapPoint> call() {
    final RoomDatabase __db = dao.database;

    final RoomSQLiteQuery _statement = query;

    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);

    try {
      final int _cursorIndexOfUuid = 0;

      final int _cursorIndexOfFieldNoteUuid = 1;

      final int _cursorIndexOfCentroid = 2;

      final int _cursorIndexOfImageUrl = 3;

      // Presized from getCount, so an empty result gives an empty list.
      final List<NoteMapPoint> _result = new ArrayList<NoteMapPoint>(_cursor.getCount());

      while(_cursor.moveToNext()) {
        final NoteMapPoint _item;

        final String _tmpUuid;

        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);

        final String _tmpFieldNoteUuid;

        _tmpFieldNoteUuid = _cursor.getString(_cursorIndexOfFieldNoteUuid);

        final Centroid _tmpCentroid;

        final String _tmp;

        // A NULL centroid column is passed to the converter as null. If the converter returns
        // null, the exception ends the whole read and no partial list is returned.
        if (_cursor.isNull(_cursorIndexOfCentroid)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCentroid);
        }

        _tmpCentroid = dao.centroidConverter.toCentroid(_tmp);

        if (_tmpCentroid == null) {
          throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
        }

        final String _tmpImageUrl;

        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);

        // The constructor takes the centroid (column 2) second, ahead of the field note uuid
        // (column 1).
        _item = new NoteMapPoint(_tmpUuid,_tmpCentroid,_tmpFieldNoteUuid,_tmpImageUrl);

        _result.add(_item);
      }

      return _result;
    } finally {
      _cursor.close();

      _statement.release();
    }
  }
}
