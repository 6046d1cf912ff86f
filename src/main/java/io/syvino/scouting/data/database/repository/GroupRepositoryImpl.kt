/*
 * Implements GroupRepository as a javax.inject singleton. Every method forwards its arguments to
 * GroupDao unchanged and adds no status filter or transaction.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.GroupDao
import io.syvino.scouting.data.database.entity.GroupEntity
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GroupRepositoryImpl @Inject constructor(
    database: SyviNoDatabase,
    private val groupDao: GroupDao
) : BaseDBRepositoryImpl(database), GroupRepository {
    override suspend fun upsertFieldGroups(fieldGroups: List<GroupEntity>) {
        groupDao.upsertFieldGroups(fieldGroups)
    }

    override suspend fun getFieldGroupNameByUuid(uuid: String): String? {
        return groupDao.getFieldGroupNameByUuid(uuid)
    }

    override suspend fun getAllFieldGroups(): List<GroupEntity> {
        return groupDao.getAllFieldGroups()
    }

    override fun getAllFieldGroupsFlow(): Flow<List<GroupEntity>> {
        return groupDao.getAllFieldGroupsFlow()
    }

    /**
     * Without suspend, this DAO query blocks whatever thread calls it.
     */
    override fun getAllNestedGroupUuids(uuid: String): List<String> {
        return groupDao.getAllNestedGroupUuids(uuid)
    }

    /**
     * Passes the DAO's Int result through without checking it.
     */
    override suspend fun deleteAllGroups(): Int {
        return groupDao.deleteAllGroups()
    }

}
