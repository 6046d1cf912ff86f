/*
 * Renders the issue items stacked in a rounded panel with the tertiary-container colour, with
 * dividers between neighbouring items. The edit callback is passed only to the first item, through
 * its onRemove slot.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.composables.DividerItem
import io.syvino.scouting.ui.lazyLists.items.issues.EditIssueItem
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState

@Composable
fun EditIssuesList(
    items: List<IssueItemState>,
    onEditClick: () -> Unit,
) = Column(
    modifier = Modifier
        .background(
            color = MaterialTheme.colorScheme.tertiaryContainer,
            shape = RoundedCornerShape(12.dp),
        )
        .padding(horizontal = Padding.Large, vertical = Padding.Medium),
    verticalArrangement = Arrangement.spacedBy(Padding.Medium),
    horizontalAlignment = Alignment.Start,
) {
    items.forEachIndexed { index, state ->
        // Only the first item offers the edit action
        EditIssueItem(
            item = state,
            onRemove = if (index == 0) onEditClick else null
        )
        // A divider goes only between items. With three items, indices 0 and 1 are followed by one
        // and index 2 is not. An empty list draws just the empty panel.
        if (index != items.size - 1) {
            DividerItem()
        }
    }
}
