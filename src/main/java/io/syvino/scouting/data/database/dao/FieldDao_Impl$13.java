/*
 * Runs the dao's shared updateCrossRefSyncStatement with a uuid and an old id inside a
 * transaction, returning Unit. The statement is acquired from the dao, bound, and executed. It is
 * then released in an outer finally so later calls can reuse the same compiled statement.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class FieldDao_Impl$13 implements Callable<Unit> {
    public final String uuid;
    public final int oldId;

    public final FieldDao_Impl dao;

    public FieldDao_Impl$13(FieldDao_Impl dao, String uuid, int oldId) {
        this.dao = dao;
        this.uuid = uuid;
        this.oldId = oldId;
    }

    @Override
    public final Unit call() {
        FieldDao_Impl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.updateCrossRefSyncStatement;
        SharedSQLiteStatement releasingStatement = dao.updateCrossRefSyncStatement;
        RoomDatabase database = dao.database;
        SupportSQLiteStatement acquired = sharedStatement.acquire();
        SupportSQLiteStatement statement = acquired;
        // Arguments are bound before the transaction starts: position 1 takes the uuid and
        // position 2 the int old id, widened to long.
        acquired.bindString(1, this.uuid);
        statement.bindLong(2, this.oldId);

        Unit result;
        try {
            database.beginTransaction();

            try {
                // The affected-row count is dropped, so callers only learn whether the update
                // threw.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // This release runs after endTransaction has finished, even when the update or the
            // commit throws.
            releasingStatement.release(statement);
        }

        return result;
    }
}
