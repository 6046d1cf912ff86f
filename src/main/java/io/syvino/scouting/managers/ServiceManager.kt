/*
 * A lifecycle observer that queues a one-time background data sync each time its owner starts, but
 * only for a registered user. On stop it only logs. The request waits for a connected network, and
 * a unique work name keeps syncs from piling up across repeated starts.
 */
package io.syvino.scouting.managers

import android.content.Context
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.workers.SyncDataWorker

import javax.inject.Inject

class ServiceManager @Inject constructor(
    private val context: Context,
    private val prefManager: PrefManager
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        Log.d(TAG, "onStart: App in FOREGROUND")
        // Only registered users get their data synced
        if (prefManager.user is PrefManager.User.RegularUser) {
            val tag = "OneTimeSyncDataWorkRequest"
            // With CONNECTED, WorkManager holds the request until some network, of any type, is
            // available.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // The tag is also passed to the worker as input data under "INPUT_TAG".
            val syncDataWorkRequest = OneTimeWorkRequestBuilder<SyncDataWorker>()
                .addTag(tag)
                .setConstraints(constraints)
                .setInputData(workDataOf("INPUT_TAG" to tag))
                .build()
            val wm = WorkManager.getInstance(context)
            // With KEEP, if "global_sync_chain" already has unfinished work, this new request is
            // dropped and the existing one stays.
            wm.beginUniqueWork("global_sync_chain", ExistingWorkPolicy.KEEP, syncDataWorkRequest).enqueue()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d(TAG, "onStop: App in BACKGROUND")
    }

    companion object {
        private const val TAG = "ServiceManager"
    }
}
