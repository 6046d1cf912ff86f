/*
 * Reads two nullable doubles from the first row of a bound query into a SeasonAverageNdviData,
 * then closes the cursor and releases the statement.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.SeasonAverageNdviData;

import java.util.concurrent.Callable;

class FieldDao_Impl$33 implements Callable<SeasonAverageNdviData> {
    public final FieldDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FieldDao_Impl$33(FieldDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final SeasonAverageNdviData call() {
        SeasonAverageNdviData _result;
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // No row gives a null result. A row whose columns are NULL still gives an object
            // holding null for those values, so callers must check at both levels.
            if (_cursor.moveToFirst()) {
                Double _tmpAverage = _cursor.isNull(0) ? null : Double.valueOf(_cursor.getDouble(0));
                Double _tmpSign = _cursor.isNull(1) ? null : Double.valueOf(_cursor.getDouble(1));
                _result = new SeasonAverageNdviData(_tmpAverage, _tmpSign);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Once released, the statement is back in Room's pool, so this instance runs only
            // once.
            this.statement.release();
        }
    }
}
