/*
 * Room entity for one row of table field_last_clean_date. Each row belongs to a
 * FieldSeasonGroupEntity row through its foreign UUID. It stores a clean percentage and NDVI
 * minimum, maximum, average and standard deviation values for an optional date and source.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a parent row cascades to its rows here. The parent column is written as a literal, so
 * renaming it in FieldSeasonGroupEntity means editing it here too.
 */
@Entity(
    tableName = FieldLastCleanDateEntity.TABLE_NAME,
    indices = [Index(FieldLastCleanDateEntity.COLUMN_CLEAN_CROSS_TABLE_FOREIGN_UUID)],
    foreignKeys = [ForeignKey(
        entity = FieldSeasonGroupEntity::class,
        parentColumns = arrayOf("cross_reference_uuid"),
        childColumns = arrayOf(FieldLastCleanDateEntity.COLUMN_CLEAN_CROSS_TABLE_FOREIGN_UUID),
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * Only sourceId and date accept null, so every row must carry all five numeric values.
 */
data class FieldLastCleanDateEntity(

    @PrimaryKey
    @ColumnInfo(name = COLUMN_LAST_CLEAN_UUID)
    val uuid: String,

    @ColumnInfo(name = COLUMN_CLEAN_CROSS_TABLE_FOREIGN_UUID)
    val fieldForeignUuid: String,

    @ColumnInfo(name = COLUMN_SOURCE_ID)
    val sourceId: String?,

    @ColumnInfo(name = COLUMN_DATE)
    val date: String?,

    @ColumnInfo(name = COLUMN_CLEAN_PERCENT)
    val cleanPercent: Double,

    @ColumnInfo(name = COLUMN_NDVI_MIN)
    val ndviMin: Double,

    @ColumnInfo(name = COLUMN_NDVI_MAX)
    val ndviMax: Double,

    @ColumnInfo(name = COLUMN_NDVI_AVG)
    val ndviAvg: Double,

    @ColumnInfo(name = COLUMN_NDVI_STD)
    val ndviStd: Double,

    @ColumnInfo(name = COLUMN_UPDATED_AT)
    val updatedAt: String
) {

    // The constants feed the annotations, so column names are defined in one place.
    companion object {
        const val TABLE_NAME = "field_last_clean_date"
        const val COLUMN_LAST_CLEAN_UUID = "last_clean_uuid"

        /**
         * Holds the parent's cross_reference_uuid and is indexed.
         */
        const val COLUMN_CLEAN_CROSS_TABLE_FOREIGN_UUID = "last_clean_cross_table_foreign_uuid"
        const val COLUMN_SOURCE_ID = "source_id"
        const val COLUMN_DATE = "date"
        const val COLUMN_NDVI_MIN = "ndvi_min"
        const val COLUMN_NDVI_MAX = "ndvi_max"
        const val COLUMN_NDVI_AVG = "ndvi_avg"
        const val COLUMN_NDVI_STD = "ndvi_std"
        const val COLUMN_CLEAN_PERCENT = "clean_percent"
        const val COLUMN_UPDATED_AT = "updated_at"
    }
}
