/*
 * Maps the rows of a bound ndvi_meta query into NdviMetaEntity objects each time the flow from
 * getMetaDataFlow re-runs it. The query object is bound once by that method and read again on
 * every call. It goes back to Room's pool only when this callable is finalized.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.NdviMetaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NdviMetaDao_Impl$11 implements Callable<List<NdviMetaEntity>> {
        public final NdviMetaDao_Impl dao;
        public final RoomSQLiteQuery _statement;

        public NdviMetaDao_Impl$11(final NdviMetaDao_Impl dao, final RoomSQLiteQuery statement) {
            this.dao = dao;
            this._statement = statement;
        }

        @Override
        public List<NdviMetaEntity> call() {
            // The false flag asks Room not to copy the cursor into memory, so the live cursor has
            // to be closed in the finally block even if mapping throws.
            final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
            try {
                // Columns are found by name, so the SELECT * mapping does not depend on the
                // table's column order. A missing column throws at once rather than reading the
                // wrong data.
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ndvi_meta_uuid");
                final int _cursorIndexOfFieldForeignUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ndvi_meta_cross_table_foreign_uuid");
                final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ndvi_meta_source_id");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ndvi_meta_date");
                final int _cursorIndexOfCleanPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "ndvi_meta_clean_percent");
                final int _cursorIndexOfNdviMin = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_ndvi_min");
                final int _cursorIndexOfNdviMax = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_ndvi_max");
                final int _cursorIndexOfNdviAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_ndvi_avg");
                // The list is sized from the row count. A query that matches no rows returns an
                // empty list, not null.
                final List<NdviMetaEntity> _result = new ArrayList<NdviMetaEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final NdviMetaEntity _item;
                    final String _tmpUuid;
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    final String _tmpFieldForeignUuid;
                    _tmpFieldForeignUuid = _cursor.getString(_cursorIndexOfFieldForeignUuid);
                    final String _tmpSourceId;
                    _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                    final String _tmpDate;
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                    final double _tmpCleanPercent;
                    _tmpCleanPercent = _cursor.getDouble(_cursorIndexOfCleanPercent);
                    final double _tmpNdviMin;
                    _tmpNdviMin = _cursor.getDouble(_cursorIndexOfNdviMin);
                    final double _tmpNdviMax;
                    _tmpNdviMax = _cursor.getDouble(_cursorIndexOfNdviMax);
                    final double _tmpNdviAvg;
                    _tmpNdviAvg = _cursor.getDouble(_cursorIndexOfNdviAvg);
                    // Arguments follow the entity constructor's order: uuid, foreign uuid, source
                    // id and date, then the four doubles. The cursor's column order plays no part.
                    _item = new NdviMetaEntity(_tmpUuid,_tmpFieldForeignUuid,_tmpSourceId,_tmpDate,_tmpCleanPercent,_tmpNdviMin,_tmpNdviMax,_tmpNdviAvg);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
            }
        }

        @Override
        public void finalize() {
            // The flow may run call() many times, so the shared query is released only when this
            // callable is garbage-collected.
            _statement.release();
        }
    }
