/*
 * Defines the Room row for one crop record, stored in the crop table and tied to a row of
 * FieldSeasonGroupEntity through crop_cross_table_foreign_uuid. Dates and timestamps are kept as
 * text, and yield pairs a nullable number with nullable unit text. The companion object repeats
 * each column name as a constant for hand-written SQL, while the annotations spell the same names
 * out as literals.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The foreign key makes Room reject a crop whose crop_cross_table_foreign_uuid has no matching
 * cross_reference_uuid, and CASCADE deletes every crop of a group row when that row is deleted.
 * The index on the child column keeps those parent checks from scanning the whole table.
 */
@Entity(
    tableName = CropEntity.TABLE_NAME,
    indices = [
        Index(
            value = ["crop_uuid"]
        ),
        Index(
            value = ["crop_cross_table_foreign_uuid"]
        )
    ],
    foreignKeys = [
        ForeignKey(
            entity = FieldSeasonGroupEntity::class,
            parentColumns = ["cross_reference_uuid"],
            childColumns = ["crop_cross_table_foreign_uuid"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class CropEntity(
    @PrimaryKey
    @ColumnInfo(name = "crop_uuid")
    val uuid: String,

    @ColumnInfo(name = "crop_cross_table_foreign_uuid", index = false)
    val fieldForeignUuid: String,

    @ColumnInfo(name = "crop_old_id")
    val oldId: Int,

    @ColumnInfo(name = "crop_sowing_date")
    val sowingDate: String?,

    @ColumnInfo(name = "crop_harvest_date")
    val harvestDate: String?,

    @ColumnInfo(name = "crop_name")
    val cropName: String,

    @ColumnInfo(name = "crop_variety")
    val variety: String?,

    @ColumnInfo(name = "crop_yield_value")
    val yieldValue: Double?,

    @ColumnInfo(name = "crop_yield_units")
    val yieldValueUnits: String?,

    @ColumnInfo(name = "crop_created_at")
    val createdAt: String,

    @ColumnInfo(name = "crop_updated_at")
    val updatedAt: String,

    @ColumnInfo(name = "crop_deleted_at")
    val isDeleted: Boolean,

    @ColumnInfo(name = "crop_source")
    val source: String?,

    @ColumnInfo(name = "crop_color")
    val color: String,

    @ColumnInfo(name = "crop_sync")
    val syncStatus: String
) {
    // These strings must be kept equal to the literal names in the @ColumnInfo annotations by
    // hand, since nothing in the code ties the two together.
    companion object {
        const val TABLE_NAME = "crop"

        const val COLUMN_CROP_UUID = "crop_uuid"

        const val COLUMN_CROP_CROSS_TABLE_FOREIGN_UUID = "crop_cross_table_foreign_uuid"

        const val COLUMN_OLD_ID = "crop_old_id"

        const val COLUMN_SOWING_DATE = "crop_sowing_date"

        const val COLUMN_HARVEST_DATE = "crop_harvest_date"

        const val COLUMN_CROP_NAME = "crop_name"

        const val COLUMN_VARIETY = "crop_variety"

        const val COLUMN_YIELD_VALUE = "crop_yield_value"

        const val COLUMN_YIELD_UNITS = "crop_yield_units"

        const val COLUMN_CREATED_AT = "crop_created_at"

        const val COLUMN_UPDATED_AT = "crop_updated_at"

        const val IS_DELETED = "crop_deleted_at"

        const val COLUMN_SOURCE = "crop_source"

        const val COLUMN_COLOR = "crop_color"

        const val COLUMN_SYNC = "crop_sync"
    }

}
