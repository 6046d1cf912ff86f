/*
 * Runs the dao's shared deleteFieldStatement with two string arguments inside a transaction.
 * Unlike the Unit callables beside it, it returns the number of rows the statement changed.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class FieldDao_Impl$16 implements Callable<Integer> {
    public final String title;
    public final String uuid;

    public final FieldDao_Impl dao;

    public FieldDao_Impl$16(FieldDao_Impl dao, String title, String uuid) {
        this.dao = dao;
        this.title = title;
        this.uuid = uuid;
    }

    @Override
    public final Integer call() {
        FieldDao_Impl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.deleteFieldStatement;
        SharedSQLiteStatement releasingStatement = dao.deleteFieldStatement;
        RoomDatabase database = dao.database;
        SupportSQLiteStatement acquired = sharedStatement.acquire();
        SupportSQLiteStatement statement = acquired;
        // Position 1 takes the title and position 2 the uuid. Swapping them would bind the wrong
        // values without raising any error.
        acquired.bindString(1, this.title);

        String uuid = this.uuid;
        statement.bindString(2, uuid);

        Integer result;
        try {
            database.beginTransaction();

            try {
                // The count is boxed into the Integer result, for example 1 when one row changed
                // and 0 when none did. It is returned only after the transaction ends without
                // throwing.
                result = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Release follows endTransaction so the shared statement is free again for the next
            // call.
            releasingStatement.release(statement);
        }

        return result;
    }
}
