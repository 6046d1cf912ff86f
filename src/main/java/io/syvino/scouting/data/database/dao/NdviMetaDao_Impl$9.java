/*
 * Upserts one FieldLastCleanDateEntity in its own transaction, using the same adapter as the list
 * version. The entity is inserted, or updated by last_clean_uuid if the insert hits a unique-key
 * conflict.
 */
package io.syvino.scouting.data.database.dao;

import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

class NdviMetaDao_Impl$9 implements Callable<Unit> {
        public final NdviMetaDao_Impl dao;
        public final FieldLastCleanDateEntity entity;

        public NdviMetaDao_Impl$9(final NdviMetaDao_Impl dao, final FieldLastCleanDateEntity entity) {
            this.dao = dao;
            this.entity = entity;
        }

        @Override
        public Unit call() {
            dao.database.beginTransaction();
            try {
                dao.__upsertionAdapterOfFieldLastCleanDateEntity.upsert(entity);
                dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // This runs even when the upsert throws, so an exception ends the transaction
                // without committing and is then passed on to the caller.
                dao.database.endTransaction();
            }
        }
    }
