/*
 * Room table of metadata sources. Each row is tied by uuid to a row of the field-season-group
 * cross table and carries a source id and a date kept as text.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting the parent cross-reference row cascades to its meta sources. The indexed child column
 * keeps that lookup, and joins on it, from scanning the whole table.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = FieldSeasonGroupEntity::class,
            onDelete = ForeignKey.CASCADE,
            parentColumns = ["cross_reference_uuid"],
            childColumns = [MetaSourceEntity.COLUMN_META_SOURCE_CROSS_TABLE_FOREIGN_UUID]
        )
    ],
    tableName = MetaSourceEntity.TABLE_NAME,
    indices = [
        Index(MetaSourceEntity.COLUMN_META_SOURCE_CROSS_TABLE_FOREIGN_UUID)
    ]
)
data class MetaSourceEntity(
    @ColumnInfo(name = COLUMN_META_SOURCE_UUID)
    @PrimaryKey val uuid: String,
    @ColumnInfo(name = COLUMN_META_SOURCE_ID)
    val sourceID: String,
    @ColumnInfo(name = COLUMN_META_SOURCE_CROSS_TABLE_FOREIGN_UUID) val fieldForeignUuid: String,
    @ColumnInfo(name = COLUMN_META_SOURCE_DATE)
    val date: String
) {
    companion object {
        const val TABLE_NAME = "meta_source"
        const val COLUMN_META_SOURCE_UUID = "meta_source_uuid"
        const val COLUMN_META_SOURCE_ID = "meta_source_id"
        const val COLUMN_META_SOURCE_CROSS_TABLE_FOREIGN_UUID = "meta_source_cross_table_foreign_uuid"
        const val COLUMN_META_SOURCE_DATE = "meta_source_date"
    }
}
