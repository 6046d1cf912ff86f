/*
 * Renders the field picker as a vertical lazy list that mixes two kinds of rows: selectable field
 * entries and plain section titles. The caller passes one flat list already in display order. Only
 * field entries report a tap, through onSelectField, and titles take no input.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.syvino.scouting.ui.lazyLists.items.notes.SelectFieldItem
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldItemState

@Composable
fun SelectFieldList(
    items: List<SelectFieldItemState>,
    onSelectField: (SelectFieldItemState.FieldItemState) -> Unit
) {
    // Content padding sits inside the scrolling area, so the XXLarge bottom padding adds space
    // after the last row. spacedBy puts Medium gaps only between rows, not before the first or
    // after the last.
    LazyColumn(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(bottom = Padding.XXLarge),
        verticalArrangement = Arrangement.spacedBy(Padding.Medium)
    ) {
        // No keys are given, so rows are identified by their position, and the index is unused.
        itemsIndexed(items) { _, item ->
            when (item) {
                is SelectFieldItemState.FieldItemState -> {
                    SelectFieldItem(
                        state = item,
                        onFieldClick = onSelectField
                    )
                }

                is SelectFieldItemState.FieldTitleItemState -> {
                    // The Medium list spacing plus this extra Medium top padding gives a title
                    // twice the usual gap above it.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Padding.Medium, bottom = Padding.XSmall),
                        text = item.title,
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.onBackground
                    )
                }
            }
        }
    }
}
