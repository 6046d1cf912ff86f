/*
 * Callable that runs the shared statement held in the DAO's image deleted-at field with a long
 * timestamp and a string in one transaction, then returns Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$21 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final long timestamp;
    public final String newValue;

    public NoteWithImagesDao_Impl$21(final NoteWithImagesDao_Impl dao, final long timestamp, final String newValue) {
        this.dao = dao;
        this.timestamp = timestamp;
        this.newValue = newValue;
    }

    @Override
    public Unit call() throws Exception {
        final SharedSQLiteStatement preparedStatement = dao.__preparedStmtOfUpdateNoteImageDeletedAt;
        final SupportSQLiteStatement _stmt = preparedStatement.acquire();
        final RoomDatabase database = dao.__db;
        // The timestamp goes to placeholder 1 as a long and the string value to placeholder 2; the
        // statement's SQL must expect that order.
        _stmt.bindLong(1, this.timestamp);
        _stmt.bindString(2, this.newValue);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // The update commits only after executeUpdateDelete returns; an exception leaves
                // the flag unset, and endTransaction rolls back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Release runs on every path, handing the statement back to the shared holder for
            // later calls.
            preparedStatement.release(_stmt);
        }
    }
}
