/*
 * Reads two nullable doubles from the first row of a bound query into an NdviMinMaxSTDData,
 * closing the cursor and releasing the statement when finished.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.NdviMinMaxSTDData;

import java.util.concurrent.Callable;

class FieldDao_Impl$38 implements Callable<NdviMinMaxSTDData> {
    public final FieldDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FieldDao_Impl$38(FieldDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final NdviMinMaxSTDData call() {
        NdviMinMaxSTDData _result;
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // No row gives a null result. A row with NULL columns gives an object carrying null
            // for each missing value; for example, NULL and 0.8 become (null, 0.8).
            if (_cursor.moveToFirst()) {
                Double _tmpMinNdvi = _cursor.isNull(0) ? null : Double.valueOf(_cursor.getDouble(0));
                Double _tmpMaxNdvi = _cursor.isNull(1) ? null : Double.valueOf(_cursor.getDouble(1));
                _result = new NdviMinMaxSTDData(_tmpMinNdvi, _tmpMaxNdvi);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // After release the statement belongs to Room's pool again, so call() must run only
            // once.
            this.statement.release();
        }
    }
}
