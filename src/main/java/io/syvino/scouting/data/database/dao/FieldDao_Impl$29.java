/*
 * Runs a prepared Room query and maps every result row into a CrossEntityForUpload, returning the
 * whole list at once. The query arrives already bound from FieldDao_Impl, and call() reads each
 * row by fixed column position. Both the cursor and the statement are released before call()
 * returns, so each instance serves a single call.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.CrossEntityForUpload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FieldDao_Impl$29 implements Callable<List<CrossEntityForUpload>> {
    public final FieldDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FieldDao_Impl$29(FieldDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<CrossEntityForUpload> call() {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Column positions are fixed rather than looked up by name. They hold only while the
            // SELECT lists its twelve columns in exactly this order; reordering the query silently
            // shifts values into the wrong constructor slots.
            int _cursorIndexOfCropEntityCropOpsuid = 0;
            int _cursorIndexOfCropEntityOldOrganisationId = 1;
            int _cursorIndexOfFieldEntityOldId = 2;
            int _cursorIndexOfFieldEntityFieldUuid = 3;
            int _cursorIndexOfCropEntityCropTitle = 4;
            int _cursorIndexOfCropEntityCropAreaHa = 5;
            int _cursorIndexOfCropEntityCropSlug = 6;
            int _cursorIndexOfCropEntityCropHectares = 7;
            int _cursorIndexOfCropEntityGroup = 8;
            int _cursorIndexOfCropEntityLastCleanDate = 9;
            int _cursorIndexOfCropEntityLastCleanSID = 10;
            int _cursorIndexOfCropEntityCropType = 11;
            // The list is sized from the row count so it does not regrow, and an empty result
            // gives an empty list rather than null.
            List<CrossEntityForUpload> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Only position 8 is explicitly turned into null when the column is NULL; every
                // other column is passed exactly as the cursor returns it.
                CrossEntityForUpload _item = new CrossEntityForUpload(_cursor.getString(_cursorIndexOfCropEntityCropOpsuid), _cursor.getString(_cursorIndexOfCropEntityOldOrganisationId), _cursor.getInt(_cursorIndexOfFieldEntityOldId), _cursor.getString(_cursorIndexOfFieldEntityFieldUuid), _cursor.getInt(_cursorIndexOfCropEntityCropTitle), _cursor.getDouble(_cursorIndexOfCropEntityCropAreaHa), _cursor.getString(_cursorIndexOfCropEntityCropSlug), _cursor.getString(_cursorIndexOfCropEntityCropHectares), _cursor.isNull(_cursorIndexOfCropEntityGroup) ? null : _cursor.getString(_cursorIndexOfCropEntityGroup), _cursor.getString(_cursorIndexOfCropEntityLastCleanDate), _cursor.getString(_cursorIndexOfCropEntityLastCleanSID), _cursor.getString(_cursorIndexOfCropEntityCropType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing here returns the statement to Room's shared pool, which is why this
            // Callable must not be called a second time.
            this.statement.release();
        }
    }
}
