/*
 * Declares workspace storage: a list upsert, an owner lookup, a lookup by uuid despite the
 * method's name, and Flows of one workspace's color and of all workspaces.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.WorkspaceEntity
import kotlinx.coroutines.flow.Flow

interface WorkspaceRepository : BaseDBRepository {

    fun getColorWorkspaceFlowByUuid(uuid: String): Flow<String?>

    suspend fun upsertWorkspaces(workspaces: List<WorkspaceEntity>)

    suspend fun getWorkspaceOwner(): WorkspaceEntity?

    fun getWorkspaceById(workspaceUuid: String): WorkspaceEntity?

    fun getAllWorkspacesFlow(): Flow<List<WorkspaceEntity?>>
}
