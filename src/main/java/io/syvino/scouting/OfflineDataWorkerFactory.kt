package io.syvino.scouting

import android.content.Context
import androidx.work.WorkerParameters
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.OfflineDataManager
import io.syvino.scouting.managers.NotificationManager
import io.syvino.scouting.workers.OfflineDataWorker
import io.syvino.scouting.workers.OfflineDataWorker_AssistedFactory

/**
 * Creates OfflineDataWorker for WorkManager. It passes on the context and parameters WorkManager
 * supplies, together with OfflineDataManager, NotificationManager and PrefManager from the
 * switching provider's singleton component.
 */
internal class OfflineDataWorkerFactory(
    private val switchingProvider: DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
) : OfflineDataWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): OfflineDataWorker {
        val singletonCImpl = switchingProvider.singletonCImpl
        // NotificationManager here is the app's own manager class, as the import shows, not the
        // Android system service.
        return OfflineDataWorker(
            context,
            parameters,
            singletonCImpl.offlineDataManager.get() as OfflineDataManager,
            singletonCImpl.notificationManager.get() as NotificationManager,
            singletonCImpl.prefManager.get() as PrefManager
        )
    }
}
