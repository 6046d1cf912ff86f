/*
 * Exposes the active workspace and the workspace list as flows, plus suspend lookups returning
 * nullable WorkspaceEntity values.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.entity.WorkspaceEntity
import kotlinx.coroutines.flow.Flow

interface WorkspaceDataManager {
    fun observeActiveWorkspace(): Flow<String?>

    fun observeWorkspaces(): Flow<List<WorkspaceEntity?>>

    suspend fun getWorkspaceById(id: String): WorkspaceEntity?

    suspend fun runInTransaction(): WorkspaceEntity?
}
