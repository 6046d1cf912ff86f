/*
 * Turns each row of the bound meta_source query into a MetaSourceEntity whenever the flow from
 * getMetaSourceFlow re-runs it after meta_source changes. The same query object is reused across
 * runs and released only when this callable is finalized.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.MetaSourceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NdviMetaDao_Impl$12 implements Callable<List<MetaSourceEntity>> {
        public final NdviMetaDao_Impl dao;
        public final RoomSQLiteQuery _statement;

        public NdviMetaDao_Impl$12(final NdviMetaDao_Impl dao, final RoomSQLiteQuery statement) {
            this.dao = dao;
            this._statement = statement;
        }

        @Override
        public List<MetaSourceEntity> call() {
            // No cursor copy and no cancellation signal are requested, so the live cursor must be
            // closed in finally even if mapping throws.
            final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
            try {
                // Looking columns up by name keeps the SELECT * mapping correct whatever the
                // column order. An absent column throws rather than reading the wrong data.
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_source_uuid");
                final int _cursorIndexOfSourceID = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_source_id");
                final int _cursorIndexOfFieldForeignUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_source_cross_table_foreign_uuid");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_source_date");
                final List<MetaSourceEntity> _result = new ArrayList<MetaSourceEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final MetaSourceEntity _item;
                    final String _tmpUuid;
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    final String _tmpSourceID;
                    _tmpSourceID = _cursor.getString(_cursorIndexOfSourceID);
                    final String _tmpFieldForeignUuid;
                    _tmpFieldForeignUuid = _cursor.getString(_cursorIndexOfFieldForeignUuid);
                    final String _tmpDate;
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                    // The constructor order here is uuid, source id, foreign uuid, date, which
                    // differs from NdviMetaEntity's order. Swapping two of the strings would still
                    // compile but would store values in the wrong fields.
                    _item = new MetaSourceEntity(_tmpUuid,_tmpSourceID,_tmpFieldForeignUuid,_tmpDate);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
            }
        }

        @Override
        public void finalize() {
            _statement.release();
        }
    }
