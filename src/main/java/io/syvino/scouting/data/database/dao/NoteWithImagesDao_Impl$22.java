/*
 * Callable that runs the shared statement held in the DAO's image field for marking bad images,
 * with an int note id and a string, in one transaction, then returns Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$22 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final int noteId;
    public final String newValue;

    public NoteWithImagesDao_Impl$22(final NoteWithImagesDao_Impl dao, final int noteId, final String newValue) {
        this.dao = dao;
        this.noteId = noteId;
        this.newValue = newValue;
    }

    @Override
    public Unit call() throws Exception {
        final SharedSQLiteStatement preparedStatement = dao.__preparedStmtOfUpdateNoteImageDeletedWithBadImage;
        final SupportSQLiteStatement _stmt = preparedStatement.acquire();
        final RoomDatabase database = dao.__db;
        // The int note id is widened to long for placeholder 1, and the string fills placeholder
        // 2; the statement's SQL must expect that order.
        _stmt.bindLong(1, (long) this.noteId);
        _stmt.bindString(2, this.newValue);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Success is marked only after the update returns, so a failure rolls the
                // transaction back in endTransaction.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // The acquired statement goes back to its holder even when binding or execution
            // throws.
            preparedStatement.release(_stmt);
        }
    }
}
