/*
 * Callable that runs the shared statement held in the DAO's note sync status field with two string
 * arguments in one transaction, then returns Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$17 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final String noteUuid;
    public final String newValue;

    public NoteWithImagesDao_Impl$17(final NoteWithImagesDao_Impl dao, final String noteUuid, final String newValue) {
        this.dao = dao;
        this.noteUuid = noteUuid;
        this.newValue = newValue;
    }

    @Override
    public Unit call() throws Exception {
        final SharedSQLiteStatement preparedStatement = dao.__preparedStmtOfUpdateNoteSyncStatus;
        final SupportSQLiteStatement _stmt = preparedStatement.acquire();
        final RoomDatabase database = dao.__db;
        // Argument order is fixed here: the note uuid goes to placeholder 1 and the new value to
        // placeholder 2. The statement's SQL must expect them in that order, or each value lands
        // in the other's slot.
        _stmt.bindString(1, this.noteUuid);
        _stmt.bindString(2, this.newValue);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // The update commits only if executeUpdateDelete returns normally; on an exception
                // the flag stays unset and endTransaction rolls back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // The acquired statement goes back to the shared holder on every path, so later calls
            // can reuse it.
            preparedStatement.release(_stmt);
        }
    }
}
