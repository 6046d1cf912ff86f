package io.syvino.scouting

import android.content.Context
import androidx.work.WorkerParameters
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.NoteRepository
import io.syvino.scouting.managers.ImageManager
import io.syvino.scouting.workers.ImageLoaderWorker
import io.syvino.scouting.workers.ImageLoaderWorker_AssistedFactory

/**
 * Builds ImageLoaderWorker instances for WorkManager. It passes through the context and parameters
 * WorkManager supplies and takes NoteRepository, ImageManager and PrefManager from the singleton
 * component held by the switching provider.
 */
internal class ImageLoaderWorkerFactory(
    private val switchingProvider: DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
) : ImageLoaderWorker_AssistedFactory {
    override fun create(context: Context, parameters: WorkerParameters): ImageLoaderWorker {
        val singletonCImpl = switchingProvider.singletonCImpl
        // Arguments are passed by position, so this order must match the ImageLoaderWorker
        // constructor.
        return ImageLoaderWorker(
            context,
            parameters,
            singletonCImpl.noteRepository.get() as NoteRepository,
            singletonCImpl.imageManager.get() as ImageManager,
            singletonCImpl.prefManager.get() as PrefManager
        )
    }
}
