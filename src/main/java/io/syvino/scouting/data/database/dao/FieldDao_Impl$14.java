/*
 * Runs the dao's shared updateFieldSyncStatement for one old id inside a transaction and returns
 * Unit. The compiled statement is acquired before binding and released once the transaction is
 * over.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class FieldDao_Impl$14 implements Callable<Unit> {
    public final int oldId;

    public final FieldDao_Impl dao;

    public FieldDao_Impl$14(FieldDao_Impl dao, int oldId) {
        this.dao = dao;
        this.oldId = oldId;
    }

    @Override
    public final Unit call() {
        FieldDao_Impl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.updateFieldSyncStatement;
        SharedSQLiteStatement releasingStatement = dao.updateFieldSyncStatement;
        RoomDatabase database = dao.database;
        SupportSQLiteStatement acquired = sharedStatement.acquire();
        SupportSQLiteStatement statement = acquired;
        // The statement's single placeholder takes the old id, widened from int to long.
        acquired.bindLong(1, this.oldId);

        Unit result;
        try {
            database.beginTransaction();

            try {
                // The row count from executeUpdateDelete is discarded, so the caller cannot tell
                // whether any row was changed.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally frees the shared statement for the next caller, even
            // if beginTransaction or the commit throws.
            releasingStatement.release(statement);
        }

        return result;
    }
}
