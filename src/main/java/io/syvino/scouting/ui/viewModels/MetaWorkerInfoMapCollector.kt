/*
 * Turns each list of WorkManager job records into one MetaWorkerState for the field details screen
 * and passes it downstream. Only the first record in the list is read, and its state picks the UI
 * state. For failed or cancelled jobs, the mode is read from the job's output data. Failures also
 * read a retry date or an error message from that data.
 */
package io.syvino.scouting.ui.viewModels

import androidx.work.WorkInfo
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.states.field_details.MetaWorkerState
import io.syvino.scouting.workers.MetaDataWorker.MetaMode
import kotlinx.coroutines.flow.FlowCollector

class MetaWorkerInfoMapCollector(
    private val collector: FlowCollector<MetaWorkerState?>,
    private val viewModel: FieldDetailsViewModel,
) : FlowCollector<List<WorkInfo>> {

    override suspend fun emit(value: List<WorkInfo>) {

        // An empty list gives null here, so the when falls to its else branch and null is emitted.
        val ndviWorkInfo = value.firstOrNull()

        val result: MetaWorkerState? = when (ndviWorkInfo?.state) {
            WorkInfo.State.FAILED -> {
                // A failure with a date that parses becomes MetaInvalid with a date range;
                // otherwise it becomes MetaError with the stored message.
                val invalidSinceDate = ndviWorkInfo.outputData.getString("RETRY_SINCE_DATE")
                val ndviModeStr = ndviWorkInfo.outputData.getString("META_MODE_KEY")
                    ?: throw IllegalArgumentException("Invalid meta mode")
                // valueOf throws IllegalArgumentException if the stored string matches no MetaMode
                // constant, as does a missing key above.
                val metaMode = MetaMode.valueOf(ndviModeStr)
                val invalidSinceDateModel = invalidSinceDate?.let {
                    viewModel.dataTimeManager.parseDateWithPattern(it, "yyyy-MM-dd")
                }
                if (invalidSinceDateModel != null) {
                    val dateRangeModel = when (metaMode) {
                        MetaMode.UPDATE -> {
                            viewModel.dataTimeManager.getDateRangeFromDate(invalidSinceDateModel)
                        }
                        // PRELOAD asks getDateRangeForDays for a 14-day range based on the parsed
                        // date, while UPDATE lets getDateRangeFromDate build the range from that
                        // date alone.
                        MetaMode.PRELOAD -> {
                            viewModel.dataTimeManager.getDateRangeForDays(
                                14,
                                invalidSinceDateModel,
                            )
                        }
                    }

                    MetaWorkerState.MetaInvalid(
                        mode = metaMode, updatedRange = dateRangeModel
                    )
                } else {
                    // Reached when no date was stored or parsing returned null; a missing message
                    // throws instead of emitting a state.
                    val errorMessage = ndviWorkInfo.outputData.getString("ERROR_MESSAGE")
                        ?: throw IllegalArgumentException("Meta loading failure. Error argument can not be null")
                    MetaWorkerState.MetaError(
                        mode = metaMode, errorMessage = errorMessage
                    )
                }
            }
            // Queued and running jobs both show as loading; BLOCKED and any other state fall to
            // else and map to null.
            WorkInfo.State.RUNNING -> MetaWorkerState.MetaLoading
            WorkInfo.State.ENQUEUED -> MetaWorkerState.MetaLoading
            WorkInfo.State.SUCCEEDED -> MetaWorkerState.MetaLoaded
            WorkInfo.State.CANCELLED -> {
                val ndviModeStr = ndviWorkInfo.outputData.getString("META_MODE_KEY")
                    ?: throw IllegalArgumentException("Invalid meta mode")
                val metaMode = MetaMode.valueOf(ndviModeStr)
                // Cancelled jobs carry no message, so the text is a fixed code plus the localized
                // generic error, formatted as "Code:26014. " followed by that string.
                MetaWorkerState.MetaError(
                    mode = metaMode,
                    errorMessage = String.format(
                        "Code:%d. %s",
                        26014,
                        viewModel.appContext.getString(R.string.oops_something_went_wrong)
                    )
                )
            }
            else -> null
        }

        // Null results are emitted too, so downstream also learns when there is no job or its
        // state is unmapped.
        collector.emit(result)
    }
}
