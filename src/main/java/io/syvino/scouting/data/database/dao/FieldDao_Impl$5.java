/*
 * Supplies Room with a reusable statement that sets a field's title, binding the new title first
 * and the field uuid second.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FieldDao_Impl$5 extends SharedSQLiteStatement {
    public FieldDao_Impl$5(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE field SET field_title = ? WHERE field_uuid = ?";
    }
}
