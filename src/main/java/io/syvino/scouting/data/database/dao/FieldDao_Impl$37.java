/*
 * Fetches a single String from the first column of the first result row, freeing the cursor and
 * returning the statement to the pool once done.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class FieldDao_Impl$37 implements Callable<String> {
    public final FieldDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FieldDao_Impl$37(FieldDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final String call() {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            String _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            // An empty result and a NULL value both come back as null, and any extra rows are
            // ignored.
            return _result;
        } finally {
            _cursor.close();
            this.statement.release();
        }
    }
}
