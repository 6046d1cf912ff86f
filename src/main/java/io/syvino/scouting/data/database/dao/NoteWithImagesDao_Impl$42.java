/*
 * Loads one note with its images as a NoteWithImages, or returns null when the query yields no
 * rows. The call opens a transaction on the dao's database and runs the query once. A first walk
 * over the cursor collects each note uuid as a key in a map of empty image lists, and that map
 * goes to the dao's relationship helper. The note is then built from the first row and given the
 * list stored under its uuid. The query is released at the end, so an instance serves one call.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.NoteEntity;
import io.syvino.scouting.data.database.entity.NoteImageEntity;
import io.syvino.scouting.data.database.relations.NoteWithImages;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$42 implements Callable<NoteWithImages> {
  /**
   * Supplies the database handle, the centroid converter and the image relationship helper used
   * below.
   */
  public final NoteWithImagesDao_Impl dao;
  /**
   * Query from the caller; released in the inner finally, so it is not run again after this call.
   */
  public final RoomSQLiteQuery query;

  public NoteWithImagesDao_Impl$42(final NoteWithImagesDao_Impl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public NoteWithImages call() throws Exception {
    int _cursorIndexOfNoteUuid;
    int _cursorIndexOfNoteId;
    int _cursorIndexOfNoteCrossTableForeignUuid;
    int _cursorIndexOfType;
    int _cursorIndexOfText;
    int _cursorIndexOfCreatedAt;
    int _cursorIndexOfUpdatedAt;
    int _cursorIndexOfNotedAt;
    int _cursorIndexOfPoint;
    int _cursorIndexOfUnitsPerMeter;
    int _cursorIndexOfSeasonId;
    int _cursorIndexOfColor;
    int _cursorIndexOfSync;
    final RoomSQLiteQuery _statement = this.query;
    // The note read and the helper's image lookup both run inside this transaction. It is marked
    // successful only after the result is built, so an exception ends it without that mark.
    dao.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(dao.__db, _statement, true, null);
      try {
        // Each lookup throws if the result set has no column with this name, before any row is
        // read.
        _cursorIndexOfNoteUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "note_uuid");
        _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
        _cursorIndexOfNoteCrossTableForeignUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "note_cross_table_foreign_uuid");
        _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "note_type");
        _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "note_text");
        _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "note_created_at");
        _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "note_updated_at");
        _cursorIndexOfNotedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "note_noted_at");
        _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "note_point");
        _cursorIndexOfUnitsPerMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "note_units_per_meter");
        _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_season_id");
        _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "note_sync");
        final int _cursorIndexOfNoteSharingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "note_sharing_code");
        final ArrayMap<String, ArrayList<NoteImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<NoteImageEntity>>();
        // Key pass: a uuid seen on several rows gets a single list, so rows with uuids a, a, b
        // leave two keys.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfNoteUuid);
          if (!_collectionImages.containsKey(_tmpKey)) {
            _collectionImages.put(_tmpKey, new ArrayList<NoteImageEntity>());
          }
        }
        // Rewinds to before the first row once the key pass has reached the end.
        _cursor.moveToPosition(-1);
        // Runs before any entity is built, so the first row later takes its list as the helper
        // left it.
        dao.__fetchRelationshipNoteImagesAsioSyvinoScoutingDataDatabaseEntityNoteImageEntity(_collectionImages);
        final NoteWithImages _result;
        // Only the first row becomes the result; any later rows only added keys to the map.
        if(_cursor.moveToFirst()) {
          final NoteEntity _tmpNote;
          final String _tmpUuid;
          _tmpUuid = _cursor.getString(_cursorIndexOfNoteUuid);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfNoteId);
          final String _tmpCrossTableForeignUuid;
          _tmpCrossTableForeignUuid = _cursor.getString(_cursorIndexOfNoteCrossTableForeignUuid);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfText);
          final String _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          final String _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
          final String _tmpNotedAt;
          // noted_at, point, units_per_meter and sharing_code are the columns checked for SQL NULL
          // and mapped to Java null; the others are read as stored.
          if (_cursor.isNull(_cursorIndexOfNotedAt)) {
            _tmpNotedAt = null;
          } else {
            _tmpNotedAt = _cursor.getString(_cursorIndexOfNotedAt);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPoint)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPoint);
          }
          final Centroid _tmpPoint;
          // If the converter returns null, the check below throws IllegalStateException, so no
          // note comes back without a point.
          _tmpPoint = dao.__centroidConverter.toCentroid(_tmp);
          if (_tmpPoint == null) {
            throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
          }
          final Double _tmpUnitsPerMeter;
          if (_cursor.isNull(_cursorIndexOfUnitsPerMeter)) {
            _tmpUnitsPerMeter = null;
          } else {
            _tmpUnitsPerMeter = _cursor.getDouble(_cursorIndexOfUnitsPerMeter);
          }
          final int _tmpSeasonId;
          _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
          final String _tmpColor;
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
          final String _tmpSync;
          _tmpSync = _cursor.getString(_cursorIndexOfSync);
          final Integer _tmpSharingCode;
          if (_cursor.isNull(_cursorIndexOfNoteSharingCode)) {
            _tmpSharingCode = null;
          } else {
            _tmpSharingCode = _cursor.getInt(_cursorIndexOfNoteSharingCode);
          }
          _tmpNote = new NoteEntity(_tmpUuid,_tmpId,_tmpCrossTableForeignUuid,_tmpType,_tmpText,_tmpCreatedAt,_tmpUpdatedAt,_tmpNotedAt,_tmpPoint,_tmpUnitsPerMeter,_tmpSeasonId,_tmpColor,_tmpSync,_tmpSharingCode);
          final ArrayList<NoteImageEntity> _tmpImagesCollection;
          final String _tmpKey_1;
          // This is the same uuid column used as the key in the first pass, so the lookup finds
          // the list created there.
          _tmpKey_1 = _cursor.getString(_cursorIndexOfNoteUuid);
          _tmpImagesCollection = _collectionImages.get(_tmpKey_1);
          _result = new NoteWithImages(_tmpNote,_tmpImagesCollection);
        } else {
          _result = null;
        }
        // Reached only when every step above succeeded; an empty result also commits and returns
        // null.
        dao.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      dao.__db.endTransaction();
    }
  }
}
