package io.syvino.scouting

import android.content.Context
import androidx.work.WorkerParameters
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.SeasonRepository
import io.syvino.scouting.datamanager.NdviLastCleanDataManager
import io.syvino.scouting.workers.LastCleanTaskCreateDateWorker
import io.syvino.scouting.workers.LastCleanTaskCreateDateWorker_AssistedFactory

/**
 * Creates LastCleanTaskCreateDateWorker for WorkManager. The context and parameters come from
 * WorkManager, while NdviLastCleanDataManager, PrefManager and SeasonRepository are looked up in
 * the switching provider's singleton component on each create call.
 */
internal class LastCleanTaskCreateDateWorkerFactory(
    private val switchingProvider: DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
) : LastCleanTaskCreateDateWorker_AssistedFactory {
    override fun create(
        context: Context,
        parameters: WorkerParameters
    ): LastCleanTaskCreateDateWorker {
        val singletonCImpl = switchingProvider.singletonCImpl
        // Each cast narrows a provider's result to the type expected at that position, so the
        // argument order must follow the worker's constructor.
        return LastCleanTaskCreateDateWorker(
            context,
            parameters,
            singletonCImpl.ndviLastCleanDataManager.get() as NdviLastCleanDataManager,
            singletonCImpl.prefManager.get() as PrefManager,
            singletonCImpl.seasonRepository.get() as SeasonRepository
        )
    }
}
