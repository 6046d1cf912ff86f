/*
 * Starts or polls a server task that works out last clean dates for the selected season, then
 * loads the user's fields with those dates once the task reports "finished". processWork creates
 * the task through lastCleanDateTaskChecker, or, when a task uuid is already stored for this
 * request id, asks fetchStatusLastCleanDateTask for its status. An unfinished task surfaces as
 * CleanDateNotReadyException, which doWork turns into a WorkManager retry. Server errors 500 to
 * 504 lead to a delayed new request, and other errors lead to a failure carrying ERROR_MESSAGE.
 */
package io.syvino.scouting.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.SeasonRepository
import io.syvino.scouting.datamanager.NdviLastCleanDataManager
import io.syvino.scouting.exceptions.CleanDateNotReadyException
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.network.models.LastCleanDateCheckBody
import io.syvino.scouting.network.models.TaskLastCleanDate
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

@HiltWorker
class LastCleanTaskCreateDateWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted params: WorkerParameters,
    private val ndviDataManager: NdviLastCleanDataManager,
    private val prefManager: PrefManager,
    private val seasonRepository: SeasonRepository,
) : CoroutineWorker(appContext, params) {

    /**
     * Set from the selected season filter on each processWork run, and it must be non-null to
     * build the check body.
     */
    private var seasonUuid: String? = null
    // A retry runs in a new worker under the same request id, so the task's uuid is kept in the
    // preferences under that id, and the retry polls the task that the first run started.
    private var lastTaskUuid: String?
        get() = prefManager.preferences.getString("LAST_CLEAN_TASK_UUID_$id", null)
        set(value) = prefManager.preferences.edit().putString("LAST_CLEAN_TASK_UUID_$id", value).apply()

    override suspend fun doWork(): Result {
        // runCatching collects whatever processWork throws, so the when below can choose the
        // Result from the exception's type.
        val throwable = runCatching { processWork() }
            .exceptionOrNull()

        return when (throwable) {
            is CleanDateNotReadyException -> {
                Log.i(
                    "LastCleanDateWorker",
                    "Task not ready yet, retrying... [attempt $runAttemptCount]")
                // WorkManager reruns the request under the same id after the linear backoff from
                // buildRequest (30 s, then 60 s, then 90 s, and so on). The rerun finds
                // lastTaskUuid set, so it only polls the existing task.
                Result.retry()
            }

            is HttpException -> {
                // Only these server codes lead to a delayed rerun, and any other HTTP code, such
                // as 401 or 404, falls through to the failure at the end of this branch.
                val retryableServerErrors = listOf(500, 502, 503, 504)
                if (throwable.code() in retryableServerErrors) {
                    // The re-run count is carried in inputData and starts at 0, so this allows runs 0 to 4.
                    val httpAttempt = inputData.getInt("HTTP_RETRY_ATTEMPT", 0)
                    // Example: a run carrying 4 enqueues one carrying 5, and that run ends in the
                    // else branch if it also gets one of these codes. The new request has its own
                    // id, so its lastTaskUuid key is empty and it asks the server for a task
                    // again. putAll keeps FROM_DATE, so the season choice carries over.
                    return if (httpAttempt < 5) {
                        Log.w(
                            "LastCleanDateWorker",
                            "Delaying re-run due to server error ${throwable.code()}, attempt $httpAttempt"
                        )

                        // Re-enqueue the same worker with delay and retry policy
                        WorkManager.getInstance(appContext).enqueue(
                            OneTimeWorkRequestBuilder<LastCleanTaskCreateDateWorker>()
                                .setInitialDelay(15, TimeUnit.MINUTES)
                                .setInputData(
                                    Data.Builder()
                                        .putAll(inputData)
                                        .putInt("HTTP_RETRY_ATTEMPT", httpAttempt + 1)
                                        .build()
                                )
                                .setBackoffCriteria(
                                    BackoffPolicy.LINEAR,
                                    15,
                                    TimeUnit.MINUTES
                                )
                                .build()
                        )

                        // Fail this run; the delayed request takes over
                        Result.failure()
                    } else {
                        Log.w("LastCleanDateWorker", "Max retry attempts for HTTP errors reached: $runAttemptCount")
                        // HttpException normally has a message, and the string resource covers the
                        // case where it does not.
                        val message = throwable.message ?: appContext.getString(R.string.generic_error_message)
                        Result.failure(workDataOf("ERROR_MESSAGE" to message))
                    }
                }
                // Reached only for non-retryable codes, because both arms of the if above return.
                val message = throwable.message ?: appContext.getString(R.string.generic_error_message)
                Result.failure(workDataOf("ERROR_MESSAGE" to message))
            }

            else -> {
                val message = throwable?.message ?: appContext.getString(R.string.generic_error_message)
                Result.failure(workDataOf("ERROR_MESSAGE" to message))
            }
        }
    }

    private suspend fun processWork() {
        val user = prefManager.user
            ?: throw UnauthorizedException("User is empty")

        // buildRequest passes FROM_DATE as null, so Data.getInt returns the default -1 and the
        // season lookup below is used.
        val seasonID = inputData.getInt("FROM_DATE", -1)
        seasonUuid = prefManager.selectedSeasonFilterId

        val fromSeasonId = if (seasonID == -1) {
            val seasonUuid = prefManager.selectedSeasonFilterId
            // oldId of the locally stored season is the numeric id that
            // getUserFieldsWithLastCleanDate takes. If the season is missing, the !! throws, and
            // doWork reports that as a failure with its message.
            seasonRepository.getSeasonByUuid(seasonUuid)!!.oldId
        } else {
            seasonID
        }

        Log.w(
            "LastCleanDateWorker",
            "doWork: seasonUUID $seasonUuid seasonID $fromSeasonId "
        )
        Log.w(
            "LastCleanDateWorker",
            "doWork: last task UUID $lastTaskUuid "
        )

        // Null means no server task has been started under this request id yet.
        if (lastTaskUuid == null) {
            val requestBody = LastCleanDateCheckBody(
                seasonUUid = seasonUuid!!,
                type = true
            )

            // Step 1: Request last clean date from server
            val check = ndviDataManager.lastCleanDateTaskChecker(user.token, requestBody).getOrThrow()
            Log.w(
                "LastCleanDateWorker",
                "doWork: responseData ${check.status} ${check.uuid} "
            )
            // The uuid is stored before polling, so if checkTasksStatus throws
            // CleanDateNotReadyException, the retry knows which task to poll.
            lastTaskUuid = check.uuid

            // "finished" is the only status treated as done, and any other value counts as still
            // running.
            if (check.status != "finished") {
                // Step 2: check the status of the task again if it is not finished yet
                checkTasksStatus(user, check, fromSeasonId)
            } else {
                Log.e(
                    "LastCleanDateWorker",
                    "doWork: responseData.status == LAST_CLEAN_DATE_STATUS_FINISHED ${check.uuid} ",
                )
                // getOrThrow turns a failed result into an exception, which doWork then maps to a
                // Result.
                ndviDataManager.getUserFieldsWithLastCleanDate(fromSeasonId, user.token).getOrThrow()
            }
        } else {
            Log.w(
                "LastCleanDateWorker",
                "doWork: lastTaskUUID != null ${lastTaskUuid} "
            )
            val logTaskUuid = ndviDataManager.fetchStatusLastCleanDateTask(user.token, lastTaskUuid!!).getOrThrow()
            // The stored uuid is replaced with the one the status response returns, so the next
            // retry polls that uuid.
            lastTaskUuid = logTaskUuid.uuid
            Log.w(
                "LastCleanDateWorker",
                "doWork: lastTaskUUID != null ${logTaskUuid.status} "
            )
            if (logTaskUuid.status != "finished") {
              // Throwing here, instead of returning, lets doWork ask WorkManager for a retry.
              throw CleanDateNotReadyException("Clean date processing")
            } else {
                ndviDataManager.getUserFieldsWithLastCleanDate(fromSeasonId, user.token).getOrThrow()
            }
        }
    }

    /**
     * Polls once, right after the task is created, and does not loop, so a task that is still
     * unfinished is left to WorkManager's retries.
     */
    private suspend fun checkTasksStatus(user: PrefManager.User, responseData: TaskLastCleanDate, seasonID: Int) {
        Log.w("LastCleanDateWorker", "doWork: checkTasksStatus ${responseData.uuid} ")
        val logTaskUuid = ndviDataManager.fetchStatusLastCleanDateTask(user.token, responseData.uuid).getOrThrow()
        if (logTaskUuid.status != "finished") {
            throw CleanDateNotReadyException("Clean date processing")
        } else {
            ndviDataManager.getUserFieldsWithLastCleanDate(seasonID, user.token).getOrThrow()
        }
    }



    companion object {
        /**
         * The network constraint keeps the first run and each backoff retry from starting offline,
         * and the tag lets callers observe or cancel the request by name.
         */
        fun buildRequest(): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            return OneTimeWorkRequestBuilder<LastCleanTaskCreateDateWorker>()
                .addTag("OneLastCleanDateDataWorkerRequest")
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30,
                    TimeUnit.SECONDS
                )
                .setInputData(workDataOf("FROM_DATE" to null))
                .build()
        }
    }
}
