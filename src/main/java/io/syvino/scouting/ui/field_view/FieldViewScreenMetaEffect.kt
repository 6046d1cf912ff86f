/*
 * Requests metadata work for the field on a loaded details screen, choosing a first-time preload
 * or an incremental update from the field's meta range.
 */
package io.syvino.scouting.ui.field_view

import android.content.Context
import android.util.Log
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import io.syvino.scouting.workers.MetaDataWorker
import kotlinx.coroutines.CoroutineScope

internal class FieldViewScreenMetaEffect(
    private val state: FieldDetailsScreenState,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a Success state is accepted, and any other state makes this cast throw.
        val s = (state as FieldDetailsScreenState.Success)
        // A null metaRange or a false metaIsEmpty takes the update branch, and when the chosen
        // range is null only the log line runs and no work is enqueued.
        if (s.metaRange?.metaIsEmpty == true) {
            Log.i("META_TAG", "Meta first preload request: ${s.metaRange?.preloadRange}")
            s.metaRange?.preloadRange?.let {
                enqueueMetaDataWork(
                    MetaDataWorker.MetaMode.PRELOAD,
                    s.fieldCrossUuid,
                    it,
                    context
                )
            }
        } else {
            Log.i("META_TAG", "Meta update request: ${s.metaRange?.updateRange}")
            s.metaRange?.updateRange?.let {
                enqueueMetaDataWork(
                    MetaDataWorker.MetaMode.UPDATE,
                    s.fieldCrossUuid,
                    it,
                    context
                )
            }
        }
    }

}
