/*
 * Draws issue rows in a bordered, rounded box using background and outline colours from the theme.
 * Rows are laid out in a plain Column rather than a lazy list, so every row is composed at once. A
 * divider separates neighbouring rows.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.composables.DividerItemWithPadding
import io.syvino.scouting.ui.lazyLists.items.issues.IssueItem
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState

@Composable
fun IssuesList(items: List<IssueItemState>) {
    // Padding and rounding are set here, and rows are spaced by Padding.Large.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background, AppShapes.large)
            .border(1.dp, MaterialTheme.colorScheme.outline, AppShapes.large)
            .padding(horizontal = Padding.Large, vertical = Padding.Large)
        ,verticalArrangement = Arrangement.spacedBy(Padding.Large)
        ,horizontalAlignment = Alignment.Start
    ){
        // With one item no divider is drawn, and an empty list still draws the empty framed box.
        items.forEachIndexed{ index, item->
            IssueItem(item = item)
            // Divider between items, not after the last one
            if(index!=items.size-1)
                DividerItemWithPadding()
        }
    }
}
