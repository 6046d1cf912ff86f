/*
 * Callable that upserts one note entity through the DAO's note upsertion adapter inside a
 * transaction and returns Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;

import io.syvino.scouting.data.database.entity.NoteEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$24 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final NoteEntity note;

    public NoteWithImagesDao_Impl$24(final NoteWithImagesDao_Impl dao, final NoteEntity note) {
        this.dao = dao;
        this.note = note;
    }

    @Override
    public Unit call() throws Exception {
        final RoomDatabase database = dao.__db;
        database.beginTransaction();
        try {
            // An upsert inserts the row, or updates it when the insert conflicts with an existing
            // key; either way it happens inside the open transaction.
            dao.__upsertionAdapterOfNoteEntity.upsert(this.note);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
