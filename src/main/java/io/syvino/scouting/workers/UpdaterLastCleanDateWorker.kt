/*
 * Runs as a WorkManager coroutine worker that, for the season named by the SEASON_UUID input,
 * posts a new last-clean-date record to the API for each field cross reference that has geometry.
 * It turns successful responses into local entities and upserts them in one batch. All of this
 * runs inside runCatching, so anything thrown there becomes a failed run instead of escaping
 * doWork. On failure it sends a logcat dump and the error message to Crashlytics. It then retries
 * only for CleanDateNotReadyException and otherwise fails with an ERROR_MESSAGE output.
 */
package io.syvino.scouting.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.syvino.scouting.ApiRepository
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity
import io.syvino.scouting.data.database.repository.CrossReferenceRepository
import io.syvino.scouting.data.database.repository.NdviMetaRepository
import io.syvino.scouting.exceptions.CleanDateNotReadyException
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.network.models.CreateFieldLastCleanDateBody
import io.syvino.scouting.utils.CrashlyticsLogger
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * WorkManager supplies the context and parameters through assisted injection, and Hilt supplies
 * the repositories and network helpers.
 */
@HiltWorker
class UpdaterLastCleanDateWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val prefManager: PrefManager,
    private val crossReferenceRepository: CrossReferenceRepository,
    private val apiRepository: ApiRepository,
    private val retrofitHandler: RetrofitHandler,
    private val ndviMetaRepository: NdviMetaRepository
) : CoroutineWorker(appContext, params) {

    companion object {
        private const val TAG = "UpdaterLastCleanDateWorker"
    }

    @OptIn(ExperimentalUuidApi::class)
    override suspend fun doWork(): Result {
        val res = kotlin.runCatching {
            // A missing user and a missing SEASON_UUID both throw UnauthorizedException, so either
            // one ends in Result.failure, not a retry.
            val user = prefManager.user ?: throw UnauthorizedException("User is empty")
            val seasonUuid = inputData.getString("SEASON_UUID")
                ?: throw UnauthorizedException("UUID not set")

            val fieldSeasonGroups = crossReferenceRepository.getAllCrossBySeasonUUID(
                seasonUuid
            )

            // Entities are gathered across all fields so the database is written once; if any
            // later request throws, nothing gathered so far is saved.
            val entitiesLastCleanDate = mutableListOf<FieldLastCleanDateEntity>()

            fieldSeasonGroups.forEach { fieldSeasonGroup ->
                val geom = fieldSeasonGroup.geom
                if (geom == null) {
                    Log.d(TAG, "Geometry is null for field: ${fieldSeasonGroup.uuid}")
                    // A field without geometry is skipped, not treated as an error, because the
                    // request body needs a non-null geom.
                    return@forEach
                }
                // Each call builds a fresh random record UUID, so a retried run posts new ids
                // rather than repeating earlier ones.
                val resp = retrofitHandler.execute {
                    apiRepository.api.createLastCleanDate(
                        id = fieldSeasonGroup.uuid,
                        token = user.token,
                        request = CreateFieldLastCleanDateBody(
                            uuid = Uuid.random().toString(),
                            fieldUserId = fieldSeasonGroup.fieldUserId,
                            seasonId = fieldSeasonGroup.seasonId,
                            folderUuid = fieldSeasonGroup.folderUuid,
                            source = fieldSeasonGroup.source,
                            isDeleted = false,
                            geom = geom,
                            operationsViewedAt = fieldSeasonGroup.operationsViewedAt
                        ),
                        workspaceUuid = prefManager.selectedWorkspaceId

                    )
                }.throwOnError()
                // isSuccess is nullable, so a null counts as not successful, and that field adds
                // no entity.
                if (resp.isSuccess == true && resp.data != null ) {
                    val lastCleanDateEntity = resp.data.toEntity(crossRefUuid = fieldSeasonGroup.uuid)
                    // toEntity can return null, and such responses are dropped.
                    if (lastCleanDateEntity != null) {
                        entitiesLastCleanDate.add(lastCleanDateEntity)
                    }
                }
            }

            // An upsert happens only when at least one entity was built.
            if (entitiesLastCleanDate.isNotEmpty()) {
                ndviMetaRepository.upsertLastCleanData(entitiesLastCleanDate)
            }
        }
        if (res.isSuccess) return Result.success()
        // Attach the recent logcat output to the crash report
        val logLines = mutableListOf<String>()
        try {
            // With -d, logcat dumps the current buffer and exits, so reading stdout to the end
            // finishes.
            val process = Runtime.getRuntime().exec("logcat -d")
            try {
                process.inputStream
                    .bufferedReader().useLines { lines ->
                        lines.forEach { logLines.add(it) }
                    }
                // waitFor is called only after stdout is fully read, so the process cannot stall
                // on a full pipe.
                process.waitFor()
            } finally {
                // The finally block releases the streams and the process even when reading throws.
                process.errorStream.close()
                process.outputStream.close()
                process.destroy()
            }
        } catch (e: Exception) {
            // A failed capture is only logged and does not change the worker's result.
            FirebaseCrashlytics.getInstance()
                .log("Failed to capture logcat: ${e.message}")
        }
        // List.toString joins the lines into one string, for example "[a, b]", and gives "[]" when
        // nothing was captured.
        CrashlyticsLogger.log(logLines.toString())

        val error = res.exceptionOrNull()
        // Only the message goes into a new IllegalStateException; the empty-error string is used
        // when that message is null.
        CrashlyticsLogger.recordExceptionWithContext(
            IllegalStateException(error?.message ?: applicationContext.getString(R.string.error_empty)),
            "UpdaterLastCleanDateWorker error worker result",
            mapOf("method" to "getWorkerResult")
        )
        // CleanDateNotReadyException asks WorkManager to reschedule the work, and every other
        // error ends the run with its message as output data.
        return when (error) {
            is CleanDateNotReadyException -> {
                Result.retry()
            }

            else -> Result.failure(
                Data.Builder().putString(
                    "ERROR_MESSAGE",
                    error?.message ?: applicationContext.getString(R.string.error_empty)
                ).build()
            )
        }

    }

}
