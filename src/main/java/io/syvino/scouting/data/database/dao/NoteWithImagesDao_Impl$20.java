/*
 * Callable that runs the shared statement held in the DAO's delete-issue-by-uuid field, with the
 * issue uuid as its only argument, in one transaction, and returns Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$20 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final String issueUuid;

    public NoteWithImagesDao_Impl$20(final NoteWithImagesDao_Impl dao, final String issueUuid) {
        this.dao = dao;
        this.issueUuid = issueUuid;
    }

    @Override
    public Unit call() throws Exception {
        final SharedSQLiteStatement preparedStatement = dao.__preparedStmtOfDeleteNoteIssueByUuid;
        // The borrowed statement is returned through release in the outer finally, even when the
        // bind or delete throws.
        final SupportSQLiteStatement _stmt = preparedStatement.acquire();
        final RoomDatabase database = dao.__db;
        _stmt.bindString(1, this.issueUuid);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Setting the flag before endTransaction commits the delete; if an exception skips
                // it, the transaction rolls back.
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
