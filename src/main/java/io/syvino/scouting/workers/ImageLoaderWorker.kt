/*
 * Downloads the missing images of notes in the season selected in preferences, as work that
 * WorkManager runs once a network connection exists. createRequest builds the one-time request
 * with that constraint and a tag. doWork loads the season's notes with their images and skips
 * images with no URL or with a local file already present. It downloads the rest into internal
 * storage and records the current time as each image's file status. Any thrown error ends the run
 * as a failure, with a message stored under ERROR_MESSAGE in the output data.
 */
package io.syvino.scouting.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.NoteRepository
import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.managers.ImageManager

@HiltWorker
class ImageLoaderWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val noteRepository: NoteRepository,
    private val imageManager: ImageManager,
    private val prefManager: PrefManager
) : CoroutineWorker(appContext, params) {

    companion object {
        private const val ONE_TIME_WORK_TAG = "OneTimeImageLoadRequest"

        fun createRequest(): OneTimeWorkRequest {
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            return OneTimeWorkRequestBuilder<ImageLoaderWorker>()
                .addTag(ONE_TIME_WORK_TAG)
                .setConstraints(constraints)
                .build()
        }
    }

    override suspend fun doWork(): Result {
        return try {
            // get all images of notes in selected season
            val notesOfSelectedSeason = noteRepository.getNotesUuidsWithImagesBySeasonUuid(prefManager.selectedSeasonFilterId)

            run {
                notesOfSelectedSeason.onEach { note ->
                    Log.d("ImageLoaderWorker", "==== Note: ${note.uuid} ====")
                    note.images.onEach { image ->
                        val url = image.url ?: return@onEach
                        // skip images that are already stored locally
                        imageManager.getFileFromUuid(image.uuid)?.let { return@onEach }
                        val uri = imageManager.downloadImageToInternalStorage(url, image.uuid)
                        Log.d("ImageLoaderWorker", "Update image: ${image.uuid} with image: $uri")
                        // Stamps the image with the current time after its download, and is
                        // reached only when nothing was thrown for that image.
                        noteRepository.updateNoteImageFileStatus(image.uuid, System.currentTimeMillis());
                    }
                }
            }

            Result.success()
        } catch (e: Throwable) {
            // The code maps error code 26004 to the no-internet message. Other errors use their
            // own message, or the unknown-error string when their message is null.
            val workerFailedMsg = if (e is CodedException && e.errorCode == 26004) {
                applicationContext.getString(R.string.no_internet_error)
            } else {
                e.message ?: applicationContext.getString(R.string.unknown_error)
            }
            Result.failure(
                Data.Builder()
                    .putString("ERROR_MESSAGE", workerFailedMsg)
                    .build()
            )
        }
    }
}
