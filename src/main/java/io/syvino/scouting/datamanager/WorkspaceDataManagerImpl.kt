/*
 * Singleton implementation that forwards every workspace call to WorkspaceRepository, adding only
 * the preference lookup for the selected workspace.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.entity.WorkspaceEntity
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.WorkspaceRepository
import io.syvino.scouting.utils.DispatchersWrapper

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class WorkspaceDataManagerImpl @Inject constructor(
    private val prefManager: PrefManager,
    private val dispatchersWrapper: DispatchersWrapper,
    private val workspaceRepository: WorkspaceRepository
) : WorkspaceDataManager {

    /**
     * The selected workspace id is read from PrefManager once, when this is called; the returned
     * flow stays keyed to that uuid, so callers must call again after the selection changes.
     */
    override fun observeActiveWorkspace(): Flow<String?> = workspaceRepository.getColorWorkspaceFlowByUuid(
        uuid = prefManager.selectedWorkspaceId
    )

    override fun observeWorkspaces(): Flow<List<WorkspaceEntity?>> {
        return workspaceRepository.getAllWorkspacesFlow()
    }

    override suspend fun getWorkspaceById(id: String): WorkspaceEntity? {
        return workspaceRepository.getWorkspaceById(id)
    }

    /**
     * Returns whatever the repository's getWorkspaceOwner query yields, or null when it finds
     * nothing.
     */
    override suspend fun runInTransaction(): WorkspaceEntity? {
        return workspaceRepository.getWorkspaceOwner()
    }
}
