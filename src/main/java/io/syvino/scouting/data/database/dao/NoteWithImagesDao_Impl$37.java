/*
 * Reads a flat joined result in which each row carries one field note, at most one of its images
 * and at most one of its issues. It returns one FlatFieldNoteRow per row. Note columns sit at
 * positions 0 to 3, image columns at 4 to 13 and issue columns at 14 to 20, all read by fixed
 * position, so the query's select list must keep that layout. The read runs inside a transaction
 * that is marked successful only after the last row is mapped. The query is released in finalize
 * rather than in call, so the same instance can run call more than once.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.IssueEntity;
import io.syvino.scouting.data.database.entity.NoteImageEntity;
import io.syvino.scouting.data.database.relations.FieldNote;
import io.syvino.scouting.data.database.relations.FlatFieldNoteRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$37 implements Callable<List<FlatFieldNoteRow>> {
  public final RoomSQLiteQuery query;

  public final NoteWithImagesDao_Impl dao;

  public NoteWithImagesDao_Impl$37(NoteWithImagesDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<FlatFieldNoteRow> call() {
    final RoomDatabase __db = dao.database;
    // __db and __db_1 are both the dao's database, so the cursor reads inside this transaction.
    // The outer finally ends the transaction after the inner finally has closed the cursor.
    __db.beginTransaction();
    try {
      final RoomDatabase __db_1 = dao.database;

      final RoomSQLiteQuery _statement = query;

      final Cursor _cursor = DBUtil.query(__db_1, _statement, false, null);

      try {
        // Positions are fixed, not looked up by name. A change to the query's column order
        // therefore shifts values into the wrong fields instead of failing at lookup.
        final int _cursorIndexOfUuid = 0;

        final int _cursorIndexOfId = 1;

        final int _cursorIndexOfUserId = 2;

        final int _cursorIndexOfUserFullName = 3;

        final int _cursorIndexOfUuid_1 = 4;

        final int _cursorIndexOfId_1 = 5;

        final int _cursorIndexOfNoteId = 6;

        final int _cursorIndexOfNoteForeignUuid = 7;

        final int _cursorIndexOfIsLocal = 8;

        final int _cursorIndexOfText = 9;

        final int _cursorIndexOfCoordinate = 10;

        final int _cursorIndexOfSync = 11;

        final int _cursorIndexOfTimestamp = 12;

        final int _cursorIndexOfRemotePath = 13;

        final int _cursorIndexOfUuid_2 = 14;

        final int _cursorIndexOfId_2 = 15;

        final int _cursorIndexOfNoteId_1 = 16;

        final int _cursorIndexOfNoteForeignUuid_1 = 17;

        final int _cursorIndexOfType = 18;

        final int _cursorIndexOfDescription = 19;

        final int _cursorIndexOfSync_1 = 20;

        // Presized from getCount. An empty result yields an empty list and still marks the
        // transaction successful.
        final List<FlatFieldNoteRow> _result = new ArrayList<FlatFieldNoteRow>(_cursor.getCount());

        while(_cursor.moveToNext()) {
          final FlatFieldNoteRow _item;

          final FieldNote _tmpNote;

          final String _tmpUuid;

          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);

          final int _tmpId;

          _tmpId = _cursor.getInt(_cursorIndexOfId);

          final String _tmpUserId;

          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);

          final String _tmpUserFullName;

          _tmpUserFullName = _cursor.getString(_cursorIndexOfUserFullName);

          // The note part is built for every row, so a note repeated on three rows yields three
          // separate FieldNote objects with the same values.
          _tmpNote = new FieldNote(_tmpUuid,_tmpId,_tmpUserId,_tmpUserFullName);

          final NoteImageEntity _tmpImage;

          // an image is only built when at least one of its joined columns is set
          if (!(_cursor.isNull(_cursorIndexOfUuid_1) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfNoteId) && _cursor.isNull(_cursorIndexOfNoteForeignUuid) && _cursor.isNull(_cursorIndexOfIsLocal) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfCoordinate) && _cursor.isNull(_cursorIndexOfSync) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfRemotePath))) {
            final String _tmpUuid_1;

            _tmpUuid_1 = _cursor.getString(_cursorIndexOfUuid_1);

            final int _tmpId_1;

            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);

            final int _tmpNoteId_1;

            _tmpNoteId_1 = _cursor.getInt(_cursorIndexOfNoteId);

            final String _tmpNoteForeignUuid_1;

            _tmpNoteForeignUuid_1 = _cursor.getString(_cursorIndexOfNoteForeignUuid);

            final boolean _tmpIsLocal;

            // Stored as an integer: any non-zero value such as 1 becomes true, and 0 becomes
            // false.
            _tmpIsLocal = _cursor.getInt(_cursorIndexOfIsLocal) != 0;

            final String _tmpText;

            _tmpText = _cursor.getString(_cursorIndexOfText);

            final String _tmpCoordinate;

            _tmpCoordinate = _cursor.getString(_cursorIndexOfCoordinate);

            final String _tmpSync;

            if (_cursor.isNull(_cursorIndexOfSync)) {
              _tmpSync = null;
            } else {
              _tmpSync = _cursor.getString(_cursorIndexOfSync);
            }

            // A boxed Long, so a NULL timestamp stays null instead of becoming 0.
            final Long _tmpTimestamp;

            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }

            final String _tmpRemotePath;

            _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);

            _tmpImage = new NoteImageEntity(_tmpUuid_1,_tmpId_1,_tmpNoteId_1,_tmpNoteForeignUuid_1,_tmpIsLocal,_tmpText,_tmpCoordinate,_tmpSync,_tmpTimestamp,_tmpRemotePath);
          }  else  {
            _tmpImage = null;
          }

          final IssueEntity _tmpIssue;

          // an issue is only built when at least one of its joined columns is set
          if (!(_cursor.isNull(_cursorIndexOfUuid_2) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfNoteId_1) && _cursor.isNull(_cursorIndexOfNoteForeignUuid_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfSync_1))) {
            final String _tmpUuid_2;

            _tmpUuid_2 = _cursor.getString(_cursorIndexOfUuid_2);

            final int _tmpId_2;

            _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);

            final int _tmpNoteId_2;

            _tmpNoteId_2 = _cursor.getInt(_cursorIndexOfNoteId_1);

            final String _tmpNoteForeignUuid_2;

            _tmpNoteForeignUuid_2 = _cursor.getString(_cursorIndexOfNoteForeignUuid_1);

            final String _tmpType;

            _tmpType = _cursor.getString(_cursorIndexOfType);

            final String _tmpDescription;

            // Description is the only issue field null-checked here. Uuid, type and sync are
            // passed on as read.
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }

            final String _tmpSync_1;

            _tmpSync_1 = _cursor.getString(_cursorIndexOfSync_1);

            _tmpIssue = new IssueEntity(_tmpUuid_2,_tmpId_2,_tmpNoteId_2,_tmpNoteForeignUuid_2,_tmpType,_tmpDescription,_tmpSync_1);
          }  else  {
            _tmpIssue = null;
          }
          // Either part can be null. A row with columns 4 to 20 all NULL yields a FlatFieldNoteRow
          // holding only the note.
          _item = new FlatFieldNoteRow(_tmpNote,_tmpImage,_tmpIssue);

          _result.add(_item);
        }

        // Reached only after every row has mapped. Any exception above skips it, so endTransaction
        // closes the transaction without marking it successful.
        __db.setTransactionSuccessful();

        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void finalize() {
    // Because the query is released only here, call can run repeatedly; nothing returns the query
    // to Room's pool until this object is finalized.
    query.release();
  }
}
