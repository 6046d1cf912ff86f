/*
 * Builds at most one FieldModel from the first row of a bound query, then closes the cursor and
 * releases the statement.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.datamanager.models.FieldModel;

import java.util.concurrent.Callable;

class FieldDao_Impl$40 implements Callable<FieldModel> {
    public final FieldDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FieldDao_Impl$40(FieldDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final FieldModel call() {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            FieldModel _result = null;
            if (_cursor.moveToFirst()) {
                String _tmpCropUuid = _cursor.isNull(1) ? null : _cursor.getString(1);
                // Position 2 becomes the first argument and the nullable position 1 the second;
                // with no rows the result is null.
                _result = new FieldModel(_cursor.getString(2), _tmpCropUuid);
            }
            return _result;
        } finally {
            _cursor.close();
            this.statement.release();
        }
    }
}
