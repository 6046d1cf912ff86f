/*
 * Asks the server for NDVI chart status for one cross-reference uuid and date range. Once the
 * status is "finished", it fetches the NDVI meta for the range that the server reports. Every step
 * runs inside runCatching, so any error turns into a value that is then mapped to success, to
 * retry while the meta is not ready, or to failure with output data. The caller supplies
 * CROSS_UUID, FROM_DATE, TO_DATE and META_MODE_KEY as input, and the stored user and the selected
 * workspace come from PrefManager.
 */
package io.syvino.scouting.workers

import android.content.Context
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
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.exceptions.MetaInvalidException
import io.syvino.scouting.exceptions.MetaNotReadyException
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.utils.CrashlyticsLogger

@HiltWorker
class MetaDataWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val syncManager: SyncDataManager,
    private val dateTimeManager: DataTimeManager,
    private val prefManager: PrefManager
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val exception = runCatching {
            // Validate
            val user = prefManager.user ?: throw UnauthorizedException("User is empty")
            val workspaceId = prefManager.selectedWorkspaceId
            val uuid = inputData.getString("CROSS_UUID") ?:
            throw IllegalArgumentException("Field cross reference uuid cant be null")
            // A missing date is read as -1, and the checks below reject it.
            val fromDate = inputData.getLong("FROM_DATE", -1L)
            val toDate = inputData.getLong("TO_DATE", -1L)
            if (fromDate == -1L) throw IllegalArgumentException("Invalid meta start date")
            if (toDate == -1L) throw IllegalArgumentException("Invalid meta end date")
            // Only the calendar day is sent, in yyyy-MM-dd form, so the time of day in the epoch
            // values is dropped.
            val startDate = dateTimeManager.formatDate(fromDate, "yyyy-MM-dd")
            val endDate = dateTimeManager.formatDate(toDate, "yyyy-MM-dd")
            val range = DateRangeApiFormatModel(startDate = startDate, endDate = endDate)

            // Request
            val metaResponse = syncManager.getNdviChartData(user.token, uuid, range, workspaceId).getOrThrow()
            if (metaResponse.status != "finished") {
                throw  MetaNotReadyException("Meta not ready")
            }

            // meta info
            val metaRange = DateRangeApiFormatModel(metaResponse.since, metaResponse.to)
            syncManager.fetchNdviMeta(uuid, workspaceId, metaRange, user.token).getOrThrow()
            Unit
        }.exceptionOrNull()

        // This key is read outside runCatching, so a missing META_MODE_KEY throws out of doWork
        // rather than becoming a failure result.
        val metaKeyValue = inputData.getString("META_MODE_KEY") ?:
        throw IllegalArgumentException("Invalid meta mode")

        return if (exception == null) {
            success()
        } else if (exception is MetaNotReadyException) {
            // WorkManager reruns the whole worker after its backoff, and this branch sets no
            // attempt limit.
            retry()
        } else if (exception is MetaInvalidException) {
            // valueOf throws if the stored key is neither UPDATE nor PRELOAD.
            val metaMode = MetaMode.valueOf(metaKeyValue)
            // UPDATE resumes from the exception's untilDate and PRELOAD from its sinceDate. The
            // chosen value goes back to the caller as RETRY_SINCE_DATE.
            val retryDate = when(metaMode) {
                MetaMode.UPDATE -> exception.untilDate
                MetaMode.PRELOAD -> exception.sinceDate
            }

            failure(workDataOf(
                "RETRY_SINCE_DATE" to retryDate,
                "ERROR_MESSAGE" to exception.message,
                "META_MODE_KEY" to metaKeyValue
            ))
        } else {
            // An error without a message falls back to a localized generic string. Only this
            // branch records the exception to Crashlytics.
            val exceptionMessage = exception.message
                ?: applicationContext.getString(R.string.an_error_has_occurred)
            CrashlyticsLogger.recordExceptionWithContext(
                exception,
                "Meta data worker failed",
                mapOf("method" to "getWorkerResult")
            )
            failure(workDataOf(
                "ERROR_MESSAGE" to exceptionMessage,
                "META_MODE_KEY" to metaKeyValue
            ))
        }
    }

    companion object {}

    enum class MetaMode {
        UPDATE, PRELOAD
    }
}
