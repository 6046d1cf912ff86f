/*
 * Runs the dao's shared deleteCrossRefStatement with three string arguments inside a transaction.
 * It returns how many rows the statement changed.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class FieldDao_Impl$17 implements Callable<Integer> {
    public final String uuid;
    /**
     * The old id is held as a String here, unlike the int old id used by the sync callables, so it
     * is bound with bindString.
     */
    public final String oldId;
    public final String title;

    public final FieldDao_Impl dao;

    public FieldDao_Impl$17(FieldDao_Impl dao, String uuid, String oldId, String title) {
        this.dao = dao;
        this.uuid = uuid;
        this.oldId = oldId;
        this.title = title;
    }

    @Override
    public final Integer call() {
        FieldDao_Impl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.deleteCrossRefStatement;
        SharedSQLiteStatement releasingStatement = dao.deleteCrossRefStatement;
        RoomDatabase database = dao.database;
        SupportSQLiteStatement acquired = sharedStatement.acquire();
        SupportSQLiteStatement statement = acquired;
        // The binding order is uuid at 1, old id at 2 and title at 3, and it must match the
        // placeholders of the statement the dao supplies.
        acquired.bindString(1, this.uuid);

        String oldId = this.oldId;
        statement.bindString(2, oldId);

        String title = this.title;
        statement.bindString(3, title);

        Integer result;
        try {
            database.beginTransaction();

            try {
                // The affected-row count becomes the Integer result, where 0 means the statement
                // changed no row.
                result = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Release sits outside the transaction's finally, so it runs after endTransaction and
            // frees the shared statement for the next call.
            releasingStatement.release(statement);
        }

        return result;
    }
}
