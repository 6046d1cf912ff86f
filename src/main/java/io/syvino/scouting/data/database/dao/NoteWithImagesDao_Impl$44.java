/*
 * Reads one image row into a NoteImageEntity, or returns null when the query yields no rows.
 * Column indexes are found by name first, then the first row is converted field by field. Three
 * columns get special handling: is_deleted becomes a boolean, while url and file_update become
 * nullable values. The cursor is closed and the query released in finally, whether or not reading
 * succeeds.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.NoteImageEntity;

import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$44 implements Callable<NoteImageEntity> {
  public final NoteWithImagesDao_Impl dao;
  public final RoomSQLiteQuery query;

  public NoteWithImagesDao_Impl$44(final NoteWithImagesDao_Impl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public NoteImageEntity call() throws Exception {
    int _cursorIndexOfUuid;
    int _cursorIndexOfId;
    int _cursorIndexOfNoteId;
    int _cursorIndexOfNoteUuid;
    int _cursorIndexOfIsDeleted;
    int _cursorIndexOfCreatedAt;
    int _cursorIndexOfUpdatedAt;
    int _cursorIndexOfUrl;
    int _cursorIndexOfFileUpdate;
    int _cursorIndexOfSync;
    final RoomSQLiteQuery _statement = this.query;
    final Cursor _cursor = DBUtil.query(dao.__db, _statement, false, null);
    try {
      // Fails here, before any row is read, if the result set lacks any of the ten image columns.
      _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uuid");
      _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
      _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_note_id");
      _cursorIndexOfNoteUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "image_note_uuid");
      _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "image_is_deleted");
      _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_created_at");
      _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "image_updated_at");
      _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      _cursorIndexOfFileUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "file_update");
      _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "image_sync");
      final NoteImageEntity _result;
      // Only the first row is read; extra rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNoteId;
        _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
        final String _tmpNoteUuid;
        _tmpNoteUuid = _cursor.getString(_cursorIndexOfNoteUuid);
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        // The stored integer becomes a flag by comparing it with zero: 1 gives true, 0 gives
        // false, and any other nonzero value also gives true.
        _tmpIsDeleted = _tmp != 0;
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpUrl;
        // url and file_update are checked for SQL NULL, so they come back as null rather than a
        // default value.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpFileUpdate;
        if (_cursor.isNull(_cursorIndexOfFileUpdate)) {
          _tmpFileUpdate = null;
        } else {
          // Read as a long and boxed, so a stored 1700 becomes the Long 1700.
          _tmpFileUpdate = _cursor.getLong(_cursorIndexOfFileUpdate);
        }
        final String _tmpSync;
        _tmpSync = _cursor.getString(_cursorIndexOfSync);
        _result = new NoteImageEntity(_tmpUuid,_tmpId,_tmpNoteId,_tmpNoteUuid,_tmpIsDeleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpUrl,_tmpFileUpdate,_tmpSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success and on exception, so the cursor is always closed.
      _cursor.close();
      _statement.release();
    }
  }
}
