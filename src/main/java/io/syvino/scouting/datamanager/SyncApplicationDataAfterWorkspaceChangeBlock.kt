package io.syvino.scouting.datamanager

import kotlinx.coroutines.withContext

/** Fetches all sync data and stores it in the database after a workspace switch. */
internal class SyncApplicationDataAfterWorkspaceChangeBlock(
    private val manager: SyncDataManagerImpl,
    private val workspaceId: String,
) {
    suspend operator fun invoke() {
        // The workspace ID is sent where the other flows send a token or sync key.
        val fetchedModel = withContext(manager.dispatcherProvider.io()) {
            manager.synchronizationApi
                .newSync(workspaceId)
                .asSyncDataTransferModel()
        }
        val syncDataModel = SyncDataManagerImpl.buildSyncDataModel(manager, fetchedModel)
        // Stores the data with the workspace-switch insert rather than the plain sync insert.
        SyncDataManagerImpl.insertAfterSwitchWorkspaceSyncDataToDatabase(manager, syncDataModel)
    }
}
