/*
 * Loads at most one FieldData from the first row of a bound query, running the bbox and centroid
 * text columns through the DAO's converters. The cursor is closed after each call, while the
 * statement is released only when the object is finalized.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.FieldData;
import io.syvino.scouting.network.models.Centroid;

import java.util.List;
import java.util.concurrent.Callable;

class FieldDao_Impl$32 implements Callable<FieldData> {
    public final FieldDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FieldDao_Impl$32(FieldDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final FieldData call() {
        FieldData _result = null;
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // With no rows the method returns null, and any rows after the first are ignored.
            if (_cursor.moveToFirst()) {
                String _tmpTitle = _cursor.isNull(0) ? null : _cursor.getString(0);
                int _tmpOldId = _cursor.getInt(1);
                String _tmpUuid = _cursor.getString(2);
                double _tmpAreaHa = _cursor.getDouble(3);
                String _tmpCreatedAt = _cursor.getString(4);
                String _tmpUpdatedAt = _cursor.getString(5);
                int _tmpIndexNumber = _cursor.getInt(6);
                // Position 8 is handed to the bbox converter as read, without a NULL check, while
                // position 9 is null-checked before it reaches the centroid converter.
                String _tmpBboxValue = _cursor.getString(8);
                List<Double> _tmpBbox = this.dao.bboxConverter.toBboxList(_tmpBboxValue);
                String _tmpCentroidValue = _cursor.isNull(9) ? null : _cursor.getString(9);
                Centroid _tmpCentroid = this.dao.centroidConverter.toCentroid(_tmpCentroidValue);
                // A null centroid aborts the whole load with IllegalStateException, and the
                // finally block still closes the cursor.
                if (_tmpCentroid == null) {
                    throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
                }
                // The crop columns at positions 10 and 11 are nullable, so a field with no crop
                // still loads, with a null crop id and title.
                Integer _tmpCropOldId = _cursor.isNull(10) ? null : Integer.valueOf(_cursor.getInt(10));
                String _tmpCropTitle = _cursor.isNull(11) ? null : _cursor.getString(11);
                _result = new FieldData(_tmpOldId, _tmpUuid, _tmpTitle, _tmpAreaHa, _tmpCreatedAt, _tmpCropOldId, _tmpIndexNumber, _tmpUpdatedAt, _tmpCentroid, _tmpBbox, _tmpCropTitle);
            }
        } finally {
            _cursor.close();
        }
        return _result;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
