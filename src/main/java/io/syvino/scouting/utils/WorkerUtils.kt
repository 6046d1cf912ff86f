/*
 * Schedules an upload of offline data through WorkManager's unique "global_sync_chain" chain,
 * unless an upload request in that chain is already enqueued, running or blocked. The existing
 * work infos are logged before the decision.
 */
package io.syvino.scouting.utils

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.syvino.scouting.workers.OfflineDataWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WorkerUtils {

    /**
     * The whole body runs on Dispatchers.IO so the blocking future wait stays off the caller's
     * thread.
     */
    suspend fun runLocalDataUpload(context: Context) =
        withContext(Dispatchers.IO) {
            val workManager = WorkManager.getInstance(context)
            // get() blocks until the work infos are loaded
            val workInfos = workManager.getWorkInfosForUniqueWork(
                "global_sync_chain"
            ).get()

            // Despite its name, this is true when a pending upload already exists, and enqueueing
            // happens only when it is false.
            val shouldEnqueueUpload = workInfos.any {
                it.tags.contains("OfflineDataWorkRequest") &&
                    (it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING ||
                        it.state == WorkInfo.State.BLOCKED)
            }
            workInfos.forEachIndexed { index, info ->
                Log.d("WORK_CHAIN_TAG", "[$index] id=${info.id}, state=${info.state}, tags=${info.tags}")
            }
            if (!shouldEnqueueUpload) {
                // Waits for a connected network, and retries back off linearly from 10 seconds,
                // giving about 10, 20, 30 seconds on successive attempts.
                val workerWithNetwork = OneTimeWorkRequest
                    .Builder(OfflineDataWorker::class.java)
                    .addTag("OfflineDataWorkRequest")
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10L,
                        TimeUnit.SECONDS,
                    )
                    .build()
                // APPEND_OR_REPLACE chains this request after the existing work, or starts a fresh
                // chain if the existing work has failed or been cancelled.
                workManager.enqueueUniqueWork(
                    "global_sync_chain",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workerWithNetwork
                )
            } else {
                Log.d("WORK_CHAIN_TAG", "Should enqueue upload: false")
            }
        }
}
