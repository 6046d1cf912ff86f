package io.syvino.scouting

import android.content.Context
import androidx.work.WorkerParameters
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.managers.NetworkManager
import io.syvino.scouting.workers.ReSyncDataWorker
import io.syvino.scouting.workers.ReSyncDataWorker_AssistedFactory

/**
 * Creates ReSyncDataWorker for WorkManager from the context and parameters it supplies, plus
 * SyncDataManager, PrefManager and NetworkManager obtained from the switching provider's singleton
 * component.
 */
internal class ReSyncDataWorkerFactory(
    private val switchingProvider: DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
) : ReSyncDataWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): ReSyncDataWorker {
        val singletonCImpl = switchingProvider.singletonCImpl
        // The three dependencies are passed by position in the constructor's order, and each is
        // cast from the provider's result to its parameter type.
        return ReSyncDataWorker(
            context,
            parameters,
            singletonCImpl.syncDataManager.get() as SyncDataManager,
            singletonCImpl.prefManager.get() as PrefManager,
            singletonCImpl.networkManager.get() as NetworkManager
        )
    }
}
