/*
 * Declares the Room database: the entity classes that become its tables, the schema version, and
 * the DAO accessors the data layer uses to reach that data. Room generates the concrete subclass
 * and the DAO implementations at build time.
 */
package io.syvino.scouting.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import io.syvino.scouting.data.database.dao.CropDao
import io.syvino.scouting.data.database.dao.CrossReferenceDao
import io.syvino.scouting.data.database.dao.FieldDao
import io.syvino.scouting.data.database.dao.GroupDao
import io.syvino.scouting.data.database.dao.NdviMetaDao
import io.syvino.scouting.data.database.dao.NoteWithImagesDao
import io.syvino.scouting.data.database.dao.RecentCropDao
import io.syvino.scouting.data.database.dao.SeasonDao
import io.syvino.scouting.data.database.dao.ShareCodeDao
import io.syvino.scouting.data.database.dao.WorkspaceDao
import io.syvino.scouting.data.database.entity.CommonCropEntity
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.entity.FieldEntity
import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity
import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity
import io.syvino.scouting.data.database.entity.GroupEntity
import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.MetaSourceEntity
import io.syvino.scouting.data.database.entity.NdviMetaEntity
import io.syvino.scouting.data.database.entity.NoteEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity
import io.syvino.scouting.data.database.entity.RecentCropEntity
import io.syvino.scouting.data.database.entity.SeasonEntity
import io.syvino.scouting.data.database.entity.ShareCodeEntity
import io.syvino.scouting.data.database.entity.WorkspaceEntity

/**
 * Fifteen entities are registered at schema version 1. Changing any entity's columns requires
 * raising the version. If that happens, Room also needs a migration or a destructive fallback
 * configured where the database is built; otherwise opening an existing file fails.
 */
@Database(entities = [
    SeasonEntity::class,
    GroupEntity::class,
    FieldSeasonGroupEntity::class,
    CropEntity::class,
    FieldEntity::class,
    FieldLastCleanDateEntity::class,
    NdviMetaEntity::class,
    WorkspaceEntity::class,
    CommonCropEntity::class,
    RecentCropEntity::class,
    NoteEntity::class,
    NoteImageEntity::class,
    IssueEntity::class,
    ShareCodeEntity::class,
    MetaSourceEntity::class
], version = 1)
/**
 * Stays abstract because Room supplies the implementation. Instances come from Room's database
 * builder, not from a constructor.
 */
abstract class SyviNoDatabase : RoomDatabase() {
    /**
     * Each accessor returns a generated DAO bound to this database. Room checks at compile time
     * that every table those DAOs query is one of the listed entities.
     */
    abstract fun seasonDao(): SeasonDao
    abstract fun groupDao(): GroupDao
    abstract fun fieldDao(): FieldDao
    abstract fun cropDao(): CropDao
    abstract fun ndviMetaDao(): NdviMetaDao
    abstract fun crossReferenceDao(): CrossReferenceDao
    abstract fun workspaceDao(): WorkspaceDao
    abstract fun recentCropDao(): RecentCropDao
    abstract fun notesDao(): NoteWithImagesDao
    abstract fun shareCodeDao(): ShareCodeDao

    companion object {
        /**
         * Room stores a database under the name given to its builder, so if this value changes,
         * existing data stays under the old name and a fresh database is created.
         */
        const val DATABASE_NAME = "one_soil_scouting.db"
    }
}
