/*
 * Inserts a list of recent crops inside one transaction. Either every row is written, or, if any
 * insert throws, none are, because endTransaction without setTransactionSuccessful rolls back.
 */
package io.syvino.scouting.data.database.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class RecentCropDao_Impl$2 implements Callable<Unit> {
    public final RecentCropDao_Impl dao;
    public final List recentCrops;

    public RecentCropDao_Impl$2(RecentCropDao_Impl recentCropDao_Impl, List list) {
        this.dao = recentCropDao_Impl;
        this.recentCrops = list;
    }

    public Unit call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfRecentCropEntity.insert(this.recentCrops);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
