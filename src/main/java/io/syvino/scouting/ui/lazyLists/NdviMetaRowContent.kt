/*
 * Builds the rows of a lazy list of NDVI meta entries. The class implements (LazyListScope) ->
 * Unit, so an instance can be passed directly as lazy list content. Invoking it adds one
 * NdviMetaListItem for each element of items.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.valentinilk.shimmer.Shimmer
import io.syvino.scouting.ui.viewModels.states.field_details.MetaWorkerState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaListState

class NdviMetaRowContent(
    private val items: List<Any?>,
    private val ndviMetaState: NdviMetaListState,
    private val onMetaClick: (Any?) -> Unit,
    private val shimmer: Shimmer,
    private val metaWorkerState: MetaWorkerState,
    private val onRetry: () -> Unit,
    private val onRefresh: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The element value is ignored. Each row gets the whole list and its own index, plus the
        // same shared states, shimmer and callbacks.
        scope.itemsIndexed(items) { index, _ ->
            NdviMetaListItem(
                items = items,
                index = index,
                ndviMetaState = ndviMetaState,
                onMetaClick = onMetaClick,
                shimmer = shimmer,
                metaWorkerState = metaWorkerState,
                onRetry = onRetry,
                onRefresh = onRefresh
            )
        }
    }
}
