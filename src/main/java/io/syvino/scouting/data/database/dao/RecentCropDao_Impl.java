/*
 * Implements the recent-crop DAO over one RoomDatabase. Writes go through a shared insertion
 * adapter. One-shot reads bind a pooled query and hand a callable to CoroutinesRoom, and the name
 * query is exposed as a Flow. Each callable reaches back into this object for __db and the
 * adapter, so those fields are shared with them.
 */
package io.syvino.scouting.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.RecentCropEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class RecentCropDao_Impl implements RecentCropDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<RecentCropEntity> __insertionAdapterOfRecentCropEntity;

    public RecentCropDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfRecentCropEntity = new RecentCropDao_Impl$1(roomDatabase);
    }

    public Object insertRecentCrops(List<RecentCropEntity> list, Continuation<? super Unit> continuation) {
        // The true flag runs the call as a transaction, and the callable also opens its own
        // transaction.
        return CoroutinesRoom.execute(this.__db, true, new RecentCropDao_Impl$2(this, list), continuation);
    }

    public Object getRecentCropsByCrossRef(String str, Continuation<? super List<RecentCropEntity>> continuation) {
        // The query is acquired and bound on the caller's thread. The callable releases it after
        // its single run.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recent_crops WHERE cross_reference_uuid = ?", 1);
        query.bindString(1, str);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new RecentCropDao_Impl$3(this, query), continuation);
    }

    public Flow<List<String>> getRecentCropsNamesByCrossRefFlow(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT recent_crops.crop_name FROM recent_crops WHERE recent_crops.cross_reference_uuid = ?", 1);
        query.bindString(1, str);
        // Only recent_crops is watched, so changes to other tables do not produce a new list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"recent_crops"}, new RecentCropDao_Impl$4(this, query));
    }
}
