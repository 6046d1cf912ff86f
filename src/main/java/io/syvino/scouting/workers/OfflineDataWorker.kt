/*
 * Uploads pending offline data through OfflineDataManager and maps the outcome to a WorkManager
 * result. Failed uploads are retried a limited number of times before the worker gives up with an
 * error message.
 */
package io.syvino.scouting.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result.failure
import androidx.work.ListenableWorker.Result.retry
import androidx.work.ListenableWorker.Result.success
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.OfflineDataManager
import io.syvino.scouting.managers.NotificationManager

@HiltWorker
class OfflineDataWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val offlineDataManager: OfflineDataManager,
    notificationManager: NotificationManager,
    prefManager: PrefManager,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        Log.d("WORK_CHAIN_TAG", "==== OFFLINE DATA WORK ====")

        val result = offlineDataManager.sendOfflineData()

        return if (result.isSuccess) {
            success()
        } else {
            val exception = result.exceptionOrNull()
            // A failure without a message falls back to a localized upload-error string, which is
            // used only once retries run out.
            val exceptionMessage = exception?.message ?: applicationContext.getString(R.string.an_upload_error)

            // runAttemptCount starts at 0, so attempts 0, 1 and 2 retry. The fourth failed run
            // returns failure with the message.
            if (runAttemptCount < 3) {
                retry()
            } else {
                failure(workDataOf("ERROR_MESSAGE" to exceptionMessage))
            }
        }
    }

    companion object
}
