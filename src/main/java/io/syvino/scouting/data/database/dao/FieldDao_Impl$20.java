/*
 * Runs the dao's shared deleteFieldsByUuidsStatement with two string arguments inside one
 * transaction and returns Unit rather than a row count.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class FieldDao_Impl$20 implements Callable<Unit> {
    public final String uuid;
    public final String title;

    public final FieldDao_Impl dao;

    public FieldDao_Impl$20(FieldDao_Impl dao, String uuid, String title) {
        this.dao = dao;
        this.uuid = uuid;
        this.title = title;
    }

    @Override
    public final Unit call() {
        FieldDao_Impl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.deleteFieldsByUuidsStatement;
        SharedSQLiteStatement releasingStatement = dao.deleteFieldsByUuidsStatement;
        RoomDatabase database = dao.database;
        SupportSQLiteStatement acquired = sharedStatement.acquire();
        SupportSQLiteStatement statement = acquired;
        // Position 1 receives the value held as uuid and position 2 the value held as title,
        // matching the statement's placeholder order.
        acquired.bindString(1, this.uuid);
        String title = this.title;
        statement.bindString(2, title);

        Unit result;
        try {
            database.beginTransaction();

            try {
                // The number of rows changed is discarded, so the caller only learns whether the
                // statement threw.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                // endTransaction commits when setTransactionSuccessful ran, and otherwise rolls
                // the statement's changes back.
                database.endTransaction();
            }
        } finally {
            // Release happens after the transaction ends, in the outer finally, so the shared
            // statement is freed on both success and failure.
            releasingStatement.release(statement);
        }

        return result;
    }
}
