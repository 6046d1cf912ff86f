/*
 * Room entity holding summary statistics for one NDVI record: a source id, a date, a clean
 * percentage and minimum, maximum and average NDVI values. Each row belongs to a
 * FieldSeasonGroupEntity row through that entity's cross_reference_uuid. The column names are kept
 * as companion constants so that the annotations and any queries use the same strings.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The CASCADE rule deletes these rows when their parent group row is deleted. The index on the
 * foreign-key column speeds up lookups by parent and the checks that cascade deletes need.
 */
@Entity(
    tableName = NdviMetaEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = FieldSeasonGroupEntity::class,
            parentColumns = ["cross_reference_uuid"],
            childColumns = [NdviMetaEntity.COLUMN_NDVI_META_CROSS_TABLE_FOREIGN_UUID],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(NdviMetaEntity.COLUMN_NDVI_META_CROSS_TABLE_FOREIGN_UUID)]
)

data class NdviMetaEntity(
    @ColumnInfo(name = NdviMetaEntity.COLUMN_NDVI_META_UUID)
    @PrimaryKey
    val uuid: String,
    @ColumnInfo(name = NdviMetaEntity.COLUMN_NDVI_META_CROSS_TABLE_FOREIGN_UUID)
    val fieldForeignUuid: String,
    @ColumnInfo(name = NdviMetaEntity.COLUMN_SOURCE_ID)
    val sourceId:String,
    @ColumnInfo(name = NdviMetaEntity.COLUMN_DATE)
    val date: String,
    @ColumnInfo(name = NdviMetaEntity.COLUMN_CLEAN_PERCENT)
    val cleanPercent: Double,
    @ColumnInfo(name = NdviMetaEntity.COLUMN_NDVI_MIN)
    val ndviMin: Double,
    @ColumnInfo(name = NdviMetaEntity.COLUMN_NDVI_MAX)
    val ndviMax: Double,
    @ColumnInfo(name = NdviMetaEntity.COLUMN_NDVI_AVG)
    val ndviAvg: Double
) {
    companion object {
        const val TABLE_NAME = "ndvi_meta"

        const val COLUMN_NDVI_META_UUID = "ndvi_meta_uuid"
        const val COLUMN_NDVI_META_CROSS_TABLE_FOREIGN_UUID = "ndvi_meta_cross_table_foreign_uuid"

        const val COLUMN_SOURCE_ID = "ndvi_meta_source_id"
        const val COLUMN_DATE = "ndvi_meta_date"
        const val COLUMN_CLEAN_PERCENT = "ndvi_meta_clean_percent"
        /**
         * The min, max and average columns use the "meta_" prefix rather than "ndvi_meta_", so raw
         * SQL must use these exact names.
         */
        const val COLUMN_NDVI_MIN = "meta_ndvi_min"
        const val COLUMN_NDVI_MAX = "meta_ndvi_max"
        const val COLUMN_NDVI_AVG = "meta_ndvi_avg"

    }
}
