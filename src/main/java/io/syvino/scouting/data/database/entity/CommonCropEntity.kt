/*
 * Room entity for the `common_crop` table, with the text uuid as the primary key and a separate
 * integer `oldId`.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table and column names live in the companion as `const val`, because annotation arguments
 * must be compile-time constants.
 */
@Entity(tableName = CommonCropEntity.TABLE_NAME)
data class CommonCropEntity(
    @PrimaryKey @ColumnInfo(name = COLUMN_CROP_UUID)
    val uuid: String,
    @ColumnInfo(name = COLUMN_OLD_ID)
    val oldId: Int,
    @ColumnInfo(name = COLUMN_CROP_NAME)
    val cropName: String,
    @ColumnInfo(name = COLUMN_CREATED_AT)
    val createdAt: String?,
    @ColumnInfo(name = COLUMN_UPDATED_AT)
    val updatedAt: String?,
    @ColumnInfo(name = COLUMN_COLOR)
    val color: String?,

) {
    /**
     * Every column name carries the `common_crop_` prefix, so the names stay distinct when queries
     * join this table with others.
     */
    companion object {
        const val TABLE_NAME = "common_crop"
        const val COLUMN_OLD_ID = "common_crop_old_id"
        const val COLUMN_CROP_UUID = "common_crop_uuid"
        const val COLUMN_CROP_NAME = "common_crop_name"
        const val COLUMN_CREATED_AT = "common_crop_created_at"
        const val COLUMN_UPDATED_AT = "common_crop_updated_at"
        const val COLUMN_COLOR = "common_crop_color"
    }

}
