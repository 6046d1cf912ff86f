/*
 * Defines the Room row for a field in the field table, keyed by a text uuid and with no foreign
 * keys of its own. Unlike CropEntity, its annotations read the column names from the companion
 * constants, so changing a constant changes the stored schema.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = FieldEntity.TABLE_NAME)
data class FieldEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_FIELD_UUID)
    val uuid: String,

    @ColumnInfo(name = COLUMN_OLD_ID)
    val oldId: Int,

    @ColumnInfo(name = COLUMN_TITLE)
    val title: String?,

    @ColumnInfo(name = COLUMN_INDEX_NUMBER)
    val indexNumber: Int,

    @ColumnInfo(name = COLUMN_CREATED_AT)
    val createdAt: String,

    @ColumnInfo(name = COLUMN_UPDATED_AT)
    val updatedAt: String,

    @ColumnInfo(name = COLUMN_SYNC)
    val syncStatus: String
) {
    /**
     * Being const, these values are fixed at compile time, which lets the annotations above use
     * them as arguments.
     */
    companion object {

        const val TABLE_NAME = "field"

        const val COLUMN_FIELD_UUID = "field_uuid"

        const val COLUMN_OLD_ID = "field_old_id"

        const val COLUMN_TITLE = "field_title"

        const val COLUMN_INDEX_NUMBER = "field_index_number"

        const val COLUMN_CREATED_AT = "field_created_at"

        const val COLUMN_UPDATED_AT = "field_updated_at"

        const val COLUMN_SYNC = "field_sync"
    }
}
