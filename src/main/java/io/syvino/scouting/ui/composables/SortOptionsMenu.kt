/*
 * Shows a sort menu whose options are grouped into collapsible sections, with at most one section
 * open at a time. SortOptionsMenu holds the index of the open group in remembered state and passes
 * it down to each DropItem as a selected flag, along with a callback that updates it. DropItem
 * draws a group header and, only when selected, the group's sub-items through DropSubItem. Picking
 * a sub-item closes its group first and then passes the choice to onOptionSelected.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsOptionsState

/**
 * The header does not track its own open state: a click reports the flipped value of selected, and
 * the parent decides what to store. The arrow points up while the group is open.
 */
@Composable
fun DropItem(
    dropItemModel: DropItemModel,
    onOptionSelected: (DropSubItemModel) -> Unit,
    selected: Boolean,
    onGroupExpanded: (Boolean) -> Unit
) {
    DropdownMenuItem(
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    dropItemModel.title,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.padding(bottom = Padding.XSmall)
                )
                Text(
                    dropItemModel.subTitle,
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.tertiary
                )
            }
        },
        onClick = { onGroupExpanded(!selected) },
        modifier = Modifier.width(225.dp),
        leadingIcon = {
            val imageResource =
                if (selected) R.drawable.baseline_keyboard_arrow_up_24 else R.drawable.baseline_keyboard_arrow_down_24
            Icon(
                painterResource(id = imageResource),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
        },
        contentPadding = PaddingValues(vertical = Padding.Small, horizontal = Padding.Small)
    )
    // A closed group draws only its header row, so none of its sub-items or their dividers are
    // emitted.
    if (!selected) return
    if (dropItemModel.subItems.isNotEmpty()) {
        DividerItem()
    }
    // Dividers go only between sub-items. With three sub-items, dividers follow indexes 0 and 1
    // but not index 2. The divider above separates the header from the first sub-item.
    model@ dropItemModel.subItems.forEachIndexed { index, subItem ->
        DropSubItem(subItem) {
            // Here selected is always true, so this passes false and the parent resets its index
            // to -1. The group closes before the choice is forwarded.
            onGroupExpanded(!selected)
            onOptionSelected(subItem)
        }

        if (index != dropItemModel.subItems.size - 1) {
            DividerItem()
        }
    }
}

/**
 * The leading icon slot stays empty unless the sub-item is marked selected, in which case it shows
 * a check mark.
 */
@Composable
fun DropSubItem(
    subItem: DropSubItemModel,
    onClick: (item: DropSubItemModel) -> Unit
) {
    DropdownMenuItem(
        text = {
            Text(
                subItem.title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Normal,
            )
        },
        onClick = { onClick(subItem) },
        modifier = Modifier.width(225.dp),
        leadingIcon = {
            if (subItem.isSelected) {
                Icon(
                    painterResource(id = R.drawable.baseline_check_24),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
        },
        contentPadding = PaddingValues(vertical = Padding.Small, horizontal = Padding.Small)
    )
}

@Composable
fun SortOptionsMenu(
    expanded: Boolean,
    onDismissRequest: (Boolean) -> Unit,
    menuState: FieldsOptionsState,
    onOptionSelected: (DropSubItemModel) -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismissRequest(false) },
        shape = MaterialTheme.shapes.large,
        containerColor = MaterialTheme.colorScheme.background
    ) {
        // A value of -1 means no group is open; any other value is the position of the open group
        // in optionItems.
        val selectedIndex = remember {
            mutableIntStateOf(-1)
        }
        menuState.optionItems.forEachIndexed { index, model ->
            // While a group is expanded, only that group is shown
            if (selectedIndex.intValue >= 0) {
                if (index == selectedIndex.intValue) {
                    // Inside this lambda, true stores this group's index and false stores -1. The
                    // same mapping is used for closed groups below.
                    DropItem(
                        model,
                        onOptionSelected,
                        true
                    ) { selectedIndex.intValue = if (it) index else -1 }
                }
                // Skipping the rest of the loop hides every other group and the dividers between
                // groups. With four groups and index 2 open, only group 2 is drawn.
                return@forEachIndexed
            }
            DropItem(
                model,
                onOptionSelected,
                false
            ) { selectedIndex.intValue = if (it) index else -1 }
            // These dividers appear only while every group is closed, and never after the last
            // group.
            if (index != menuState.optionItems.size - 1) {
                DividerItem()
            }
        }
    }
}
