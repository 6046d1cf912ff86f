package io.syvino.scouting.ui.viewModels

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.syvino.scouting.network.models.CreateSeasonBody
import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonEditViewState
import io.syvino.scouting.workers.UpdaterLastCleanDateWorker
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

class OnCreateSeasonClickedFunction(
    val viewModel: MapsViewModel,
    val name: String,
    val startDate: String,
    val endDate: String,
    val sourceSeasonId: String?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * On success, enqueues UpdaterLastCleanDateWorker. It needs a connected network and retries
     * with linear backoff: 30 s, then 60 s, then 90 s. It is appended to the unique chain
     * "DataFetchWork", so it runs after work already queued under that name. With APPEND, a failed
     * or cancelled predecessor fails or cancels it too. Success is set only after enqueueing and
     * storing the new season as the selected one. On
     * failure, Error carries the exception message, or "Unknown error" when that is null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The UUID is made here so the same value goes into the create request and the worker's
        // SEASON_UUID input.
        val uuid = UUID.randomUUID().toString()
        // Loading is set before the suspending create call, so it shows for the whole wait.
        viewModel.createSeasonState.value = SeasonEditViewState.Loading
        // Attempt to create the season
        val result = MapsViewModel.createSeason(
            viewModel,
            CreateSeasonBody(name, startDate, endDate, uuid, false, sourceSeasonId)
        )

        // Handle the result
        result.fold(
            onSuccess = {
                val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                val workRequest =
                    OneTimeWorkRequest.Builder(UpdaterLastCleanDateWorker::class.java)
                        .addTag("OneUpdaterLastCleanDateWorkerRequest")
                        .setConstraints(constraints)
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            30,
                            TimeUnit.SECONDS
                        )
                val data = Data.Builder()

                data.put("SEASON_UUID", uuid)
                workRequest.setInputData(data.build())
                WorkManager.getInstance(viewModel.context)
                    .enqueueUniqueWork(
                        "DataFetchWork",
                        ExistingWorkPolicy.APPEND,
                        workRequest.build()
                    )
                viewModel.prefManager.saveString("SELECTED_SEASON_FILTER_ID", uuid)
                viewModel.createSeasonState.value = SeasonEditViewState.Success
            },
            onFailure = { exception ->
                viewModel.createSeasonState.value = SeasonEditViewState.Error(
                    exception.message ?: "Unknown error"
                )
            }
        )
    }
}
