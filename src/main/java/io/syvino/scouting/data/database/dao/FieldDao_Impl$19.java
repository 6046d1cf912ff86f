/*
 * Runs the dao's shared updateFieldSyncStatusByCrossRefStatement with two string arguments inside
 * one transaction and returns Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class FieldDao_Impl$19 implements Callable<Unit> {
    public final String uuid;
    public final String title;

    public final FieldDao_Impl dao;

    public FieldDao_Impl$19(FieldDao_Impl dao, String uuid, String title) {
        this.dao = dao;
        this.uuid = uuid;
        this.title = title;
    }

    @Override
    public final Unit call() {
        FieldDao_Impl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.updateFieldSyncStatusByCrossRefStatement;
        SharedSQLiteStatement releasingStatement = dao.updateFieldSyncStatusByCrossRefStatement;
        RoomDatabase database = dao.database;
        SupportSQLiteStatement acquired = sharedStatement.acquire();
        SupportSQLiteStatement statement = acquired;
        // The value held as uuid goes to position 1 and the value held as title to position 2.
        // Both are bound before the transaction begins.
        acquired.bindString(1, this.uuid);
        String title = this.title;
        statement.bindString(2, title);

        Unit result;
        try {
            database.beginTransaction();

            try {
                // No row count is kept, so a statement that matches nothing looks the same to the
                // caller as one that changes rows.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                // Ending the transaction commits only after setTransactionSuccessful. An exception
                // from the update leaves the database unchanged.
                database.endTransaction();
            }
        } finally {
            // The statement is released only after the transaction has ended, so the next caller
            // gets it back whether the update succeeded or threw.
            releasingStatement.release(statement);
        }

        return result;
    }
}
