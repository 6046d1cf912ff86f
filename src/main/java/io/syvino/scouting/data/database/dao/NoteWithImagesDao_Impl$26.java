/*
 * Callable that upserts one issue entity through the DAO's issue upsertion adapter inside a
 * transaction and returns Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;

import io.syvino.scouting.data.database.entity.IssueEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$26 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final IssueEntity issue;

    public NoteWithImagesDao_Impl$26(final NoteWithImagesDao_Impl dao, final IssueEntity issue) {
        this.dao = dao;
        this.issue = issue;
    }

    @Override
    public Unit call() throws Exception {
        final RoomDatabase database = dao.__db;
        database.beginTransaction();
        try {
            // The adapter inserts the issue, or updates it when the insert conflicts with an
            // existing key; without the success flag below, endTransaction would roll this back.
            dao.__upsertionAdapterOfIssueEntity.upsert(this.issue);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
