/*
 * Supplies the reusable SQL that deletes one crop row by its uuid, which the caller binds as
 * argument 1.
 */
package io.syvino.scouting.data.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CropDao_Impl$2 extends SharedSQLiteStatement {

    public CropDao_Impl$2(RoomDatabase database)
    {
        super(database);
    }

    @Override
    public final String createQuery()
    {
        return "DELETE FROM crop WHERE crop.crop_uuid = ?";
    }
}
