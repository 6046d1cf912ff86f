/*
 * Runs a prepared query and turns its first row, if any, into a FieldModel built from two result
 * columns read by position. The cursor is closed and the query released after the call.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.datamanager.models.FieldModel;

import java.util.concurrent.Callable;

class FieldDao_Impl$43 implements Callable<FieldModel> {
    public final FieldDao_Impl daoImpl;
    public final RoomSQLiteQuery query;

    public FieldDao_Impl$43(FieldDao_Impl fieldDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.daoImpl = fieldDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final FieldModel call() {
        FieldModel fieldModel = null;
        Cursor cursor = DBUtil.query(this.daoImpl.__db, this.query, false, null);
        try {
            // Only the first row is used; with no rows the method returns null.
            if (cursor.moveToFirst()) {
                // Column 1 may be NULL and becomes the second constructor argument, while column 2
                // is read directly and passed first.
                String nullableColumn = !cursor.isNull(1) ? cursor.getString(1) : null;
                fieldModel = new FieldModel(cursor.getString(2), nullableColumn);
            }
            return fieldModel;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
