/*
 * Callable that upserts a list of issue entities through the DAO's issue upsertion adapter in one
 * transaction. The list is written as a unit, or on an exception not at all.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$25 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final List entities;

    public NoteWithImagesDao_Impl$25(final NoteWithImagesDao_Impl dao, final List entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public Unit call() throws Exception {
        final RoomDatabase database = dao.__db;
        database.beginTransaction();
        try {
            dao.__upsertionAdapterOfIssueEntity.upsert(this.entities);
            database.setTransactionSuccessful();
            // endTransaction always runs, so the transaction begun above is closed on every path.
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
