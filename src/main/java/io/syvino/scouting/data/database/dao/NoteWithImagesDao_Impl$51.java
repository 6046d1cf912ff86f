/*
 * Loads one note together with its images inside a single database transaction and returns it as
 * an ImageNote, or null when the query yields no rows. The cursor is walked twice: first to gather
 * every distinct note uuid as a key with an empty list, then, after the DAO's relationship fetch
 * has filled those lists with image entities, to build the note from the first row. The
 * transaction is committed only when reading succeeds, and the query object is released after this
 * one run.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.NoteEntity;
import io.syvino.scouting.data.database.relations.ImageNote;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$51 implements Callable<ImageNote> {
    /**
     * Supplies the database, the centroid converter and the image relationship loader used while
     * reading.
     */
    public final NoteWithImagesDao_Impl dao;
    public final RoomSQLiteQuery query;

    public NoteWithImagesDao_Impl$51(NoteWithImagesDao_Impl noteWithImagesDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = noteWithImagesDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final ImageNote call() throws Exception {
        ImageNote imageNote = null;
        // The note read and the image fetch run in one transaction so both see the same database
        // state; endTransaction in the outer finally commits only if setTransactionSuccessful was
        // reached.
        this.dao.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.dao.database, this.query, true, null);
            try {
                // Each lookup throws if the result set lacks that column, so a query returning a
                // different shape fails here rather than reading wrong data.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "note_uuid");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "note_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "note_cross_table_foreign_uuid");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "note_type");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "note_text");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "note_created_at");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "note_updated_at");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "note_noted_at");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "note_point");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "note_units_per_meter");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "note_season_id");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "color");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "note_sync");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "note_sharing_code");
                // Collect the note uuids first so their images can be loaded in one pass
                ArrayMap arrayMap = new ArrayMap();
                while (query.moveToNext()) {
                    String string = query.getString(columnIndexOrThrow);
                    // A uuid already in the map keeps its existing list, so repeated rows for one
                    // note produce one key.
                    if (!arrayMap.containsKey(string)) {
                        arrayMap.put(string, new ArrayList());
                    }
                }
                // Rewinds to before the first row so the cursor can be read again after the
                // relationship fetch.
                query.moveToPosition(-1);
                this.dao.__fetchRelationshipnoteImageEntityAsioSyvinoScoutingDataDatabaseEntityNoteImageEntity(arrayMap);
                // Only the first row becomes the result; an empty cursor leaves imageNote null,
                // and that null is still returned after a committed transaction.
                if (query.moveToFirst()) {
                    String string2 = query.getString(columnIndexOrThrow);
                    int i = query.getInt(columnIndexOrThrow2);
                    String string3 = query.getString(columnIndexOrThrow3);
                    String string4 = query.getString(columnIndexOrThrow4);
                    String string5 = query.getString(columnIndexOrThrow5);
                    String string6 = query.getString(columnIndexOrThrow6);
                    String string7 = query.getString(columnIndexOrThrow7);
                    String string8 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                    String string9 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                    // The point column may be SQL NULL, but the converted Centroid must not be
                    // null; if the text is missing or converts to null, the call throws and the
                    // transaction is rolled back.
                    Centroid centroid = this.dao.centroidConverter.toCentroid(string9);
                    if (centroid == null) {
                        throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
                    }
                    Double valueOf = query.isNull(columnIndexOrThrow10) ? null : Double.valueOf(query.getDouble(columnIndexOrThrow10));
                    int i2 = query.getInt(columnIndexOrThrow11);
                    String string10 = query.getString(columnIndexOrThrow12);
                    // The image list is taken from the map by this row's uuid, so it holds
                    // whatever the relationship fetch placed under that key.
                    imageNote = new ImageNote(new NoteEntity(string2, i, string3, string4, string5, string6, string7, string8, centroid, valueOf, i2, string10, query.getString(columnIndexOrThrow13), query.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow14))), (ArrayList) arrayMap.get(query.getString(columnIndexOrThrow)));
                }
                this.dao.database.setTransactionSuccessful();
                return imageNote;
            } finally {
                query.close();
                // The query is released after its single run, so this callable must not be called
                // twice.
                this.query.release();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
