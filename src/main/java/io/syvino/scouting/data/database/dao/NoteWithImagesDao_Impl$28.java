/*
 * Callable that upserts one note image entity through the DAO's image upsertion adapter inside a
 * transaction and returns Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;

import io.syvino.scouting.data.database.entity.NoteImageEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$28 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final NoteImageEntity noteImage;

    public NoteWithImagesDao_Impl$28(final NoteWithImagesDao_Impl dao, final NoteImageEntity noteImage) {
        this.dao = dao;
        this.noteImage = noteImage;
    }

    @Override
    public Unit call() throws Exception {
        final RoomDatabase database = dao.__db;
        database.beginTransaction();
        try {
            // The image row is inserted, or updated when the insert conflicts with an existing
            // key; the change commits only if the success flag is set next.
            dao.__upsertionAdapterOfNoteImageEntity.upsert(this.noteImage);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
