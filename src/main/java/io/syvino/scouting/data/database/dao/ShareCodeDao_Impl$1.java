/*
 * Holds a reusable statement with no arguments that deletes every row of share_code.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ShareCodeDao_Impl$1 extends SharedSQLiteStatement {
    public ShareCodeDao_Impl$1(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public String createQuery() {
        return "DELETE FROM share_code";
    }
}
