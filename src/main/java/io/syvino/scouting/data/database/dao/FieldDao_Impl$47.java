/*
 * Deletes every field row whose field_uuid appears in the given list. It builds one DELETE
 * statement with a placeholder per id and runs it inside a transaction.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class FieldDao_Impl$47 implements Callable<Unit> {
    public final FieldDao_Impl daoImpl;
    /**
     * Ids to delete, cast to strings when bound; the placeholder count is taken from the list's
     * size.
     */
    public final List ids;

    public FieldDao_Impl$47(FieldDao_Impl fieldDao_Impl, List list) {
        this.daoImpl = fieldDao_Impl;
        this.ids = list;
    }

    @Override
    public final Unit call() {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM field WHERE field_uuid IN (");
        StringUtil.appendPlaceholders(builder, this.ids.size());
        builder.append(")");
        SupportSQLiteStatement statement = this.daoImpl.__db.compileStatement(builder.toString());
        // SQLite parameters are numbered from 1, so binding starts at 1 and follows list order.
        int i = 1;
        for (String uuid : (List<String>) this.ids) {
            statement.bindString(i, uuid);
            i++;
        }
        // If setTransactionSuccessful is not reached, for example because the delete throws,
        // endTransaction in finally rolls the changes back.
        this.daoImpl.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.daoImpl.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.daoImpl.__db.endTransaction();
        }
    }
}
