/*
 * Supplies Room with a reusable statement that sets only a field's sync value, binding the sync
 * value first and the field uuid second.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FieldDao_Impl$8 extends SharedSQLiteStatement {
    public FieldDao_Impl$8(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE field SET field_sync = ? WHERE field.field_uuid = ?";
    }
}
