/*
 * Reads a joined result that extends each field note with field, crop, section, centroid and
 * observation details. It returns one FieldNoteRowExtended per row, pairing that note with at most
 * one image and at most one issue. Note columns occupy positions 0 to 18, image columns 19 to 28
 * and issue columns 29 to 35, all read by fixed position. Each row's centroid text goes through
 * the dao's centroid converter and must produce a value. The work runs in one transaction, the
 * cursor is closed on every exit, and the query is released only in finalize, so call may run more
 * than once.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.IssueEntity;
import io.syvino.scouting.data.database.entity.NoteImageEntity;
import io.syvino.scouting.data.database.relations.FieldNoteExtended;
import io.syvino.scouting.data.database.relations.FieldNoteRowExtended;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$38 implements Callable<List<FieldNoteRowExtended>> {
  public final RoomSQLiteQuery query;

  public final NoteWithImagesDao_Impl dao;

  public NoteWithImagesDao_Impl$38(NoteWithImagesDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<FieldNoteRowExtended> call() {
    // __db and __db_1 are both the dao's database, so the cursor opened below reads inside the
    // transaction begun here. The outer finally ends that transaction after the inner finally has
    // closed the cursor.
    final RoomDatabase __db = dao.database;
    __db.beginTransaction();
    try {
      final RoomDatabase __db_1 = dao.database;

      final RoomSQLiteQuery _statement = query;

      final Cursor _cursor = DBUtil.query(__db_1, _statement, false, null);

      try {
        // Positions are hard-wired, so the select list must keep this exact order. Inserting a
        // column before position 5, for example, would make the centroid read take whatever column
        // then sits at 5.
        final int _cursorIndexOfUuid = 0;

        final int _cursorIndexOfId = 1;

        final int _cursorIndexOfFaoField = 2;

        final int _cursorIndexOfCrop = 3;

        final int _cursorIndexOfSection = 4;

        final int _cursorIndexOfCentroid = 5;

        final int _cursorIndexOfCompanyTag = 6;

        final int _cursorIndexOfTitle = 7;

        final int _cursorIndexOfStatusTag = 8;

        final int _cursorIndexOfArea = 9;

        final int _cursorIndexOfUnit = 10;

        final int _cursorIndexOfObservationType = 11;

        final int _cursorIndexOfObservationReason = 12;

        final int _cursorIndexOfObservationOdometer = 13;

        final int _cursorIndexOfObservationEquipment = 14;

        final int _cursorIndexOfObservationCapeCode = 15;

        final int _cursorIndexOfObservationHailDamageLevel = 16;

        final int _cursorIndexOfObservationWeedsDamageLevel = 17;

        final int _cursorIndexOfObservationInsectsDamageLevel = 18;

        // Image columns start at 19, right after the last observation column (18). Issue columns
        // start at 29, after the ten image columns 19 to 28.
        final int _cursorIndexOfUuid_1 = 19;

        final int _cursorIndexOfId_1 = 20;

        final int _cursorIndexOfNoteId = 21;

        final int _cursorIndexOfNoteForeignUuid = 22;

        final int _cursorIndexOfIsLocal = 23;

        final int _cursorIndexOfText = 24;

        final int _cursorIndexOfCoordinate = 25;

        final int _cursorIndexOfSync = 26;

        final int _cursorIndexOfTimestamp = 27;

        final int _cursorIndexOfRemotePath = 28;

        final int _cursorIndexOfUuid_2 = 29;

        final int _cursorIndexOfId_2 = 30;

        final int _cursorIndexOfNoteId_1 = 31;

        final int _cursorIndexOfNoteForeignUuid_1 = 32;

        final int _cursorIndexOfType = 33;

        final int _cursorIndexOfDescription = 34;

        final int _cursorIndexOfSync_1 = 35;

        // Presized from getCount. An empty result gives an empty list and still marks the
        // transaction successful.
        final List<FieldNoteRowExtended> _result = new ArrayList<FieldNoteRowExtended>(_cursor.getCount());

        while(_cursor.moveToNext()) {
          final FieldNoteRowExtended _item;

          final FieldNoteExtended _tmpNote;

          final String _tmpUuid;

          // Note identity comes from columns 0 and 1, the uuid as text and the id as an int.
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);

          final int _tmpId;

          _tmpId = _cursor.getInt(_cursorIndexOfId);

          final String _tmpFaoField;

          _tmpFaoField = _cursor.getString(_cursorIndexOfFaoField);

          final String _tmpCrop;

          _tmpCrop = _cursor.getString(_cursorIndexOfCrop);

          final String _tmpSection;

          _tmpSection = _cursor.getString(_cursorIndexOfSection);

          final String _tmp;

          // A SQL NULL centroid is handed to the converter as null rather than skipped. A null
          // result from the converter is rejected just below.
          if (_cursor.isNull(_cursorIndexOfCentroid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCentroid);
          }

          final Centroid _tmpCentroid;

          // The converter is a field of the dao, shared with the other callables that read
          // centroids.
          _tmpCentroid = dao.centroidConverter.toCentroid(_tmp);

          // A missing centroid aborts the whole read, not just this row. The exception leaves the
          // loop, the cursor is closed, and the transaction ends without being marked successful,
          // so no partial list is returned.
          if (_tmpCentroid == null) {
            throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
          }

          final String _tmpCompanyTag;

          _tmpCompanyTag = _cursor.getString(_cursorIndexOfCompanyTag);

          final String _tmpTitle;

          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);

          final String _tmpStatusTag;

          _tmpStatusTag = _cursor.getString(_cursorIndexOfStatusTag);

          final double _tmpArea;

          // Area is read as a double. The unit sits in the next column, 10.
          _tmpArea = _cursor.getDouble(_cursorIndexOfArea);

          final String _tmpUnit;

          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);

          final String _tmpObservationType;

          _tmpObservationType = _cursor.getString(_cursorIndexOfObservationType);

          final String _tmpObservationReason;

          _tmpObservationReason = _cursor.getString(_cursorIndexOfObservationReason);

          final String _tmpObservationOdometer;

          _tmpObservationOdometer = _cursor.getString(_cursorIndexOfObservationOdometer);

          final String _tmpObservationEquipment;

          // Among the observation fields, only equipment, CapeCode and the three damage levels are
          // null-checked. These five may reach FieldNoteExtended as null.
          if (_cursor.isNull(_cursorIndexOfObservationEquipment)) {
            _tmpObservationEquipment = null;
          } else {
            _tmpObservationEquipment = _cursor.getString(_cursorIndexOfObservationEquipment);
          }

          final String _tmpObservationCapeCode;

          if (_cursor.isNull(_cursorIndexOfObservationCapeCode)) {
            _tmpObservationCapeCode = null;
          } else {
            _tmpObservationCapeCode = _cursor.getString(_cursorIndexOfObservationCapeCode);
          }

          final String _tmpObservationHailDamageLevel;

          if (_cursor.isNull(_cursorIndexOfObservationHailDamageLevel)) {
            _tmpObservationHailDamageLevel = null;
          } else {
            _tmpObservationHailDamageLevel = _cursor.getString(_cursorIndexOfObservationHailDamageLevel);
          }

          final String _tmpObservationWeedsDamageLevel;

          if (_cursor.isNull(_cursorIndexOfObservationWeedsDamageLevel)) {
            _tmpObservationWeedsDamageLevel = null;
          } else {
            _tmpObservationWeedsDamageLevel = _cursor.getString(_cursorIndexOfObservationWeedsDamageLevel);
          }

          final String _tmpObservationInsectsDamageLevel;

          if (_cursor.isNull(_cursorIndexOfObservationInsectsDamageLevel)) {
            _tmpObservationInsectsDamageLevel = null;
          } else {
            _tmpObservationInsectsDamageLevel = _cursor.getString(_cursorIndexOfObservationInsectsDamageLevel);
          }

          // The constructor order differs from the column order: company tag (6) comes before
          // centroid (5), section (4) follows centroid, and equipment (14) is passed ninth, ahead
          // of status tag (8). A change on either side needs checking argument by argument.
          _tmpNote = new FieldNoteExtended(_tmpUuid,_tmpId,_tmpFaoField,_tmpCrop,_tmpCompanyTag,_tmpCentroid,_tmpSection,_tmpTitle,_tmpObservationEquipment,_tmpStatusTag,_tmpArea,_tmpObservationType,_tmpObservationReason,_tmpUnit,_tmpObservationOdometer,_tmpObservationCapeCode,_tmpObservationHailDamageLevel,_tmpObservationWeedsDamageLevel,_tmpObservationInsectsDamageLevel);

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

            // isLocal is stored as an integer and becomes true for any non-zero value, so 1 maps
            // to true and 0 to false.
            _tmpIsLocal = _cursor.getInt(_cursorIndexOfIsLocal) != 0;

            final String _tmpText;

            _tmpText = _cursor.getString(_cursorIndexOfText);

            final String _tmpCoordinate;

            _tmpCoordinate = _cursor.getString(_cursorIndexOfCoordinate);

            final String _tmpSync;

            // Sync and timestamp keep SQL NULL as null. The timestamp is a boxed Long, so NULL is
            // not turned into 0.
            if (_cursor.isNull(_cursorIndexOfSync)) {
              _tmpSync = null;
            } else {
              _tmpSync = _cursor.getString(_cursorIndexOfSync);
            }

            final Long _tmpTimestamp;

            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }

            final String _tmpRemotePath;

            _tmpRemotePath = _cursor.getString(_cursorIndexOfRemotePath);

            // Image fields come from columns 19 to 28 in the same order as the constructor's
            // arguments.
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

            // Description is the only issue field null-checked. Uuid, type and sync are passed on
            // as read.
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
          // Image and issue may each be null. A row whose columns 19 to 35 are all NULL yields a
          // FieldNoteRowExtended carrying only the note.
          _item = new FieldNoteRowExtended(_tmpNote,_tmpImage,_tmpIssue);

          _result.add(_item);
        }

        // Marked successful only after all rows are mapped. If an exception skips this step,
        // endTransaction closes the transaction as unsuccessful.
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
    // The query outlives call and is released only when this object is finalized, which allows
    // repeated calls on the same instance.
    query.release();
  }
}
