/*
 * Loads every note row a bound query returns, pairing each with its images, inside one database
 * transaction. The cursor is walked twice. The first pass collects the distinct note_uuid values
 * as keys of a map of empty lists, and the DAO's loadImagesInto then runs on that map. The second
 * pass builds a NoteEntity per row and pairs it with the list stored under its uuid. The cursor is
 * closed and the query released at the end of the call, so an instance serves one call only.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.NoteEntity;
import io.syvino.scouting.data.database.relations.NoteWithImages;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable that yields one NoteWithImages per note row, in cursor order.
 */
class NoteWithImagesDao_Impl$30 implements Callable<List<NoteWithImages>> {
  public final NoteWithImagesDao_Impl dao;

  /**
   * Bound query owned by this object; the inner finally releases it after the single call.
   */
  public final RoomSQLiteQuery query;

  public NoteWithImagesDao_Impl$30(NoteWithImagesDao_Impl dao, 
      RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<NoteWithImages> call() {
    // The transaction spans both the note query and the image lookup in loadImagesInto, so both
    // read the same database state.
    dao.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(dao.__db, query, true, null);
      try {
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "note_uuid");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
        final int _cursorIndexOfCrossTableForeignUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "note_cross_table_foreign_uuid");
        final int _cursorIndexOfNoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "note_type");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "note_text");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "note_created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "note_updated_at");
        final int _cursorIndexOfNotedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "note_noted_at");
        final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "note_point");
        final int _cursorIndexOfUnitsPerMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "note_units_per_meter");
        final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_season_id");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "note_sync");
        final int _cursorIndexOfSharingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "note_sharing_code");
        // Raw map from note uuid to the list that loadImagesInto is given to fill; its keys come
        // only from this query's rows.
        final ArrayMap _collectionImages = new ArrayMap<>();
        while(_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUuid);
          // A repeated uuid gets just one list: rows with uuids A, B, A give two keys, and the
          // first and third result items end up sharing the same list object.
          if (!_collectionImages.containsKey(_tmpKey)) {
            _collectionImages.put(_tmpKey, new ArrayList<>());
          }
        }
        // Moves back to before the first row; without this rewind the second loop would start past
        // the end and return an empty list.
        _cursor.moveToPosition(-1);
        // Must run after every key is collected and before the second pass reads the lists back
        // out of the map.
        dao.loadImagesInto(_collectionImages);
        // getCount only presizes the list; an empty result still returns an empty list, not null.
        final List<NoteWithImages> _result = new ArrayList<NoteWithImages>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final NoteWithImages _item;
          final NoteEntity _tmpNote;
          final String _tmpUuid;
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpCrossTableForeignUuid;
          _tmpCrossTableForeignUuid = _cursor.getString(_cursorIndexOfCrossTableForeignUuid);
          final String _tmpNoteType;
          _tmpNoteType = _cursor.getString(_cursorIndexOfNoteType);
          final String _tmpValue;
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
          final String _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          final String _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
          final String _tmpNotedAt;
          if (_cursor.isNull(_cursorIndexOfNotedAt)) {
            _tmpNotedAt = null;
          } else {
            _tmpNotedAt = _cursor.getString(_cursorIndexOfNotedAt);
          }
          final Centroid _tmpPoint;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPoint)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPoint);
          }
          _tmpPoint = dao.centroidConverter.toCentroid(_tmp);
          // A null point throws before setTransactionSuccessful, so endTransaction ends the
          // transaction without marking it successful, while both finally blocks still close the
          // cursor and release the query.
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
          if (_cursor.isNull(_cursorIndexOfSharingCode)) {
            _tmpSharingCode = null;
          } else {
            _tmpSharingCode = _cursor.getInt(_cursorIndexOfSharingCode);
          }
          _tmpNote = new NoteEntity(_tmpUuid,_tmpId,_tmpCrossTableForeignUuid,_tmpNoteType,_tmpValue,_tmpCreatedAt,_tmpUpdatedAt,_tmpNotedAt,_tmpPoint,_tmpUnitsPerMeter,_tmpSeasonId,_tmpColor,_tmpSync,_tmpSharingCode);
          final ArrayList _tmpImagesCollection;
          // Looks up the list the first pass created for this row's uuid, after loadImagesInto has
          // run on the map.
          _tmpImagesCollection = (ArrayList) _collectionImages.get(_cursor.getString(_cursorIndexOfUuid));
          _item = new NoteWithImages(_tmpNote,_tmpImagesCollection);
          _result.add(_item);
        }
        // Marked successful only after every row has converted, so a failure on any row leaves the
        // transaction unmarked.
        dao.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the outer finally ends
        // the transaction.
        _cursor.close();
        query.release();
      }
    } finally {
      dao.__db.endTransaction();
    }
  }
}
