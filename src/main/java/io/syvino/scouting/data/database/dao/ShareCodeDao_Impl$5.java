/*
 * Upserts a single share code inside its own transaction. If the upsert throws,
 * setTransactionSuccessful is skipped and endTransaction rolls the change back.
 */
package io.syvino.scouting.data.database.dao;

import io.syvino.scouting.data.database.entity.ShareCodeEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class ShareCodeDao_Impl$5 implements Callable<Unit> {
    public final ShareCodeDao_Impl dao;
    public final ShareCodeEntity shareCode;

    public ShareCodeDao_Impl$5(ShareCodeDao_Impl shareCodeDao_Impl, ShareCodeEntity shareCodeEntity) {
        this.dao = shareCodeDao_Impl;
        this.shareCode = shareCodeEntity;
    }

    public Unit call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__upsertionAdapterOfShareCodeEntity.upsert(this.shareCode);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
