/*
 * Deletes every note_image row whose image_uuid is in a given list, inside one transaction, and
 * returns Unit. The SQL gets one placeholder per list element, so a list of three UUIDs yields "IN
 * (?,?,?)" and binds indices 1 to 3 in list order.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class NoteWithImagesDao_Impl$62 implements Callable<Unit> {
    public final NoteWithImagesDao_Impl dao;
    public final List imageUuids;

    public NoteWithImagesDao_Impl$62(NoteWithImagesDao_Impl noteWithImagesDao_Impl, List list) {
        this.dao = noteWithImagesDao_Impl;
        this.imageUuids = list;
    }

    public Unit call() {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM note_image WHERE note_image.image_uuid IN (");
        StringUtil.appendPlaceholders(stringBuilder, this.imageUuids.size());
        stringBuilder.append(")");
        SupportSQLiteStatement statement = this.dao.__db.compileStatement(stringBuilder.toString());
        // SQLite bind indices start at 1, so the counter starts there and tracks the placeholder
        // order.
        int i = 1;
        for (String imageUuid : (List<String>) this.imageUuids) {
            statement.bindString(i, imageUuid);
            i++;
        }
        // The statement is compiled and bound before the transaction opens. If executeUpdateDelete
        // throws, setTransactionSuccessful is skipped and endTransaction in the finally block
        // rolls the delete back.
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
