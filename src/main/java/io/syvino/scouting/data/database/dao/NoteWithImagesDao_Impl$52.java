/*
 * Reads every row of a query into a list of NoteImageEntity objects, mapping the image columns by
 * name. The list is presized to the cursor's row count, and both the cursor and the query are
 * released after one run, with no transaction around the read.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.NoteImageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$52 implements Callable<List<NoteImageEntity>> {
    public final NoteWithImagesDao_Impl dao;
    public final RoomSQLiteQuery query;

    public NoteWithImagesDao_Impl$52(NoteWithImagesDao_Impl noteWithImagesDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = noteWithImagesDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final List<NoteImageEntity> call() throws Exception {
        // Runs outside a transaction because this is a single read with no related second query.
        Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "image_uuid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "image_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "image_note_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "image_note_uuid");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "image_is_deleted");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "image_created_at");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "image_updated_at");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "file_update");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "image_sync");
            // An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndexOrThrow);
                int i = query.getInt(columnIndexOrThrow2);
                int i2 = query.getInt(columnIndexOrThrow3);
                String string2 = query.getString(columnIndexOrThrow4);
                boolean z = true;
                // The deleted flag is stored as an integer: 0 becomes false and any other value,
                // for example 1 or 2, becomes true.
                if (query.getInt(columnIndexOrThrow5) == 0) {
                    z = false;
                }
                // url and file_update are nullable; file_update is boxed to Long only when
                // present, so a missing value stays null rather than 0.
                arrayList.add(new NoteImageEntity(string, i, i2, string2, z, query.getString(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)), query.getString(columnIndexOrThrow10)));
            }
            return arrayList;
        } finally {
            query.close();
            this.query.release();
        }
    }
}
