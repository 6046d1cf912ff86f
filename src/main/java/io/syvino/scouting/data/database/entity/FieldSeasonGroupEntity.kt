/*
 * Room entity for the cross_reference table, with one row per combination of a field, a season and
 * a group, plus that combination's own area, geometry, bounding box, centroid, flags and
 * timestamps. The annotations define the composite key, the indices and the cascading links to the
 * field, season and group tables. A companion object holds every table and column name so the
 * annotations and the constructor use the same strings.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.BboxConverter
import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.network.models.Centroid

/**
 * The primary key spans four columns, but the unique index on cross_reference_uuid alone already
 * stops two rows from sharing a uuid, even when their field, season or folder differ. Each foreign
 * key column has its own index so Room can find child rows without a full table scan. Deleting a
 * parent field, season or group row also deletes its cross-reference rows through ON DELETE
 * CASCADE.
 */
@Entity(
    tableName = FieldSeasonGroupEntity.TABLE_NAME,
    primaryKeys = [
        FieldSeasonGroupEntity.COLUMN_CROSS_REFERENCE_UUID,
        FieldSeasonGroupEntity.COLUMN_CROSS_REFERENCE_FIELD_UUID,
        FieldSeasonGroupEntity.COLUMN_CROSS_REFERENCE_SEASON_UUID,
        FieldSeasonGroupEntity.COLUMN_CROSS_REFERENCE_FOLDER_UUID,
    ],
    indices = [
        Index(
            value = [FieldSeasonGroupEntity.COLUMN_CROSS_REFERENCE_UUID],
            unique = true
        ),
        Index(value = [FieldSeasonGroupEntity.COLUMN_CROSS_REFERENCE_FIELD_UUID]),
        Index(value = [FieldSeasonGroupEntity.COLUMN_CROSS_REFERENCE_SEASON_UUID]),
        Index(value = [FieldSeasonGroupEntity.COLUMN_CROSS_REFERENCE_FOLDER_UUID]),
    ],
    foreignKeys = [
        ForeignKey(
            entity = FieldEntity::class,
            parentColumns = ["field_uuid"],
            childColumns = [FieldSeasonGroupEntity.COLUMN_CROSS_REFERENCE_FIELD_UUID],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = SeasonEntity::class,
            parentColumns = ["season_uuid"],
            childColumns = [FieldSeasonGroupEntity.COLUMN_CROSS_REFERENCE_SEASON_UUID],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = GroupEntity::class,
            parentColumns = ["group_uuid"],
            childColumns = [FieldSeasonGroupEntity.COLUMN_CROSS_REFERENCE_FOLDER_UUID],
            onDelete = ForeignKey.CASCADE,
        )
    ]
)
/**
 * Declared at class level, so both converters apply to every column here; they turn the bbox
 * List<Double> and the nullable Centroid into values SQLite can store.
 */
