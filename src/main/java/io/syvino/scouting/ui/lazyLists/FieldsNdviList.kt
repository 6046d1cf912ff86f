/*
 * Shows field rows in a vertical lazy list and picks the row composable from the state subtype of
 * each entry. Field clicks are sent through one remembered wrapper and
 * rememberStringDebouncedCallback. Every clickable row therefore reports, through that same
 * callback, the crossRefUuid its own click handler hands back. The total-area header row takes no
 * click.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.composables.rememberStringDebouncedCallback
import io.syvino.scouting.ui.lazyLists.items.fields.CropsTotalAreaItem
import io.syvino.scouting.ui.lazyLists.items.fields.FieldColorNdviItem
import io.syvino.scouting.ui.lazyLists.items.fields.FieldCropItem
import io.syvino.scouting.ui.lazyLists.items.fields.FieldNdviItem
import io.syvino.scouting.ui.lazyLists.items.fields.FieldNoLayerDataItem
import io.syvino.scouting.ui.lazyLists.items.fields.FieldSatelliteItem
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsListItemState

@Composable
fun FieldsNdviList(
    list: List<FieldsListItemState>,
    onFieldClick: (String) -> Unit
) {
    // Keyed on onFieldClick, so the same lambda instance survives recompositions and is rebuilt
    // only when the caller passes a different callback. This gives rememberStringDebouncedCallback
    // a stable input.
    val fieldClick = remember(onFieldClick) { { id: String -> onFieldClick(id) } }
    val onClick = rememberStringDebouncedCallback(fieldClick)
    LazyColumn(
        modifier = Modifier.background(
            color = MaterialTheme.colorScheme.background,
            shape = AppShapes.medium
        ),
        contentPadding = PaddingValues(top = Padding.Large, bottom = 90.dp),
        verticalArrangement = Arrangement.spacedBy(Padding.Large),
    ) {
        // No key is given, so rows are keyed by position and the index parameter goes unused. If
        // the list is reordered, any state remembered inside a row stays with its position, not
        // with its field.
        itemsIndexed(list) { _, item ->
            when (item) {
                is FieldsListItemState.FieldNdviState -> {
                    FieldNdviItem(state = item, onFieldClick = { onClick(it.crossRefUuid) })
                }
                is FieldsListItemState.TotalAreaHeaderState -> {
                    // The header row only shows the total area and has no click handler.
                    CropsTotalAreaItem(state = item)
                }
                is FieldsListItemState.FieldCropState -> {
                    FieldCropItem(state = item, onFieldClick = { onClick(it.crossRefUuid) })
                }
                is FieldsListItemState.FieldSatelliteState -> {
                    FieldSatelliteItem(state = item, onFieldClick = { onClick(it.crossRefUuid) })
                }
                is FieldsListItemState.FieldNoLayerDataState -> {
                    FieldNoLayerDataItem(state = item, onFieldClick = { onClick(it.crossRefUuid) })
                }
                is FieldsListItemState.FieldColorNdviState -> {
                    FieldColorNdviItem(state = item, onFieldClick = { onClick(it.crossRefUuid) })
                }
            }
        }
    }
}
