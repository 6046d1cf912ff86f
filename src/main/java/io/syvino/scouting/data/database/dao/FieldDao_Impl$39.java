/*
 * Maps each row of a bound query into a FieldWithAllDataBbox. Each one wraps a FieldEntity built
 * from seven field columns, plus the bbox list, the group id, the geometry update time and the two
 * last-clean values. Unlike the positional readers, it finds each column by name, so the query's
 * column order does not matter. The cursor is closed after every call, and the statement is
 * released only on finalization, which lets the same instance run its query again.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.FieldEntity;
import io.syvino.scouting.data.database.relations.FieldWithAllDataBbox;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FieldDao_Impl$39 implements Callable<List<FieldWithAllDataBbox>> {
    public final FieldDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FieldDao_Impl$39(FieldDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<FieldWithAllDataBbox> call() {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // getColumnIndexOrThrow looks each name up once, before the loop, and throws if the
            // query lacks that column. A renamed column therefore fails at once instead of reading
            // the wrong data.
            int _cursorIndexOfFieldEntityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "field_uuid");
            int _cursorIndexOfFieldEntityOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_old_id");
            int _cursorIndexOfFieldEntityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "field_title");
            int _cursorIndexOfFieldEntityIndexNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "field_index_number");
            int _cursorIndexOfFieldEntityCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "field_created_at");
            int _cursorIndexOfFieldEntityUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "field_updated_at");
            int _cursorIndexOfFieldEntitySync = CursorUtil.getColumnIndexOrThrow(_cursor, "field_sync");
            int _cursorIndexOfFieldEntityBbox = CursorUtil.getColumnIndexOrThrow(_cursor, "bbox");
            int _cursorIndexOfFieldEntityGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUUID");
            int _cursorIndexOfFieldEntityGeomUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "geomUpdatedAt");
            int _cursorIndexOfFieldEntityLastCleanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCleanDate");
            int _cursorIndexOfFieldEntityLastCleanSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCleanSourceID");
            // An empty result gives an empty list.
            List<FieldWithAllDataBbox> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmp = _cursor.isNull(_cursorIndexOfFieldEntityBbox) ? null : _cursor.getString(_cursorIndexOfFieldEntityBbox);
                // The converter is called only for a non-NULL bbox, so a field without one carries
                // a null list.
                List<Double> _tmpBbox = _tmp == null ? null : this.dao.bboxConverter.toBboxList(_tmp);
                // groupUUID, field_uuid, field_created_at, field_updated_at and field_sync are
                // read without a NULL check. The title and the three geometry and cleaning columns
                // are null-checked.
                String _tmpGroupUuid = _cursor.getString(_cursorIndexOfFieldEntityGroup);
                String _tmpField_geomUpdatedAt = _cursor.isNull(_cursorIndexOfFieldEntityGeomUpdatedAt) ? null : _cursor.getString(_cursorIndexOfFieldEntityGeomUpdatedAt);
                String _tmpField_geomLastCleanDate = _cursor.isNull(_cursorIndexOfFieldEntityLastCleanDate) ? null : _cursor.getString(_cursorIndexOfFieldEntityLastCleanDate);
                String _tmpField_geomLastCleanSourceID = _cursor.isNull(_cursorIndexOfFieldEntityLastCleanSourceId) ? null : _cursor.getString(_cursorIndexOfFieldEntityLastCleanSourceId);
                String _tmpField_uuid = _cursor.getString(_cursorIndexOfFieldEntityUuid);
                int _tmpField_old_id = _cursor.getInt(_cursorIndexOfFieldEntityOldId);
                String _tmpField_title = _cursor.isNull(_cursorIndexOfFieldEntityTitle) ? null : _cursor.getString(_cursorIndexOfFieldEntityTitle);
                int _tmpField_index_number = _cursor.getInt(_cursorIndexOfFieldEntityIndexNumber);
                String _tmpField_created_at = _cursor.getString(_cursorIndexOfFieldEntityCreatedAt);
                String _tmpField_updated_at = _cursor.getString(_cursorIndexOfFieldEntityUpdatedAt);
                String _tmpField_sync = _cursor.getString(_cursorIndexOfFieldEntitySync);
                // The fourth constructor argument is always null from this query. The remaining
                // values follow the FieldEntity, then the bbox, geometry time, group and
                // last-clean columns.
                FieldWithAllDataBbox _item = new FieldWithAllDataBbox(new FieldEntity(_tmpField_uuid, _tmpField_old_id, _tmpField_title, _tmpField_index_number, _tmpField_created_at, _tmpField_updated_at, _tmpField_sync), _tmpBbox, _tmpField_geomUpdatedAt, null, _tmpGroupUuid, _tmpField_geomLastCleanDate, _tmpField_geomLastCleanSourceID);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed; the statement stays bound for later calls.
            _cursor.close();
        }
    }

    /**
     * Releasing in finalize keeps the statement alive for as long as this Callable can still be
     * invoked.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
