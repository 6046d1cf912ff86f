/*
 * Callable that runs the shared statement held in the DAO's delete-note field, with the note uuid
 * as its only argument, inside one database transaction, and returns Unit when finished.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$15 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final String noteUuid;

    public NoteWithImagesDao_Impl$15(final NoteWithImagesDao_Impl dao, final String noteUuid) {
        this.dao = dao;
        this.noteUuid = noteUuid;
    }

    @Override
    public Unit call() throws Exception {
        final SharedSQLiteStatement preparedStatement = dao.__preparedStmtOfDeleteNoteWithImages;
        // The statement is borrowed from the shared holder and must be handed back through release
        // in the outer finally, even when the delete throws.
        final SupportSQLiteStatement _stmt = preparedStatement.acquire();
        final RoomDatabase database = dao.__db;
        _stmt.bindString(1, this.noteUuid);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Setting the success flag before endTransaction commits the delete. If
                // executeUpdateDelete throws, the flag is never set and endTransaction rolls the
                // work back.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            preparedStatement.release(_stmt);
        }
    }
}
