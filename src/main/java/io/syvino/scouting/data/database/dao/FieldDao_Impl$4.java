/*
 * Shared DELETE statement that removes cross_reference rows whose uuid equals the bound parameter,
 * compiled once by Room and reused across calls.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FieldDao_Impl$4 extends SharedSQLiteStatement {
    public FieldDao_Impl$4(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM cross_reference WHERE cross_reference_uuid = ?";
    }
}
