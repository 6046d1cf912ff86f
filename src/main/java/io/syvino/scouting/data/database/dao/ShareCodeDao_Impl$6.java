/*
 * Looks up one share_code row with a bound query and builds a ShareCodeEntity from it, or returns
 * null when no row matches.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.ShareCodeEntity;

import java.util.concurrent.Callable;

class ShareCodeDao_Impl$6 implements Callable<ShareCodeEntity> {
    public final ShareCodeDao_Impl dao;
    public final RoomSQLiteQuery query;

    public ShareCodeDao_Impl$6(ShareCodeDao_Impl shareCodeDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = shareCodeDao_Impl;
        this.query = roomSQLiteQuery;
    }

    public ShareCodeEntity call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            // Columns are found by name, so the select may return them in any order.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int createAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_at");
            int updateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_at");
            ShareCodeEntity shareCodeEntity = null;
            // Only the first row is read, and any further rows that come back are ignored.
            if (cursor.moveToFirst()) {
                shareCodeEntity = new ShareCodeEntity(cursor.getInt(idIndex), cursor.getString(uuidIndex), cursor.getString(codeIndex), cursor.getString(createAtIndex), cursor.getString(updateAtIndex));
            }
            return shareCodeEntity;
        } finally {
            // The cursor and the query are released after the single run, so the callable can be
            // used only once.
            cursor.close();
            this.query.release();
        }
    }
}
