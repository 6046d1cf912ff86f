/*
 * Holds reusable SQL setting crop_sync for one crop; the caller binds the sync value at 1 and the
 * uuid at 2.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CropDao_Impl$3 extends SharedSQLiteStatement {

    public CropDao_Impl$3(RoomDatabase database)
    {
        super(database);
    }

    @Override
    public final String createQuery()
    {
        return "UPDATE crop SET crop_sync = ? WHERE crop_uuid =?";
    }
}
