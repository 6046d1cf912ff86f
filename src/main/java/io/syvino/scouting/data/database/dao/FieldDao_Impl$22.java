/*
 * Upserts one FieldEntity through the dao's upsertionAdapter inside a transaction and returns
 * Unit.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;

import io.syvino.scouting.data.database.entity.FieldEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class FieldDao_Impl$22 implements Callable<Unit> {
    public final FieldEntity entity;
    public final FieldDao_Impl dao;

    public FieldDao_Impl$22(FieldDao_Impl dao, FieldEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Unit call() {
        FieldDao_Impl dao = this.dao;
        RoomDatabase database = dao.database;
        RoomDatabase transactionDatabase = dao.database;
        // The upsert is committed only when it returns normally. If it throws, endTransaction
        // rolls it back and the exception propagates.
        database.beginTransaction();

        try {
            dao.upsertionAdapter.upsert(this.entity);
            transactionDatabase.setTransactionSuccessful();
        } finally {
            transactionDatabase.endTransaction();
        }

        return Unit.INSTANCE;
    }
}
