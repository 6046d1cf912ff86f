/*
 * Shows a small dialog with one expandable "Sort by" entry whose two choices report the chosen
 * sort order through callbacks. SortOptionsDialog keeps which entry is expanded as an index, where
 * -1 means none. getNewIndexByHierarchicalView toggles that index and isSubItemOf reads it back.
 * DropDialogItem draws a header button and renders its sub items only while expanded.
 * DropDialogSubItem draws one choice, with a check mark when selected. Choosing an option calls
 * only its own callback, not onDismiss.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import io.syvino.scouting.ui.theme.Padding

/**
 * The caller owns the selection: earliestToLatestSelected decides which option shows the check
 * mark, and the dialog itself keeps only the expanded state.
 */
@Composable
fun SortOptionsDialog(
    earliestToLatestSelected: Boolean,
    onEarliestToLatest: () -> Unit,
    onLatestToEarliest: () -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = { onDismiss() }
    ) {
        Surface(
            modifier = Modifier
                .width(250.dp),
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colorScheme.background
        ) {
            Column(
                modifier = Modifier
            ) {
                // Starts at -1 so the list opens collapsed; because it is remembered inside the
                // dialog content, the value resets when the dialog leaves composition.
                var expandedItemStack by remember { mutableIntStateOf(-1) }
                // Example: the first tap turns -1 into 0 and the two options appear, and a second
                // tap turns 0 back into -1 and hides them.
                DropDialogItem(
                    name = "Sort by",
                    onClick = {
                        expandedItemStack =
                            getNewIndexByHierarchicalView(0, expandedItemStack)
                    },
                    clicked = expandedItemStack.isSubItemOf(0)
                ) {
                    DropDialogSubItem(
                        itemName = "Baseline",
                        color = Color.Unspecified,
                        onClick = {
                            onEarliestToLatest()
                        },
                        isSelected = earliestToLatestSelected
                    )
                    // Unlike Baseline, this option is tinted with the primary color whenever it is
                    // the active choice.
                    DropDialogSubItem(
                        itemName = "Newest first",
                        color = if (earliestToLatestSelected)
                            Color.Unspecified else MaterialTheme.colorScheme.primary,
                        onClick = {
                            onLatestToEarliest()
                        },
                        isSelected = !earliestToLatestSelected
                    )
                }
            }
        }
    }
}

/**
 * The header click only calls onClick; whether clicked becomes true is decided by the caller's
 * state.
 */
@Composable
fun DropDialogItem(
    name: String,
    onClick: () -> Unit,
    clicked: Boolean,
    content: @Composable () -> Unit
) {
    Column {
        TextButton(onClick = onClick) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = name,
                        modifier = Modifier.padding(bottom = Padding.XSmall)
                    )
                }
            }
        }
        // Sub items are only shown while this item is expanded
        if (clicked) {
            content()
        }
    }
}

/**
 * Has no selection state of its own, so isSelected and color come straight from the caller on each
 * recomposition.
 */
@Composable
fun DropDialogSubItem(
    itemName: String,
    color: Color,
    onClick: () -> Unit,
    isSelected: Boolean
) {
    TextButton(onClick = { onClick() }) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = itemName,
                color = color
            )
            // SpaceBetween pushes the check mark to the far end of the row, away from the name.
            if (isSelected) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null
                )
            }
        }
    }
}

// Clicking the expanded item collapses it; clicking another item expands that one.
private fun getNewIndexByHierarchicalView(index: Int, expandedIndex: Int): Int =
    if (expandedIndex == index) -1 else index

/**
 * With the single item at index 0, any expanded value other than 0, including -1, reads as
 * collapsed.
 */
private fun Int.isSubItemOf(index: Int): Boolean = this == index
