/*
 * Deletes every crop whose uuid is in the given list with one statement inside a transaction,
 * returning Unit when done.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class CropDao_Impl$25 implements Callable<Unit> {

    public final CropDao_Impl dao;
    public final List uuids;

    public CropDao_Impl$25(CropDao_Impl crop, List list)
    {
        dao = crop;
        uuids = list;
    }

    @Override
    public final Unit call()
    {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM crop WHERE crop_uuid IN (");
        // One placeholder per uuid: for three uuids the SQL becomes DELETE FROM crop WHERE
        // crop_uuid IN (?,?,?).
        StringUtil.appendPlaceholders(builder, uuids.size());
        builder.append(")");
        SupportSQLiteStatement statement = dao.database.compileStatement(builder.toString());
        // SQLite bind positions start at 1, so the first uuid goes to position 1.
        int i = 1;
        for(Iterator iterator = uuids.iterator(); iterator.hasNext();)
        {
            String uuid = (String)iterator.next();
            statement.bindString(i, uuid);
            i++;
        }

        dao.database.beginTransaction();
        try
        {
            statement.executeUpdateDelete();
            // Marking success before endTransaction commits the delete; if executeUpdateDelete
            // throws, this is skipped and endTransaction rolls the delete back.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally
        {
            dao.database.endTransaction();
        }
    }
}
