/*
 * Runs a bound note query against the DAO's database and turns only the first result row into a
 * NoteEntity, returning null when the query yields no rows. The DAO supplies both the database
 * handle and the centroidConverter that turns the stored note_point text into a Centroid. Column
 * positions are resolved by name once, then each column is read into a local and passed to the
 * NoteEntity constructor. The cursor is closed and the query released in the finally block, so an
 * instance can be called only once.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.NoteEntity;
import io.syvino.scouting.network.models.Centroid;

import java.util.concurrent.Callable;

/**
 * Holds a DAO and a bound query so the single-row read can be run later through call().
 */
class NoteWithImagesDao_Impl$29 implements Callable<NoteEntity> {
  /**
   * Source of both __db, which is queried, and centroidConverter, which decodes note_point.
   */
  public final NoteWithImagesDao_Impl dao;

  /**
   * Bound query owned by this object; call() releases it, so it must not be used after call()
   * returns.
   */
  public final RoomSQLiteQuery query;

  public NoteWithImagesDao_Impl$29(NoteWithImagesDao_Impl dao, 
      RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final NoteEntity call() {
    NoteEntity _result = null;
    // No transaction is opened because only this one query is run and nothing else has to be read
    // alongside it.
    Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // Every column is looked up by name before any row is read, so a result lacking one of these
      // columns throws here and no partial NoteEntity is built.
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
      // Only the first row is used: further rows are ignored, and an empty result skips this block
      // and leaves _result null.
      if(_cursor.moveToFirst()) {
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
        // Whatever the converter returns, including for a NULL column, must be non-null or the
        // check below throws and the read fails.
        _tmpPoint = dao.centroidConverter.toCentroid(_tmp);
        // Throwing here still runs the finally block, so the cursor is closed and the query
        // released even when a row has no usable point.
        if (_tmpPoint == null) {
          throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
        }
        final Double _tmpUnitsPerMeter;
        // getDouble cannot return null, so the NULL check is what lets a missing units-per-meter
        // value stay null instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfUnitsPerMeter)) {
          _tmpUnitsPerMeter = null;
        } else {
          _tmpUnitsPerMeter = _cursor.getDouble(_cursorIndexOfUnitsPerMeter);
        }
        final int _tmpSeasonId;
        // note_season_id has no NULL check and is read straight into a primitive int.
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final String _tmpSync;
        _tmpSync = _cursor.getString(_cursorIndexOfSync);
        final Integer _tmpSharingCode;
        // As with units per meter, getInt cannot return null, so this check is what keeps a
        // missing sharing code as a null Integer.
        if (_cursor.isNull(_cursorIndexOfSharingCode)) {
          _tmpSharingCode = null;
        } else {
          _tmpSharingCode = _cursor.getInt(_cursorIndexOfSharingCode);
        }
        // Argument order must follow the NoteEntity constructor: uuid, id, foreign uuid, type,
        // text, created, updated, noted, point, units per meter, season, color, sync, sharing
        // code.
        _result = new NoteEntity(_tmpUuid,_tmpId,_tmpCrossTableForeignUuid,_tmpNoteType,_tmpValue,_tmpCreatedAt,_tmpUpdatedAt,_tmpNotedAt,_tmpPoint,_tmpUnitsPerMeter,_tmpSeasonId,_tmpColor,_tmpSync,_tmpSharingCode);
      }
    } finally {
      // Runs on success and on any exception, so the cursor never stays open and the query is
      // handed back to Room's pool exactly once.
      _cursor.close();
      query.release();
    }
    return _result;
  }
}
