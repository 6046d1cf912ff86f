/*
 * Maps one note to a row of the Room table "note", each row tied to a FieldSeasonGroupEntity row
 * through its cross-reference uuid. The companion's name constants feed the annotations here and
 * NoteImageEntity's foreign key, so renaming a constant updates every use at once.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.network.models.Centroid

/**
 * The parent column is a literal string, so it must stay equal to FieldSeasonGroupEntity's column
 * name. With CASCADE, deleting that parent row deletes its notes, and the index on the child
 * column lets SQLite find those notes without a full table scan.
 */
@Entity(
    tableName = NoteEntity.TABLE_NAME,
    indices = [
        Index(NoteEntity.COLUMN_NOTE_CROSS_TABLE_FOREIGN_UUID)
    ],
    foreignKeys = [
        ForeignKey(
            entity = FieldSeasonGroupEntity::class,
            parentColumns = ["cross_reference_uuid"],
            childColumns = [NoteEntity.COLUMN_NOTE_CROSS_TABLE_FOREIGN_UUID],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Room cannot store a Centroid directly, so CentroidConverter turns point into a column value on
 * write and back on read, for this entity only.
 */
@TypeConverters(CentroidConverter::class)
data class NoteEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_UUID)
    val uuid: String,
    @ColumnInfo(name = COLUMN_ID)
    val id: Int,
    @ColumnInfo(name = COLUMN_NOTE_CROSS_TABLE_FOREIGN_UUID)
    val fieldForeignUuid: String,
    @ColumnInfo(name = COLUMN_TYPE)
    val type: String,
    @ColumnInfo(name = COLUMN_TEXT)
    val text: String,
    @ColumnInfo(name = COLUMN_CREATED_AT)
    val createdAt: String,
    @ColumnInfo(name = COLUMN_UPDATED_AT)
    val updatedAt: String,
    @ColumnInfo(name = COLUMN_NOTED_AT)
    val notedAt: String?,
    @ColumnInfo(name = COLUMN_POINT)
    val point: Centroid,
    @ColumnInfo(name = COLUMN_UNITS_PER_METER)
    val unitsPerMeter: Double?,
    @ColumnInfo(name = COLUMN_SEASON_ID)
    val seasonId: Int,
    @ColumnInfo(name = COLUMN_COLOR)
    val color: String,
    @ColumnInfo(name = COLUMN_SYNC)
    val syncStatus: String,
    @ColumnInfo(name = COLUMN_SHARING_CODE)
    val sharingCodeId: Int?,
) {

    companion object {

        const val TABLE_NAME = "note"

        const val COLUMN_UUID = "note_uuid"
        const val COLUMN_ID = "note_id"
        const val COLUMN_NOTE_CROSS_TABLE_FOREIGN_UUID = "note_cross_table_foreign_uuid"
        const val COLUMN_TYPE = "note_type"
        const val COLUMN_TEXT = "note_text"
        const val COLUMN_CREATED_AT = "note_created_at"
        const val COLUMN_UPDATED_AT = "note_updated_at"
        const val COLUMN_NOTED_AT = "note_noted_at"
        const val COLUMN_POINT = "note_point"
        const val COLUMN_UNITS_PER_METER = "note_units_per_meter"
        const val COLUMN_SEASON_ID = "note_season_id"
        const val COLUMN_COLOR = "color"
        const val COLUMN_SYNC = "note_sync"
        const val COLUMN_SHARING_CODE = "note_sharing_code"

    }

}
