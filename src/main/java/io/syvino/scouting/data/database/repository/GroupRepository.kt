/*
 * Declares storage operations for field groups, which GroupRepositoryImpl backs with GroupDao.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.GroupEntity
import kotlinx.coroutines.flow.Flow

interface GroupRepository : BaseDBRepository {

    suspend fun upsertFieldGroups(fieldGroups: List<GroupEntity>)

    suspend fun getFieldGroupNameByUuid(uuid: String): String?
    suspend fun getAllFieldGroups(): List<GroupEntity>
    fun getAllFieldGroupsFlow(): Flow<List<GroupEntity>>
    /**
     * Unlike the other reads here, this is neither suspend nor a Flow, so it runs synchronously on
     * the caller's thread.
     */
    fun getAllNestedGroupUuids(uuid: String): List<String>
    suspend fun deleteAllGroups(): Int
}
