/*
 * Reads one issue row into an IssueEntity, or returns null when the query yields no rows. Unlike
 * the note query, it opens no transaction and loads no related rows. The statement is closed and
 * released in finally, so an instance serves one call.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.IssueEntity;

import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$43 implements Callable<IssueEntity> {
  public final NoteWithImagesDao_Impl dao;
  public final RoomSQLiteQuery query;

  public NoteWithImagesDao_Impl$43(final NoteWithImagesDao_Impl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public IssueEntity call() throws Exception {
    int _cursorIndexOfUuid;
    int _cursorIndexOfId;
    int _cursorIndexOfNoteId;
    int _cursorIndexOfNoteForeignUuid;
    int _cursorIndexOfType;
    int _cursorIndexOfText;
    int _cursorIndexOfSync;
    final RoomSQLiteQuery _statement = this.query;
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
    try {
      // Indexes are resolved by name, and a missing column throws before any row is read.
      _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_uuid");
      _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_id");
      _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_note_id");
      _cursorIndexOfNoteForeignUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_note_foreign_uuid");
      _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_type");
      _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_text");
      _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_sync");
      final IssueEntity _result;
      // Only the first row is converted; any further rows are ignored.
      if(_cursor.moveToFirst()) {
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
        final String _tmpText;
        // issue_text is the only column mapped from SQL NULL to Java null; the rest are read
        // directly.
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpSync;
        _tmpSync = _cursor.getString(_cursorIndexOfSync);
        _result = new IssueEntity(_tmpUuid,_tmpId,_tmpNoteId,_tmpNoteForeignUuid,_tmpType,_tmpText,_tmpSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query even when reading the row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
