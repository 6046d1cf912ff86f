/*
 * Turns WorkManager WorkInfo updates into a producer channel. When the work ends it sends a
 * success or failure result and then closes the channel, so the collecting flow completes.
 */
package io.syvino.scouting.ui.viewModels

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

import io.syvino.scouting.ui.viewModels.states.SwitchWorkspaceWorkerResult

import kotlinx.coroutines.channels.ProducerScope

class SwitchWorkspaceObserver(private val producerScope: ProducerScope<SwitchWorkspaceWorkerResult>) :
    Observer<WorkInfo?> {
    override fun onChanged(info: WorkInfo?) {
        if (info == null) return

        // Only SUCCEEDED and FAILED send a result; unfinished states leave the channel open.
        when (info.state) {
            WorkInfo.State.SUCCEEDED -> {
                producerScope.trySend(SwitchWorkspaceWorkerResult.Success)
            }

            WorkInfo.State.FAILED -> {
                // If the work wrote no ERROR_MESSAGE output, a generic message is used instead.
                val errorMsg = info.outputData.getString("ERROR_MESSAGE")
                    ?: "Unknown error"
                producerScope.trySend(SwitchWorkspaceWorkerResult.Failure(errorMsg))
            }

            // Cancellation sends no result but still reaches the close below, so collectors see
            // the flow end with no value.
            WorkInfo.State.CANCELLED -> {}

            else -> return
        }

        if (info.state.isFinished) {
            producerScope.close()
        }
    }
}
