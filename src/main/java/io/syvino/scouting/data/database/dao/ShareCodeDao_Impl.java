/*
 * Implements the share-code DAO over one RoomDatabase. Upserts go through an
 * EntityUpsertionAdapter, which tries the plain insert first and runs the id-keyed update when the
 * insert hits a constraint conflict. Reads bind a pooled query and run it through CoroutinesRoom.
 * The delete-all path runs synchronously on a shared prepared statement. The callables read __db
 * and the adapter from this object.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.ShareCodeEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ShareCodeDao_Impl implements ShareCodeDao {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllShareCode;
    public final EntityUpsertionAdapter<ShareCodeEntity> __upsertionAdapterOfShareCodeEntity;

    public ShareCodeDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__preparedStmtOfDeleteAllShareCode = new ShareCodeDao_Impl$1(roomDatabase);
        // The insert adapter and the update adapter bind the same entity fields, so either path
        // writes the same values.
        this.__upsertionAdapterOfShareCodeEntity = new EntityUpsertionAdapter<>(new ShareCodeDao_Impl$2(roomDatabase), new ShareCodeDao_Impl$3(roomDatabase));
    }

    public Object upsertShareCode(ShareCodeEntity shareCodeEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new ShareCodeDao_Impl$5(this, shareCodeEntity), continuation);
    }

    public Object upsertShareCode(List<ShareCodeEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new ShareCodeDao_Impl$4(this, list), continuation);
    }

    /**
     * Delivers the entity through the continuation, or null when no row has that id.
     */
    public Object getShareById(int i, Continuation<? super ShareCodeEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM share_code WHERE id = ?", 1);
        query.bindLong(1, (long) i);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new ShareCodeDao_Impl$6(this, query), continuation);
    }

    public void deleteAllShareCode() {
        // The delete runs on the calling thread, so the assertion throws instead of running it
        // inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllShareCode.acquire();
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // The outer finally returns the statement to the shared pool even if the transaction
            // throws, so later calls can reuse it.
            this.__preparedStmtOfDeleteAllShareCode.release(statement);
        }
    }
}
