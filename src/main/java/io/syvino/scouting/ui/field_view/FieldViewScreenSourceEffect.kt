/*
 * Makes the same preload-or-update choice as for metadata, but over the source range, and hands
 * the field's cross uuid and the chosen date range to the supplied callback instead of enqueuing
 * work.
 */
package io.syvino.scouting.ui.field_view

import android.util.Log
import io.syvino.scouting.datamanager.models.DateRangeModel
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import kotlinx.coroutines.CoroutineScope

internal class FieldViewScreenSourceEffect(
    private val state: FieldDetailsScreenState,
    private val function: (fieldCrossUUID: String, dateRange: DateRangeModel) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val s = (state as FieldDetailsScreenState.Success)
        // For example, a sourceRange with metaIsEmpty true and a null preloadRange logs and calls
        // nothing, and a null sourceRange falls to the update branch and also calls nothing.
        if (s.sourceRange?.metaIsEmpty == true) {
            Log.i("META_TAG", "Source first preload request: ${s.sourceRange?.preloadRange}")
            s.sourceRange?.preloadRange?.let {
                function(s.fieldCrossUuid, it)
            }
        } else {
            Log.i("META_TAG", "Source update request: ${s.sourceRange?.updateRange}")
            s.sourceRange?.updateRange?.let {
                function(s.fieldCrossUuid, it)
            }
        }
    }
}
