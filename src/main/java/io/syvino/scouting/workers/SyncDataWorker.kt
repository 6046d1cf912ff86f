/*
 * Runs the general data sync with the stored user's token and maps its kotlin.Result to a
 * WorkManager Result. The run requires an "INPUT_TAG" input. When the tag equals
 * "PeriodicDataSyncWorkRequest", the formatted time and the failure flag are logged through
 * LoggerUtils. A missing tag or user throws instead of returning a failure result.
 */
package io.syvino.scouting.workers

import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.utils.LoggerUtils

@HiltWorker
class SyncDataWorker @AssistedInject constructor(
  @Assisted appContext: Context,
  @Assisted params: WorkerParameters,
  private val syncManager: SyncDataManager,
  private val dateTimeManager: DataTimeManager,
  private val prefManager: PrefManager,
) : CoroutineWorker(appContext, params) {

  
  override suspend fun doWork(): Result {
    Log.d("WORK_CHAIN_TAG", "==== LAUNCH SYNC WORK ====")
    
    val workerTag = inputData.getString("INPUT_TAG")
        ?: throw IllegalArgumentException("worker tag is null")
    
    val user = prefManager.user ?: throw UnauthorizedException("User is empty")
    val result = syncManager.syncApplicationData(user.token)

    // log the run of the periodic sync request
    if (workerTag == "PeriodicDataSyncWorkRequest") {
      // The timestamp is taken after the sync returns, so it marks when the run finished.
      dateTimeManager.formatDateTime(System.currentTimeMillis()).let {
        LoggerUtils.dailySyncWorkViaSyncManager(
          applicationContext,
          it,
          result.isFailure
        )
      }
    }
    
    // Failure carries the exception message under "ERROR_MESSAGE", or the generic unexpected-error
    // string when the message is null; no workspace selection is involved here.
    val exception = result.exceptionOrNull() ?: return Result.success()
    val errorMessage = exception.message ?: applicationContext.getString(R.string.err_unexpected)
    return Result.failure(Data.Builder().putString("ERROR_MESSAGE", errorMessage).build())
  }
  
  companion object
}
