/*
 * Runs the dao's shared updateFieldNameStatement with a single uuid argument inside a transaction
 * and returns Unit. The statement is acquired and released around the transaction.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class FieldDao_Impl$15 implements Callable<Unit> {
    public final String uuid;

    public final FieldDao_Impl dao;

    public FieldDao_Impl$15(FieldDao_Impl dao, String uuid) {
        this.dao = dao;
        this.uuid = uuid;
    }

    @Override
    public final Unit call() {
        FieldDao_Impl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.updateFieldNameStatement;
        SharedSQLiteStatement releasingStatement = dao.updateFieldNameStatement;
        RoomDatabase database = dao.database;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Only position 1 is bound here, and it takes the uuid.
        statement.bindString(1, this.uuid);

        Unit result;
        try {
            database.beginTransaction();

            try {
                // The row count is discarded. The commit happens only if this call returns without
                // throwing.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Release runs after endTransaction, in the outer finally, so the shared statement is
            // handed back even when the update fails.
            releasingStatement.release(statement);
        }

        return result;
    }
}
