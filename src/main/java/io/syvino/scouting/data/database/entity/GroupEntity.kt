/*
 * Room row and Gson model for one group in a folder tree. Each group points to its parent by uuid
 * and carries root and deleted flags, so one class serves both the local table and network JSON.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = GroupEntity.TABLE_NAME)
data class GroupEntity(
    @SerializedName("uuid")
    @ColumnInfo(name = GROUP_UUID)
    @PrimaryKey val uuid: String,
    @SerializedName(NAME)
    @ColumnInfo(name = NAME) var name: String,
    @SerializedName(IS_ROOT)
    @ColumnInfo(name = IS_ROOT) val isRoot: Boolean,
    @SerializedName(PARENT_FOLDER_UUID)
    @ColumnInfo(name = PARENT_FOLDER_UUID) val parentFolderUuid: String?,
    @SerializedName(IS_DELETED)
    @ColumnInfo(name = IS_DELETED) val isDeleted: Boolean
) {
    companion object {
        const val TABLE_NAME = "fields_group"
        const val GROUP_UUID = "group_uuid"
        const val NAME = "name"
        const val IS_ROOT = "is_root"
        const val PARENT_FOLDER_UUID = "parent_folder_uuid"
        const val IS_DELETED = "is_deleted"
    }
}
