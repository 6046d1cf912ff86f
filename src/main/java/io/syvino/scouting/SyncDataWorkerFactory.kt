package io.syvino.scouting

import android.content.Context
import androidx.work.WorkerParameters
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.workers.SyncDataWorker
import io.syvino.scouting.workers.SyncDataWorker_AssistedFactory

/**
 * Creates SyncDataWorker for WorkManager. It wires the context and parameters WorkManager supplies
 * to SyncDataManager, DataTimeManager and PrefManager taken from the switching provider's
 * singleton component.
 */
internal class SyncDataWorkerFactory(
    private val switchingProvider: DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
) : SyncDataWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): SyncDataWorker {
        val singletonCImpl = switchingProvider.singletonCImpl
        // This uses the same dependencies in the same order as MetaDataWorkerFactory, but the two
        // are written separately, so editing one factory leaves the other unchanged.
        return SyncDataWorker(
            context,
            parameters,
            singletonCImpl.syncDataManager.get() as SyncDataManager,
            singletonCImpl.dataTimeManager.get() as DataTimeManager,
            singletonCImpl.prefManager.get() as PrefManager
        )
    }
}
