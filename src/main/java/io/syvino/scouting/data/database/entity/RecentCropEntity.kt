/*
 * Stores crop names in a Room table, with each row tied to one FieldSeasonGroupEntity through its
 * cross_reference_uuid. Deleting that parent row cascades and removes its crop rows, and the index
 * on the reference column backs that lookup. Nothing here keeps a crop name unique per parent, so
 * the same name can appear twice.
 */
package io.syvino.scouting.data.database.entity

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@StabilityInferred(parameters = 1)
@Entity(
    tableName = RecentCropEntity.TABLE_NAME,
    indices = [
        Index(RecentCropEntity.COLUMN_CROSS_REF_UUID)
    ],
    foreignKeys = [ForeignKey(
        entity = FieldSeasonGroupEntity::class,
        parentColumns = ["cross_reference_uuid"],
        childColumns = [RecentCropEntity.COLUMN_CROSS_REF_UUID],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * The id defaults to 0, which autoGenerate treats as unset, so SQLite assigns the next key on
 * insert.
 */
data class RecentCropEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Int = 0,
    @ColumnInfo(name = COLUMN_CROP_NAME)
    val cropName: String,
    @ColumnInfo(name = COLUMN_CROSS_REF_UUID)
    val crossRefUuid: String,
) {
    companion object {
        const val TABLE_NAME = "recent_crops"
        const val COLUMN_ID = "id"
        const val COLUMN_CROP_NAME = "crop_name"
        const val COLUMN_CROSS_REF_UUID = "cross_reference_uuid"

    }
}
