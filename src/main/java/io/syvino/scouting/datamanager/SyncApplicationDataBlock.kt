package io.syvino.scouting.datamanager

import kotlinx.coroutines.withContext

/** Fetches all sync data for the given key and stores it in the database. */
internal class SyncApplicationDataBlock(
    private val manager: SyncDataManagerImpl,
    private val syncKey: String,
) {
    suspend operator fun invoke() {
        // The sync key is sent where the user flow sends the access token. The fetch runs on the
        // IO dispatcher.
        val fetchedModel = withContext(manager.dispatcherProvider.io()) {
            manager.synchronizationApi
                .newSync(syncKey)
                .asSyncDataTransferModel()
        }
        val syncDataModel = SyncDataManagerImpl.buildSyncDataModel(manager, fetchedModel)
        // No image-cache eviction, forced clearing or preference saving happens here.
        SyncDataManagerImpl.insertSyncDataToDatabase(manager, syncDataModel)
    }
}
