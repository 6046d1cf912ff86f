/*
 * Runs a prepared Room query against the dao's database and turns every returned row into an
 * IssueEntity, reading the seven issue columns by name. The callable holds a dao and a query and
 * does its work only when call runs. The cursor is closed and the query released whether the
 * mapping succeeds or throws, so one instance serves a single run.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.IssueEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$34 implements Callable<List<IssueEntity>> {
  public final RoomSQLiteQuery query;

  public final NoteWithImagesDao_Impl dao;

  public NoteWithImagesDao_Impl$34(NoteWithImagesDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<IssueEntity> call() {
    final RoomDatabase __db = dao.database;

    final RoomSQLiteQuery _statement = query;

    // Opens the cursor with no cancellation signal and without asking DBUtil to copy it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);

    try {
      // Column positions are looked up once by name, before the loop. A result that lacks any of
      // these seven columns throws here, before any row is read.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_uuid");

      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_id");

      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_note_id");

      final int _cursorIndexOfNoteForeignUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_note_foreign_uuid");

      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_type");

      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_text");

      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_sync");

      // Presized from the row count, so an empty result yields an empty list, never null.
      final List<IssueEntity> _result = new ArrayList<IssueEntity>(_cursor.getCount());

      while(_cursor.moveToNext()) {
        final IssueEntity _item;

        final String _tmpUuid;

        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);

        final int _tmpId;

        _tmpId = _cursor.getInt(_cursorIndexOfId);

        final int _tmpNoteId;

        _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);

        final String _tmpNoteForeignUuid;

        _tmpNoteForeignUuid = _cursor.getString(_cursorIndexOfNoteForeignUuid);

        final String _tmpType;

        _tmpType = _cursor.getString(_cursorIndexOfType);

        final String _tmpDescription;

        // Only the description is checked for SQL NULL and may reach the entity as null. The other
        // columns are passed on as read.
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }

        final String _tmpSync;

        _tmpSync = _cursor.getString(_cursorIndexOfSync);

        _item = new IssueEntity(_tmpUuid,_tmpId,_tmpNoteId,_tmpNoteForeignUuid,_tmpType,_tmpDescription,_tmpSync);

        _result.add(_item);
      }

      return _result;
    } finally {
      _cursor.close();

      // This returns the query to Room's pool, so call must not be repeated on this instance.
      _statement.release();
    }
  }
}
