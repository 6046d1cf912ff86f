package io.syvino.scouting

import android.content.Context
import androidx.work.WorkerParameters
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.workers.MetaDataWorker
import io.syvino.scouting.workers.MetaDataWorker_AssistedFactory

/**
 * Creates MetaDataWorker for WorkManager from the context and parameters it supplies, plus
 * SyncDataManager, DataTimeManager and PrefManager fetched from the switching provider's singleton
 * component.
 */
internal class MetaDataWorkerFactory(
    private val switchingProvider: DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
) : MetaDataWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): MetaDataWorker {
        // Every create call reads the component again, so each worker gets whatever instances
        // those providers return at that moment.
        val singletonCImpl = switchingProvider.singletonCImpl
        return MetaDataWorker(
            context,
            parameters,
            singletonCImpl.syncDataManager.get() as SyncDataManager,
            singletonCImpl.dataTimeManager.get() as DataTimeManager,
            singletonCImpl.prefManager.get() as PrefManager
        )
    }
}
