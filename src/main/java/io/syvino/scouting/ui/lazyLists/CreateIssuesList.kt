/*
 * Shows the issues being created as a scrollable lazy column inside a rounded, padded background.
 * Each issue renders through CreateIssueItem, which gets the list size and whether the item is
 * last, and every item but the last is followed by a small spacer and a divider. A LaunchedEffect
 * shares the remembered list state with the column and animates it to the newest item when the
 * count changes. All edits go out through onEditIssues, so the list holds no issue state of its
 * own.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.composables.DividerItemWithPadding
import io.syvino.scouting.ui.lazyLists.items.issues.CreateIssueItem
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent
import io.syvino.scouting.ui.viewModels.states.issues.CreateIssuesTranslations
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState
import kotlinx.coroutines.launch

@Composable
fun CreateIssuesList(
    translations: CreateIssuesTranslations,
    items: List<IssueItemState>,
    onEditIssues: (EditIssueIntent) -> Unit,
) {
    // The column and the scroll effect below share this state, so the effect moves the list the
    // user sees.
    val lazyListState = rememberLazyListState()
    // This scope is tied to the composition, not to the effect, so a running scroll animation is
    // not cancelled when the size key changes again.
    val coroutineScope = rememberCoroutineScope()

    LazyColumn(
        Modifier
            .wrapContentHeight()
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.background,
                AppShapes.medium,
            )
            .padding(
                horizontal = Padding.Large,
                vertical = 0.dp,
            ),
        lazyListState,
        verticalArrangement = Arrangement.spacedBy(
            Padding.Large,
        ),
    ) {
        // With 3 items, isLast is true only at index 2, and dividers follow indices 0 and 1.
        itemsIndexed(
            items,
        ) { index, item ->
            val isLast = index == items.size - 1
            CreateIssueItem(
                items.size,
                translations,
                isLast,
                item,
                onEditIssues,
            )
            // Same test as isLast, so no divider dangles under the final issue.
            if (index != items.size - 1) {
                Spacer(
                    modifier = Modifier.height(
                        Padding.Small,
                    ),
                )
                DividerItemWithPadding()
            }
        }
    }

    // Scroll to the last item whenever the number of items changes.
    LaunchedEffect(
        key1 = items.size,
    ) {
        // For an empty list lastIndex is -1, so no scroll is started.
        if (items.isEmpty()) {
            return@LaunchedEffect
        }
        // The effect also runs on first composition, so a list that opens with items starts by
        // moving to the last one.
        coroutineScope.launch {
            lazyListState.animateScrollToItem(
                items.lastIndex,
            )
        }
    }
}
