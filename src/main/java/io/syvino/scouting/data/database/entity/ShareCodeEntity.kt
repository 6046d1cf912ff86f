/*
 * Maps one row of the share_code table for Room, drawing every column name from the companion
 * constants so queries can reuse the same strings.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ShareCodeEntity.TABLE_NAME)
data class ShareCodeEntity(
    @PrimaryKey
    @ColumnInfo(name = ShareCodeEntity.COLUMN_SHARE_ID)
    val id: Int,

    @ColumnInfo(name = ShareCodeEntity.COLUMN_SHARE_UUID)
    val uuid: String,

    @ColumnInfo(name = ShareCodeEntity.COLUMN_SHARE_CODE)
    val code: String,

    @ColumnInfo(name = ShareCodeEntity.COLUMN_SHARE_CREATE_AT)
    val createAt: String,

    @ColumnInfo(name = ShareCodeEntity.COLUMN_SHARE_UPDATE_AT)
    val updateAt: String
) {
    companion object {
        // ShareCode
        const val TABLE_NAME = "share_code"
        const val COLUMN_SHARE_ID = "id"
        const val COLUMN_SHARE_UUID = "uuid"
        const val COLUMN_SHARE_CODE = "code"
        /**
         * Both timestamps are stored as plain text, not converted date types.
         */
        const val COLUMN_SHARE_CREATE_AT = "create_at"
        const val COLUMN_SHARE_UPDATE_AT = "update_at"
    }
}
