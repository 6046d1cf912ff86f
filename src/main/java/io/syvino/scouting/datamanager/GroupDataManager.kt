/*
 * Read access to field groups: a live stream, a one-shot list, and a name lookup by UUID.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.entity.GroupEntity
import kotlinx.coroutines.flow.Flow

interface GroupDataManager {
    fun getAllFieldGroupsFlow(): Flow<List<GroupEntity>?>

    suspend fun getAllFieldGroups(): List<GroupEntity>

    suspend fun getFieldGroupNameByUuid(uuid: String): String?
}