@TypeConverters(BboxConverter::class, CentroidConverter::class)
data class FieldSeasonGroupEntity(
    @ColumnInfo(name = COLUMN_CROSS_REFERENCE_UUID) val uuid: String,
    @ColumnInfo(name = COLUMN_OLD_ID) val oldId: Int,
    @ColumnInfo(name = COLUMN_CROSS_REFERENCE_FIELD_ID) val fieldUserId: Int,
    @ColumnInfo(name = COLUMN_CROSS_REFERENCE_SEASON_ID) val seasonId: Int,
    @ColumnInfo(name = COLUMN_CROSS_REFERENCE_FOLDER_UUID) val folderUuid: String,
    @ColumnInfo(name = COLUMN_CROSS_REFERENCE_FIELD_UUID) val fieldUuid: String,
    @ColumnInfo(name = COLUMN_CROSS_REFERENCE_SEASON_UUID) val seasonUuid: String,
    @ColumnInfo(name = COLUMN_SOURCE) val source: String,
    @ColumnInfo(name = COLUMN_IS_DELETED) val isDeleted: Boolean,
    @ColumnInfo(name = COLUMN_AREA) val area: Double,
    @ColumnInfo(name = COLUMN_CREATED_AT) val createdAt: String,
    @ColumnInfo(name = COLUMN_UPDATED_AT) val updatedAt: String,
    @ColumnInfo(name = COLUMN_BBOX) val bbox: List<Double>,
    @ColumnInfo(name = COLUMN_GEOM_UPDATED_AT) val geomUpdatedAt: String?,
    @ColumnInfo(name = COLUMN_OPERATIONS_VIEWED_AT) val operationsViewedAt: String?,
    @ColumnInfo(name = COLUMN_COUNTRY_ID) val countryId: Int?,
    @ColumnInfo(name = COLUMN_ACTIVE_PA_INFO_UUID) val activePaInfoUuid: String?,
    @ColumnInfo(name = COLUMN_IS_ACTIVATED) val isActivated: Boolean,
    @ColumnInfo(name = COLUMN_IS_ACTIVE) val isActive: Boolean,
    @ColumnInfo(name = COLUMN_SHARING_CODE) val sharingCodeId: Int?,
    @ColumnInfo(name = COLUMN_GEOM) val geom: String?,
    @ColumnInfo(name = COLUMN_CENTROID) val centroid: Centroid?,
    @ColumnInfo(name = COLUMN_SYNC) val syncStatus: String
) {
    // Annotation arguments must be compile-time constants, so these names are const vals that the
    // @Entity and @ColumnInfo annotations can reference.
    companion object {
        /**
         * Renaming the table or any column string below changes the schema, so existing databases
         * need a Room migration.
         */
        const val TABLE_NAME = "cross_reference"
        const val COLUMN_CROSS_REFERENCE_UUID = "cross_reference_uuid"
        const val COLUMN_OLD_ID = "cross_reference_old_id"
        const val COLUMN_CROSS_REFERENCE_FIELD_ID = "cross_reference_field_id"
        const val COLUMN_CROSS_REFERENCE_SEASON_ID = "cross_reference_season_id"
        /**
         * This is the column the GroupEntity foreign key checks against group_uuid, even though
         * its name says folder.
         */
        const val COLUMN_CROSS_REFERENCE_FOLDER_UUID = "cross_reference_folder_uuid"
        /**
         * The parent column names field_uuid, season_uuid and group_uuid differ from these
         * prefixed names, so the child and parent columns never share a name.
         */
        const val COLUMN_CROSS_REFERENCE_FIELD_UUID = "cross_reference_field_uuid"
        const val COLUMN_CROSS_REFERENCE_SEASON_UUID = "cross_reference_season_uuid"
        const val COLUMN_SOURCE = "cross_reference_source"
        const val COLUMN_IS_DELETED = "cross_reference_is_deleted"
        const val COLUMN_AREA = "cross_reference_area"
        const val COLUMN_CREATED_AT = "cross_reference_created_at"
        const val COLUMN_UPDATED_AT = "cross_reference_updated_at"
        const val COLUMN_BBOX = "cross_reference_bbox"
        const val COLUMN_GEOM_UPDATED_AT = "cross_reference_geom_updated_at"
        const val COLUMN_OPERATIONS_VIEWED_AT = "cross_reference_operations_viewed_at"
        const val COLUMN_COUNTRY_ID = "cross_reference_country_id"
        const val COLUMN_ACTIVE_PA_INFO_UUID = "cross_reference_active_pa_info_uuid"
        const val COLUMN_IS_ACTIVATED = "cross_reference_is_activated"
        const val COLUMN_IS_ACTIVE = "cross_reference_is_active"
        /**
         * It stores the nullable Int sharingCodeId, not a code string.
         */
        const val COLUMN_SHARING_CODE = "cross_reference_sharing_code"
        const val COLUMN_GEOM = "cross_reference_geom"
        const val COLUMN_CENTROID = "cross_reference_centroid"
        /**
         * The sync status is a plain String with no converter, so any value fits and the column
         * enforces no fixed set.
         */
        const val COLUMN_SYNC = "cross_reference_sync"
    }
}
