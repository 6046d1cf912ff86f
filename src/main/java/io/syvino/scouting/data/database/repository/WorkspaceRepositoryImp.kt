/*
 * Implements WorkspaceRepository over WorkspaceDao. Each call is forwarded unchanged, except
 * getWorkspaceOwner, which first builds the role string to query by. Unlike the other
 * implementations here, the class has no @Singleton annotation. It holds no state beyond the DAO
 * and the database passed to BaseDBRepositoryImpl.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.WorkspaceDao
import io.syvino.scouting.data.database.entity.WorkspaceEntity
import io.syvino.scouting.data.static_data.RoleEnum
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class WorkspaceRepositoryImp @Inject constructor(
    database: SyviNoDatabase,
    private val workspaceDao: WorkspaceDao
) : BaseDBRepositoryImpl(database), WorkspaceRepository {

    override fun getColorWorkspaceFlowByUuid(uuid: String): Flow<String?> {
        return workspaceDao.getColorWorkspaceByUUID(uuid)
    }

    override suspend fun upsertWorkspaces(workspaces: List<WorkspaceEntity>) {
        workspaceDao.upsertWorkspace(workspaces)
    }

    override suspend fun getWorkspaceOwner(): WorkspaceEntity? {
        // The query key is RoleEnum.OWNER.toString() lowercased with Locale.ROOT, so it does not
        // depend on the device locale. For example, a toString of OWNER gives owner, and stored
        // roles must match that lowercase form.
        val role = RoleEnum.OWNER.toString().lowercase(Locale.ROOT)
        return workspaceDao.getWorkspaceOwner(role)
    }

    override fun getWorkspaceById(workspaceUuid: String): WorkspaceEntity? {
        return workspaceDao.getWorkspaceById(workspaceUuid)
    }

    override fun getAllWorkspacesFlow(): Flow<List<WorkspaceEntity?>> {
        return workspaceDao.getAllWorkspacesFlow()
    }
}
