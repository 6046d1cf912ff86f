/*
 * Upserts a list of NdviMetaEntity rows inside one transaction. If the adapter throws,
 * endTransaction runs without setTransactionSuccessful and the whole batch is rolled back.
 */
package io.syvino.scouting.data.database.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class NdviMetaDao_Impl$10 implements Callable<Unit> {
        public final NdviMetaDao_Impl dao;
        public final List list;

        public NdviMetaDao_Impl$10(final NdviMetaDao_Impl dao, final List list) {
            this.dao = dao;
            this.list = list;
        }

        @Override
        public Unit call() {
            dao.database.beginTransaction();
            try {
                // An empty list writes nothing but still commits the empty transaction.
                dao.__upsertionAdapterOfNdviMetaEntity.upsert(list);
                dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        }
    }
