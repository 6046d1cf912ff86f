/*
 * Reusable statement that sets field_sync on every field linked through cross_reference to one
 * uuid; argument 1 is the sync value, argument 2 the cross-reference uuid.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FieldDao_Impl$9 extends SharedSQLiteStatement {
    public FieldDao_Impl$9(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE field SET field_sync = ? WHERE field_uuid IN ( SELECT cross_reference_field_uuid  FROM cross_reference  WHERE cross_reference_uuid = ? )";
    }
}
