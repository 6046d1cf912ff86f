/*
 * Runs a prepared query and maps each row, by fixed column position, into an ImageForUpload. The
 * cursor is closed and the query released once the list is built or reading fails.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.ImageForUpload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$36 implements Callable<List<ImageForUpload>> {
  public final RoomSQLiteQuery query;

  public final NoteWithImagesDao_Impl dao;

  public NoteWithImagesDao_Impl$36(NoteWithImagesDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<ImageForUpload> call() {
    final RoomDatabase __db = dao.database;

    final RoomSQLiteQuery _statement = query;

    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);

    try {
      final List<ImageForUpload> _result = new ArrayList<ImageForUpload>(_cursor.getCount());

      while(_cursor.moveToNext()) {
        final ImageForUpload _item;

        final String _tmpUuid;

        // Columns are taken by position, so the query must return uuid, note uuid, note id, image
        // url and issue id in exactly this order, positions 0 to 4.
        _tmpUuid = _cursor.getString(0);

        final String _tmpNoteUuid;

        _tmpNoteUuid = _cursor.getString(1);

        final int _tmpNoteId;

        _tmpNoteId = _cursor.getInt(2);

        final String _tmpImageUrl;

        _tmpImageUrl = _cursor.getString(3);

        final int _tmpIssueId;

        _tmpIssueId = _cursor.getInt(4);

        // The constructor takes the values in a different order from the columns: issue id (column
        // 4) first, then url (3), uuid (0), note id (2) and note uuid (1).
        _item = new ImageForUpload(_tmpIssueId,_tmpImageUrl,_tmpUuid,_tmpNoteId,_tmpNoteUuid);

        _result.add(_item);
      }

      return _result;
    } finally {
      _cursor.close();

      _statement.release();
    }
  }
}
