/*
 * Runs the dao's shared updateFieldNameWithSyncStatement with two string arguments inside one
 * transaction and returns Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class FieldDao_Impl$18 implements Callable<Unit> {
    public final String uuid;
    public final String title;

    public final FieldDao_Impl dao;

    public FieldDao_Impl$18(FieldDao_Impl dao, String uuid, String title) {
        this.dao = dao;
        this.uuid = uuid;
        this.title = title;
    }

    @Override
    public final Unit call() {
        FieldDao_Impl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.updateFieldNameWithSyncStatement;
        SharedSQLiteStatement releasingStatement = dao.updateFieldNameWithSyncStatement;
        RoomDatabase database = dao.database;
        SupportSQLiteStatement acquired = sharedStatement.acquire();
        SupportSQLiteStatement statement = acquired;
        // Position 1 takes the value held as uuid and position 2 the value held as title. This
        // order must match the placeholders of the dao's statement.
        acquired.bindString(1, this.uuid);
        String title = this.title;
        statement.bindString(2, title);

        Unit result;
        try {
            database.beginTransaction();

            try {
                // executeUpdateDelete's row count is discarded, so the caller cannot tell whether
                // any row changed.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                // The change is committed only when setTransactionSuccessful was reached. If the
                // update throws, it is rolled back and the exception leaves call.
                database.endTransaction();
            }
        } finally {
            // Release follows in the outer finally so the shared statement can be acquired again
            // by the next call.
            releasingStatement.release(statement);
        }

        return result;
    }
}
