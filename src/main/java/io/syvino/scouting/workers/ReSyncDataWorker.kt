/*
 * Runs a data sync in the background after the selected workspace changes. doWork first saves the
 * currently selected workspace id. It then stores the id from "WORKSPACE_UUID_KEY" as selected and
 * syncs using the stored user's token. Each returned outcome goes through toWorkResult, which
 * turns a kotlin.Result into a WorkManager Result. On failure it puts the saved workspace back and
 * reports the error text under "ERROR_MESSAGE".
 */
package io.syvino.scouting.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.managers.NetworkManager
import io.syvino.scouting.network.utils.dataWrapper.NetworkType

@HiltWorker
class ReSyncDataWorker @AssistedInject constructor(
  @Assisted appContext: Context,
  @Assisted params: WorkerParameters,
  private val syncManager: SyncDataManager,
  private val prefManager: PrefManager,
  private val networkManager: NetworkManager,
) : CoroutineWorker(appContext, params) {
  
  /**
   * Selection saved at the start of doWork; if it is null, a failure leaves the stored selection
   * as it is.
   */
  private var selectedWorkspaceId: String? = null
  
  /**
   * A success returns early without touching preferences, so the requested workspace stays
   * selected.
   */
  private fun toWorkResult(result: kotlin.Result<*>): Result {
    val exception = result.exceptionOrNull() ?: return Result.success()
    // before failure result, we need to restore the previous workspace id as selected
    selectedWorkspaceId?.let { prefManager.selectedWorkspaceId = it }
    // Exceptions with no message, such as the coded network error, fall back to the generic
    // unexpected-error string.
    val errorMessage = exception.message ?: applicationContext.getString(R.string.err_unexpected)
    return Result.failure(Data.Builder().putString("ERROR_MESSAGE", errorMessage).build())
  }
  

  override suspend fun doWork(): Result {
    selectedWorkspaceId = prefManager.selectedWorkspaceId
    // A missing id throws instead of returning a failure result; the selection has not changed yet
    // at this point.
    val workspaceId = inputData.getString("WORKSPACE_UUID_KEY")
        ?: throw UnauthorizedException("workspace id is empty")
    
    // Checked before the selection changes, so the restore in toWorkResult writes back the same
    // id.
    if (networkManager.networkType == NetworkType.UNAVAILABLE) {
      return toWorkResult(kotlin.Result.failure<Unit>(CodedException(26004)))
    }
    
    // Select the workspace
    prefManager.selectedWorkspaceId = workspaceId
    
    val user = prefManager.user
        ?: return toWorkResult(kotlin.Result.failure<Unit>(UnauthorizedException("User is empty")))
    // The sync runs after the requested workspace has been stored as selected.
    return toWorkResult(syncManager.syncApplicationDataAfterWorkspaceChange(user.token))
  }
  
  companion object
}
