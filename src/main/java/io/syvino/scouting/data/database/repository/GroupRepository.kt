package io.syvino.scouting.data.database.repository

import kotlinx.coroutines.flow.Flow

interface GroupRepository : BaseDBRepository {

    suspend fun upsertFieldGroups(fieldGroups: List<Any>)

    suspend fun getFieldGroupNameByUuid(uuid: String): Any?
    suspend fun getAllFieldGroups(): Any?
    fun getAllFieldGroupsFlow(): Flow<*>
    /**
     * Not suspending, unlike the other reads, so it runs on the caller's thread.
     */
    fun getAllNestedGroupUuids(uuid: String): List<Any>
    suspend fun deleteAllGroups(): Any?
}
