package io.syvino.scouting

import android.content.Context
import androidx.work.WorkerParameters
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.workers.LoadLanguageWorker
import io.syvino.scouting.workers.LoadLanguageWorker_AssistedFactory

/**
 * Creates LoadLanguageWorker for WorkManager. It combines the context and parameters WorkManager
 * passes with LocalizationManager and SyncDataManager looked up in the switching provider's
 * singleton component.
 */
internal class LoadLanguageWorkerFactory(
    private val switchingProvider: DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
) : LoadLanguageWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): LoadLanguageWorker {
        val singletonCImpl = switchingProvider.singletonCImpl
        // LocalizationManager comes before SyncDataManager to match the worker constructor's
        // order.
        return LoadLanguageWorker(
            context,
            parameters,
            singletonCImpl.localizationManager.get() as LocalizationManager,
            singletonCImpl.syncDataManager.get() as SyncDataManager
        )
    }
}
