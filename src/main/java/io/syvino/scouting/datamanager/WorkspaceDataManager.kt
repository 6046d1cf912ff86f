package io.syvino.scouting.datamanager

import kotlinx.coroutines.flow.Flow

interface WorkspaceDataManager {
    fun observeActiveWorkspace(): Flow<Workspace?>

    /**
     * A null list is a distinct state from an empty one.
     */
    fun observeWorkspaces(): Flow<List<Workspace>?>

    suspend fun getWorkspaceById(id: String): Workspace?

    suspend fun runInTransaction(): Any?
}
