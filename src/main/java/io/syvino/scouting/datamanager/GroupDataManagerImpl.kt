/*
 * Implements group read access by passing each call straight to the group repository, with no
 * caching or transformation in between. It is a single injected instance, so every caller shares
 * the same repository-backed source.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.entity.GroupEntity
import io.syvino.scouting.ApiRepository
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.GroupRepository
import io.syvino.scouting.utils.DispatchersWrapper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class GroupDataManagerImpl @Inject constructor(
    prefManager: PrefManager,
    apiRepository: ApiRepository,
    dispatchersWrapper: DispatchersWrapper,
    private val groupRepository: GroupRepository,

    ) : GroupDataManager {
    private val dispatchers = dispatchersWrapper
    /**
     * Declares a non-null list, narrowing the interface's nullable element type, which Kotlin
     * allows for an overriding return type because Flow is covariant.
     */
    override fun getAllFieldGroupsFlow(): Flow<List<GroupEntity>> {
        return groupRepository.getAllFieldGroupsFlow()
    }

    override suspend fun getAllFieldGroups(): List<GroupEntity> {
        return groupRepository.getAllFieldGroups()
    }

    override suspend fun getFieldGroupNameByUuid(uuid: String): String? {
        return groupRepository.getFieldGroupNameByUuid(uuid)
    }

}
