/*
 * Upserts a whole list through the dao's upsertionAdapter in one transaction. If any element
 * throws, nothing from the list is committed.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class FieldDao_Impl$21 implements Callable<Unit> {
    /**
     * This raw List is passed unchanged to upsert; its element type is not checked here.
     */
    public final List entities;
    public final FieldDao_Impl dao;

    public FieldDao_Impl$21(FieldDao_Impl dao, List entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public final Unit call() {
        FieldDao_Impl dao = this.dao;
        RoomDatabase database = dao.database;
        RoomDatabase transactionDatabase = dao.database;
        // A single transaction around the whole list means an empty list simply commits nothing.
        database.beginTransaction();

        try {
            dao.upsertionAdapter.upsert(this.entities);
            transactionDatabase.setTransactionSuccessful();
        } finally {
            transactionDatabase.endTransaction();
        }

        return Unit.INSTANCE;
    }
}
