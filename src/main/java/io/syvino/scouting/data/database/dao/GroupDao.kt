/*
 * Room DAO for the fields_group table that reads, upserts and deletes group rows by uuid and walks
 * the folder tree through parent_folder_uuid. Callers can fetch direct children or every uuid
 * under a group to act on a whole subtree.
 */
package io.syvino.scouting.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import io.syvino.scouting.data.database.entity.GroupEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GroupDao {
    @Query("SELECT * FROM fields_group WHERE group_uuid = :uuid LIMIT 1")
    suspend fun getFieldGroupByUuid(uuid: String): GroupEntity?

    @Update
    suspend fun updateFieldGroup(fieldGroup: GroupEntity)

    @Upsert
    suspend fun insertFieldGroup(fieldGroup: GroupEntity)

    @Upsert
    suspend fun upsertFieldGroups(fieldGroups: List<GroupEntity>)

    @Query("SELECT * FROM fields_group")
    fun getAllFieldGroupsFlow(): Flow<List<GroupEntity>>

    @Query("SELECT * FROM fields_group")
    suspend fun getAllFieldGroups(): List<GroupEntity>

    @Query("DELETE FROM fields_group WHERE group_uuid = :uuid")
    suspend fun deleteFieldGroupByUuid(uuid: String)

    @Query("SELECT name FROM fields_group WHERE group_uuid = :uuid LIMIT 1")
    suspend fun getFieldGroupNameByUuid(uuid: String): String?

    @Query("DELETE FROM fields_group")
    suspend fun deleteAllGroupFields()

    /**
     * Returns how many rows were removed, which is 0 on an empty table.
     */
    @Query("DELETE FROM fields_group")
    suspend fun deleteAllGroups(): Int

    /**
     * Not suspend, so Room's default main-thread check makes callers run it on a background
     * thread.
     */
    @Query("SELECT * FROM fields_group WHERE parent_folder_uuid = :parentUuid")
    fun getChildrenByParentUuid(parentUuid: String): List<GroupEntity>

    /**
     * The seed row is the start group itself, so its uuid is in the result when it exists. Each
     * step adds groups whose parent is already in the set, so A with child B and grandchild C
     * gives A, B, C. An unknown uuid gives an empty list.
     */
    @Query(
        """
    WITH RECURSIVE group_hierarchy AS (
        SELECT group_uuid FROM fields_group WHERE group_uuid = :parentUuid

        UNION ALL

        SELECT fields_group.group_uuid
        FROM fields_group
        INNER JOIN group_hierarchy ON fields_group.parent_folder_uuid = group_hierarchy.group_uuid
        )
        SELECT * FROM group_hierarchy
    """
    )
    fun getAllNestedGroupUuids(parentUuid: String): List<String>

}
