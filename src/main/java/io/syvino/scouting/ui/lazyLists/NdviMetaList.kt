/*
 * Shows NDVI metadata as a reversed horizontal lazy row that mixes three kinds of entries:
 * metadata items, loading placeholders and source items. On first composition it scrolls to the
 * selected item. While the worker state is MetaLoaded or null, any composed entry at or past
 * listState.metaPreloadIndex triggers a request for more data. The request calls one of two
 * callbacks, depending on preloadMode.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import io.syvino.scouting.ui.lazyLists.items.ndviMeta.NdviMetaItem
import io.syvino.scouting.ui.lazyLists.items.ndviMeta.NdviMetaLoading
import io.syvino.scouting.ui.lazyLists.items.ndviMeta.NdviSourceMetaItem
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.field_details.MetaWorkerState
import io.syvino.scouting.ui.viewModels.states.field_details.MetaWorkerState.MetaLoaded
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaListState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState.NdviMetaItemState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState.NdviMetaLoadingState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState.NdviSourceMetaItemState

@Composable
fun NdviMetaList(
    listState: NdviMetaListState,
    metaWorkerState: MetaWorkerState?,
    onMetaClick: (NdviMetaState) -> Unit,
    onNewMetaRequest: () -> Unit,
    onNewSourceRequest: () -> Unit,
) {
    // Holds the entries actually rendered, built from listState and the worker state. Both
    // selectedIndex and the preload index test refer to positions in this list.
    val items = listState.withLoadingItem(metaWorkerState)
    // Only NdviMetaItemState entries count as selected, and the result is -1 when none is.
    val selectedIndex = items.indexOfFirst { it is NdviMetaItemState && it.isSelected }
    val listLazyState = rememberLazyListState()
    // Because the key is Unit, this runs once per entry into composition. Changing the selection
    // later does not scroll the row again, and a result of -1 skips the scroll.
    LaunchedEffect(Unit) {
        if (selectedIndex >= 0) listLazyState.animateScrollToItem(selectedIndex)
    }
    // One shimmer is shared by the loading entries and the source entries, so their highlights
    // move together.
    val shimmerInstance = rememberShimmer(
        shimmerBounds = ShimmerBounds.Window,
        theme = defaultShimmerTheme.copy(
            shimmerWidth = 100.dp,
            shaderColors = listOf(
                Color.White.copy(alpha = 0.1f),
                Color.White.copy(alpha = 0.4f),
                Color.White.copy(alpha = 0.1f),
            )
        )
    )

    // Since reverseLayout is true, index 0 is drawn at the end of the row, and higher indices
    // continue toward its start.
    LazyRow(
        state = listLazyState,
        contentPadding = PaddingValues(
            horizontal = Padding.Large, vertical = 0.dp
        ),
        reverseLayout = true,
        horizontalArrangement = Arrangement.spacedBy(Padding.Small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        itemsIndexed(items) { index, item ->
            when (item) {
                is NdviMetaItemState -> NdviMetaItem(
                    item, listState.fieldGeom, onMetaClick
                )

                is NdviMetaLoadingState -> NdviMetaLoading(shimmerInstance, item.geom)
                is NdviSourceMetaItemState -> NdviSourceMetaItem(
                    item, shimmerInstance, listState.fieldGeom, onMetaClick
                )
            }
            // Request more data once the preload threshold is reached
            if ((metaWorkerState == MetaLoaded || metaWorkerState == null)  && index >= (listState.metaPreloadIndex)) {
                // This check runs each time an entry is composed. For example, with
                // metaPreloadIndex 5, composing entries 5, 6 and 7 calls the chosen callback three
                // times.
                when (listState.preloadMode) {
                    // MODE_CHART asks for more metadata entries.
                    NdviMetaListState.PreloadMode.MODE_CHART -> {
                        onNewMetaRequest()
                    }

                    // MODE_SOURCE asks for a new source instead.
                    NdviMetaListState.PreloadMode.MODE_SOURCE -> {
                        onNewSourceRequest()
                    }
                }

            }
        }
    }
}
