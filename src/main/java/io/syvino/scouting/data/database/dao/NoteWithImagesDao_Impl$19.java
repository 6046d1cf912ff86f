/*
 * Callable that runs the shared statement held in the DAO's delete-image-by-uuid field, with the
 * image uuid as its only argument, in one transaction, and returns Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$19 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final String imageUuid;

    public NoteWithImagesDao_Impl$19(final NoteWithImagesDao_Impl dao, final String imageUuid) {
        this.dao = dao;
        this.imageUuid = imageUuid;
    }

    @Override
    public Unit call() throws Exception {
        final SharedSQLiteStatement preparedStatement = dao.__preparedStmtOfDeleteNoteImageByUuid;
        // acquire lends out the holder's statement; the outer finally must release it whether or
        // not the delete succeeds.
        final SupportSQLiteStatement _stmt = preparedStatement.acquire();
        final RoomDatabase database = dao.__db;
        _stmt.bindString(1, this.imageUuid);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // The delete commits only when executeUpdateDelete returns normally; otherwise
                // endTransaction rolls it back.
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
