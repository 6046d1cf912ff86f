package io.syvino.scouting.datamanager

import kotlinx.coroutines.flow.Flow

interface GroupDataManager {
    /**
     * The flow may emit a null list, but implementations may narrow this to non-null.
     */
    fun getAllFieldGroupsFlow(): Flow<List<IGroupEntity>?>

    suspend fun getAllFieldGroups(): MutableList<IGroupEntity?>

    suspend fun queryGroups(name: String): IGroupEntity?
}
