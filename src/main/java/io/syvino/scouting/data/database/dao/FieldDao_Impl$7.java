/*
 * Supplies Room with a reusable statement that sets the sync value of one cross_reference row,
 * binding the sync value first and the row uuid second.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FieldDao_Impl$7 extends SharedSQLiteStatement {
    public FieldDao_Impl$7(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE cross_reference SET cross_reference_sync =? WHERE cross_reference.cross_reference_uuid = ?";
    }
}
