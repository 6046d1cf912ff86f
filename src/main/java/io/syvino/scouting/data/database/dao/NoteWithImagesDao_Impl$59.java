/*
 * Deletes every note_image row whose image_uuid is in the given list with one statement. The SQL
 * is built with one placeholder per uuid, for example three uuids give "IN (?,?,?)", and each uuid
 * is then bound in list order before the delete runs in a transaction.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$59 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final List imageUuids;

    public NoteWithImagesDao_Impl$59(NoteWithImagesDao_Impl noteWithImagesDao_Impl, List list) {
        this.dao = noteWithImagesDao_Impl;
        this.imageUuids = list;
    }

    @Override
    public final Unit call() throws Exception {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM note_image WHERE image_uuid IN (");
        StringUtil.appendPlaceholders(newStringBuilder, this.imageUuids.size());
        newStringBuilder.append(")");
        String stringBuilder = newStringBuilder.toString();
        // SQLite parameter positions start at 1, so the first uuid binds to ?1.
        int i = 1;
        SupportSQLiteStatement compileStatement = this.dao.database.compileStatement(stringBuilder);
        for (String str : (List<String>) this.imageUuids) {
            compileStatement.bindString(i, str);
            i++;
        }
        // Only the execution runs inside the transaction; compiling and binding happen before it
        // begins.
        this.dao.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
