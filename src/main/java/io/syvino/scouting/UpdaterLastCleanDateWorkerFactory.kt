package io.syvino.scouting

import android.content.Context
import androidx.work.WorkerParameters
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.CrossReferenceRepository
import io.syvino.scouting.data.database.repository.NdviMetaRepository
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.workers.UpdaterLastCleanDateWorker
import io.syvino.scouting.workers.UpdaterLastCleanDateWorker_AssistedFactory

/**
 * Creates UpdaterLastCleanDateWorker for WorkManager from the context and parameters it supplies,
 * plus five dependencies from the switching provider's singleton component. These include
 * RetrofitHandler and ApiRepository, which hands the worker the SyviNoApi client.
 */
internal class UpdaterLastCleanDateWorkerFactory(
    private val switchingProvider: DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
) : UpdaterLastCleanDateWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): UpdaterLastCleanDateWorker {
        val singletonCImpl = switchingProvider.singletonCImpl
        // PrefManager comes first here, unlike in the other worker factories, because arguments
        // are passed by position and must follow this worker's constructor order.
        return UpdaterLastCleanDateWorker(
                context,
                parameters,
                singletonCImpl.prefManager.get() as PrefManager,
                singletonCImpl.crossReferenceRepository.get() as CrossReferenceRepository,
                singletonCImpl.apiRepository.get() as ApiRepository,
                singletonCImpl.retrofitHandler.get() as RetrofitHandler,
                singletonCImpl.ndviMetaRepository.get() as NdviMetaRepository
        )
    }
}
