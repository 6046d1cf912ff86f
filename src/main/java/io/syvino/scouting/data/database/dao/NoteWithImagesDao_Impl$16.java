/*
 * Callable that runs the shared statement held in the DAO's second delete-note field, with an int
 * note id as its only argument, inside one transaction, and returns Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$16 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final int noteId;

    public NoteWithImagesDao_Impl$16(final NoteWithImagesDao_Impl dao, final int noteId) {
        this.dao = dao;
        this.noteId = noteId;
    }

    @Override
    public Unit call() throws Exception {
        final SharedSQLiteStatement preparedStatement = dao.__preparedStmtOfDeleteNoteWithImages_1;
        final SupportSQLiteStatement _stmt = preparedStatement.acquire();
        final RoomDatabase database = dao.__db;
        // The int id is widened to long because statement integers are bound only through
        // bindLong.
        _stmt.bindLong(1, (long) this.noteId);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Success is marked only after the delete returns, so an exception leaves the flag
                // unset and endTransaction rolls back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the statement to its holder on every path,
            // including a failed bind of the transaction.
            preparedStatement.release(_stmt);
        }
    }
}
