/*
 * Supplies Room with a reusable statement that sets a field's title and sync value together, bound
 * as title, sync, then field uuid.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FieldDao_Impl$6 extends SharedSQLiteStatement {
    public FieldDao_Impl$6(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE field SET field_title = ?, field_sync = ? WHERE field_uuid = ?";
    }
}
