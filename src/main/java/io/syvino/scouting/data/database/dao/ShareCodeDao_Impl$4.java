/*
 * Upserts a list of share codes inside one transaction, so a failure partway through rolls back
 * every row already written.
 */
package io.syvino.scouting.data.database.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class ShareCodeDao_Impl$4 implements Callable<Unit> {
    public final ShareCodeDao_Impl dao;
    public final List shareCodes;

    public ShareCodeDao_Impl$4(ShareCodeDao_Impl shareCodeDao_Impl, List list) {
        this.dao = shareCodeDao_Impl;
        this.shareCodes = list;
    }

    public Unit call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__upsertionAdapterOfShareCodeEntity.upsert(this.shareCodes);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
