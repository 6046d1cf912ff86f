/*
 * Upserts a list of FieldLastCleanDateEntity rows as one transaction. A failure on any row means
 * setTransactionSuccessful is never reached, so endTransaction discards the whole batch.
 */
package io.syvino.scouting.data.database.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class NdviMetaDao_Impl$8 implements Callable<Unit> {
        public final NdviMetaDao_Impl dao;
        public final List list;

        public NdviMetaDao_Impl$8(final NdviMetaDao_Impl dao, final List list) {
            this.dao = dao;
            this.list = list;
        }

        @Override
        public Unit call() {
            dao.database.beginTransaction();
            try {
                // The single-entity callable uses this same adapter, so both paths apply the same
                // null rules.
                dao.__upsertionAdapterOfFieldLastCleanDateEntity.upsert(list);
                dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        }
    }
