/*
 * Maps every row of a bound field query into a FieldWithCropData list. call() reads nineteen
 * columns by position and turns NULLs into null for the nullable ones, boxing the nullable numeric
 * columns as Double. It then passes the values to the constructor in an order that differs from
 * the order it read them. Only the cursor is closed after each call; the statement is kept until
 * the object is finalized, so the same instance can run its query more than once.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.FieldWithCropData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FieldDao_Impl$30 implements Callable<List<FieldWithCropData>> {
    public final FieldDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FieldDao_Impl$30(FieldDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<FieldWithCropData> call() {
        // The false flag tells DBUtil not to copy the cursor into memory first, so rows are read
        // straight from the database cursor, and that cursor must be closed in the finally block.
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // The mapping below is purely positional, so trace each value by its index in the
            // SELECT rather than by its local name.
            int _cursorIndexOfFieldEntityFieldUuid = 0;
            int _cursorIndexOfFieldEntityFieldAreaHa = 1;
            int _cursorIndexOfCropEntityCropTitle = 2;
            int _cursorIndexOfCropEntityOldOrganisationId = 3;
            int _cursorIndexOfCropEntityCropOpsuid = 4;
            int _cursorIndexOfFieldEntityOldId = 5;
            int _cursorIndexOfFieldEntityTitle = 6;
            int _cursorIndexOfFieldEntitySync = 7;
            int _cursorIndexOfCompanyEntityTitle = 8;
            int _cursorIndexOfFieldEntityCenterCoordinates = 9;
            int _cursorIndexOfOrganisationTitle = 10;
            int _cursorIndexOfSeasonTitle = 11;
            int _cursorIndexOfSeasonEntityUuid = 12;
            int _cursorIndexOfFieldEntityIndexNumber = 13;
            int _cursorIndexOfSeasonEntityCompanyUuid = 14;
            int _cursorIndexOfSeasonEntityOrganizationUuid = 15;
            int _cursorIndexOfFieldEntityCropUuid = 16;
            int _cursorIndexOfFieldEntityLogoUrl = 17;
            // An empty result gives an empty list rather than null.
            List<FieldWithCropData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpCompanyEntityTitle = _cursor.isNull(_cursorIndexOfFieldEntityFieldUuid) ? null : _cursor.getString(_cursorIndexOfFieldEntityFieldUuid);
                double _tmpFieldAreaHa = _cursor.getDouble(_cursorIndexOfFieldEntityFieldAreaHa);
                String _tmpFieldTitle = _cursor.getString(_cursorIndexOfCropEntityCropTitle);
                int _tmpCropTitle = _cursor.getInt(_cursorIndexOfCropEntityOldOrganisationId);
                String _tmpOrganisationTitle = _cursor.getString(_cursorIndexOfCropEntityCropOpsuid);
                String _tmpCropOpsuid = _cursor.getString(_cursorIndexOfFieldEntityOldId);
                String _tmpFieldEntityTitle = _cursor.getString(_cursorIndexOfFieldEntityTitle);
                String _tmpCropEntityOldOrganisationId = _cursor.isNull(_cursorIndexOfFieldEntitySync) ? null : _cursor.getString(_cursorIndexOfFieldEntitySync);
                String _tmpFieldEntitySync = _cursor.isNull(_cursorIndexOfCompanyEntityTitle) ? null : _cursor.getString(_cursorIndexOfCompanyEntityTitle);
                // Positions 9, 13, 14, 15 and 16 are read as nullable Double, so a NULL there
                // reaches the constructor as null rather than 0.0.
                Double _tmpCompanyEntityGroup = _cursor.isNull(_cursorIndexOfFieldEntityCenterCoordinates) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfFieldEntityCenterCoordinates));
                String _tmpCompanyEntityGroup2 = _cursor.isNull(_cursorIndexOfOrganisationTitle) ? null : _cursor.getString(_cursorIndexOfOrganisationTitle);
                String _tmpOrganisationEntityId = _cursor.isNull(_cursorIndexOfSeasonTitle) ? null : _cursor.getString(_cursorIndexOfSeasonTitle);
                String _tmpCompanyEntityId = _cursor.isNull(_cursorIndexOfSeasonEntityUuid) ? null : _cursor.getString(_cursorIndexOfSeasonEntityUuid);
                Double _tmpOrganisationEntityGroup = _cursor.isNull(_cursorIndexOfFieldEntityIndexNumber) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfFieldEntityIndexNumber));
                Double _tmpCompanyEntityCreatedAt = _cursor.isNull(_cursorIndexOfSeasonEntityCompanyUuid) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfSeasonEntityCompanyUuid));
                Double _tmpCompanyEntityCreatedAt2 = _cursor.isNull(_cursorIndexOfSeasonEntityOrganizationUuid) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfSeasonEntityOrganizationUuid));
                Double _tmpCompanyEntityCreatedAt3 = _cursor.isNull(_cursorIndexOfFieldEntityCropUuid) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfFieldEntityCropUuid));
                String _tmpOrganisationEntityCreatedAt = _cursor.isNull(_cursorIndexOfFieldEntityLogoUrl) ? null : _cursor.getString(_cursorIndexOfFieldEntityLogoUrl);
                // Position 18 is read by literal index, which makes nineteen columns in all (0 to
                // 18), so the query must supply at least that many.
                String _tmpFieldEntityIndexNumber = _cursor.isNull(18) ? null : _cursor.getString(18);
                // The argument order differs from the read order: position 6 is the third
                // argument, and position 3, read as an int, is the sixth. Check both lists
                // together when changing either.
                FieldWithCropData _item = new FieldWithCropData(_tmpCompanyEntityTitle, _tmpFieldAreaHa, _tmpFieldEntityTitle, _tmpOrganisationTitle, _tmpCropOpsuid, _tmpCropTitle, _tmpFieldTitle, _tmpCropEntityOldOrganisationId, _tmpFieldEntitySync, _tmpCompanyEntityGroup, _tmpCompanyEntityGroup2, _tmpOrganisationEntityId, _tmpOrganisationEntityCreatedAt, _tmpFieldEntityIndexNumber, _tmpOrganisationEntityGroup, _tmpCompanyEntityCreatedAt, _tmpCompanyEntityCreatedAt2, _tmpCompanyEntityCreatedAt3, _tmpCompanyEntityId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed here; the statement stays bound for later calls.
            _cursor.close();
        }
    }

    /**
     * Releasing the statement in finalize ties its lifetime to this object, so it stays valid for
     * every call until the garbage collector reclaims the Callable.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
