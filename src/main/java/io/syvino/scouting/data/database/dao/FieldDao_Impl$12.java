/*
 * Runs a single-entity insert through the dao's insertionAdapter inside a transaction and returns
 * Unit. This lets the insert be deferred and run later as a Callable.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;

import io.syvino.scouting.data.database.entity.FieldEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class FieldDao_Impl$12 implements Callable<Unit> {
    public final FieldEntity entity;
    public final FieldDao_Impl dao;

    public FieldDao_Impl$12(FieldDao_Impl dao, FieldEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Unit call() {
        FieldDao_Impl dao = this.dao;
        RoomDatabase database = dao.database;
        RoomDatabase transactionDatabase = dao.database;
        // setTransactionSuccessful is reached only if the insert does not throw. endTransaction in
        // finally then commits, or rolls back when an exception escaped.
        database.beginTransaction();

        try {
            dao.insertionAdapter.insert(this.entity);
            transactionDatabase.setTransactionSuccessful();
        } finally {
            transactionDatabase.endTransaction();
        }

        return Unit.INSTANCE;
    }
}
