/*
 * Maps each row of a bound query into a SelectFieldData list, reading seven columns by fixed
 * position and releasing both the cursor and the statement after one call.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.SelectFieldData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FieldDao_Impl$31 implements Callable<List<SelectFieldData>> {
    public final FieldDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FieldDao_Impl$31(FieldDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<SelectFieldData> call() {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Positions follow the SELECT's column order. The constructor consumes them as 1, 0,
            // 2, 4, 3, 5, 6, so position 1 comes first and positions 3 and 4 swap places.
            int _cursorIndexOfFieldEntityCropUuid = 0;
            int _cursorIndexOfFieldEntityFieldUuid = 1;
            int _cursorIndexOfFieldEntityTitle = 2;
            int _cursorIndexOfOrganisationTitle = 3;
            int _cursorIndexOfOrganisationUuid = 4;
            int _cursorIndexOfCropEntityCrop = 5;
            int _cursorIndexOfCropEntityCropTitle = 6;
            List<SelectFieldData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Positions 0, 5 and 6 may be NULL and become null, while position 2 is read as a
                // double.
                SelectFieldData _item = new SelectFieldData(_cursor.getString(_cursorIndexOfFieldEntityFieldUuid), _cursor.isNull(_cursorIndexOfFieldEntityCropUuid) ? null : _cursor.getString(_cursorIndexOfFieldEntityCropUuid), _cursor.getDouble(_cursorIndexOfFieldEntityTitle), _cursor.getString(_cursorIndexOfOrganisationUuid), _cursor.getString(_cursorIndexOfOrganisationTitle), _cursor.isNull(_cursorIndexOfCropEntityCrop) ? null : _cursor.getString(_cursorIndexOfCropEntityCrop), _cursor.isNull(_cursorIndexOfCropEntityCropTitle) ? null : _cursor.getString(_cursorIndexOfCropEntityCropTitle));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing the statement after the first run makes this instance single-use.
            this.statement.release();
        }
    }
}
