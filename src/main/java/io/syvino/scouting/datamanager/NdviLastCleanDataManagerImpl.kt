/*
 * Fetches NDVI last-clean-date data from the remote API and returns each call's outcome as a
 * Result. Each of the three suspend methods follows the same path. The request runs on the IO
 * dispatcher through execute and retrofitHandler, and throwOnError is called on the response.
 * Missing data fails with CodedException 102. Any failure is recorded to Crashlytics and logcat,
 * and the same Result is handed back. Only the field listing writes anything locally, saving dates
 * through ndviMetaRepository.
 */
package io.syvino.scouting.datamanager

import android.util.Log

import io.syvino.scouting.ApiRepository
import io.syvino.scouting.base.BaseDataManager
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.NdviMetaRepository
import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.network.models.LastCleanDateCheckBody
import io.syvino.scouting.network.models.TaskLastCleanDate
import io.syvino.scouting.utils.CrashlyticsLogger
import io.syvino.scouting.utils.DispatchersWrapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NdviLastCleanDataManagerImpl @Inject constructor(
    dispatchersWrapper: DispatchersWrapper,
    private val apiRepository: ApiRepository,
    private val prefManager: PrefManager,
    private val ndviMetaRepository: NdviMetaRepository,
    private val retrofitHandler: RetrofitHandler
) : BaseDataManager(dispatchersWrapper), NdviLastCleanDataManager {

    override suspend fun getUserFieldsWithLastCleanDate(
        seasonId: Int,
        userToken: String
    ): Result<Unit> {
        val result = execute(dispatchers.io) {
            val response = retrofitHandler.execute {
                // The workspace id is read from preferences on every call, so the listing follows
                // whichever workspace is selected at that moment.
                apiRepository.api.getUserFieldsWithLastCleanDate(userToken, prefManager.selectedWorkspaceId)
            }.throwOnError()
            // Null data becomes a failure rather than an empty success. Below, fields without a
            // lastCleanDate are dropped as well: three fields in the season, one lacking a date,
            // gives two upserted rows.
            val userFields = response.data ?: run {
                CrashlyticsLogger.log("UserFieldsWithLastCleanDate data response error ${response.error}")
                throw CodedException(
                    102,
                    "Last clean date check is null",
                )
            }
            // Store the last clean dates of the fields of the given season only
            userFields.filter { it.seasonId == seasonId }.mapNotNull { userField ->
                userField.lastCleanDate?.toEntity(userField.uuid)
            }.let { data ->
                ndviMetaRepository.upsertLastCleanData(data)
            }
        }
        // The failure is only logged here; the Result goes back unchanged, so callers still see
        // the exception, and success carries Unit.
        result.exceptionOrNull()?.let {
            CrashlyticsLogger.recordExceptionWithContext(it,"UserFieldsWithLastCleanData Last clean date check error", mapOf(
                "method" to "getUserFieldsWithLastCleanDate"
            ))
            Log.d("NDVILastCleanDateDataManager", "Last clean date check: ", it)
        }
        return result
    }

    override suspend fun fetchStatusLastCleanDateTask(
        userToken: String,
        tasksUUID: String
    ): Result<TaskLastCleanDate> {
        // No local write happens here; the task status from the response is the Result's value.
        val result = execute(dispatchers.io) {
            val response = retrofitHandler.execute {
                // The task UUID comes before the token in this API call, the reverse of this
                // method's parameters.
                apiRepository.api.fetchStatusLastCleanDateTask(tasksUUID, userToken)
            }.throwOnError()
            response.data ?: run {
                CrashlyticsLogger.log("StatusLastCleanDateTask data response error ${response.error}")
                throw CodedException(
                    102,
                    "Last clean date check is null",
                )
            }
        }
        result.exceptionOrNull()?.let {
            CrashlyticsLogger.recordExceptionWithContext(it,"StatusLastCleanDateTask Last clean date check error", mapOf(
                "method" to "fetchStatusLastCleanDateTask"
            ))
            Log.d("NDVILastCleanDateDataManager", "Last clean date check: ", it)
        }
        return result
    }

    override suspend fun lastCleanDateTaskChecker(
        userToken: String,
        body: LastCleanDateCheckBody
    ): Result<TaskLastCleanDate> {
        // Sends the caller's check body as given and returns the task data from the reply.
        val result = execute(dispatchers.io) {
            retrofitHandler.execute {
                apiRepository.api.checkLastCleanDate(userToken, body)
            }.throwOnError().data ?: run {
                // Unlike the other two methods, no Crashlytics breadcrumb is logged before this
                // throw, so only the exception record below is sent.
                throw CodedException(
                    102,
                    "Last clean date check is null",
                )
            }
        }
        result.exceptionOrNull()?.let {
            CrashlyticsLogger.recordExceptionWithContext(it,"Last clean date check is null", mapOf(
                "method" to "lastCleanDateTaskChecker"
            ))
            Log.d("NDVILastCleanDateDataManager", "Last clean date check: ", it)
        }
        return result
    }
}
