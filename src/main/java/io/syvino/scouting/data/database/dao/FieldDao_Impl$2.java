/*
 * Holds the reusable statement that sets field_title on every row whose field_old_id equals the
 * second argument. The title binds at position 1.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FieldDao_Impl$2 extends SharedSQLiteStatement {
    public FieldDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE field SET field_title = ? WHERE field_old_id = ?";
    }
}
