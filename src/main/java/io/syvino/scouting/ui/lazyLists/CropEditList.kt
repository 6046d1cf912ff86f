/*
 * Lays out the crops being edited as a plain Column with vertical scrolling, so every item is
 * composed at once rather than lazily. Each row is a CropEditItem wrapped in key on its
 * userCropUuid and is told whether it is last. Dividers separate rows, and edits flow out through
 * onEditCrop.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.composables.DividerItemWithPadding
import io.syvino.scouting.ui.lazyLists.items.crop.CropEditItem
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState
import io.syvino.scouting.ui.viewModels.translations.CropEditTranslations

@Composable
fun CropEditList(
    translations: CropEditTranslations,
    items: List<CropEditItemState>,
    onEditCrop: (intent: EditCropIntent) -> Unit,
) {
    // Remembered scroll position for the Column; it is not linked to items, so adding a crop does
    // not move it.
    val listState = rememberScrollState()

    Column(
        Modifier
            .verticalScroll(listState)
            .background(
                MaterialTheme.colorScheme.background,
                AppShapes.medium,
            )
            .padding(
                horizontal = Padding.Large,
                vertical = 0.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(
            Padding.Large,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // key on userCropUuid ties each row's composed state to its crop, so removing or
        // reordering crops keeps row state with the right crop rather than with its position.
        items.forEachIndexed() { index, item ->
            key(item.userCropUuid) {
                CropEditItem(
                    translations,
                    index == items.size - 1,
                    item,
                    onEditCrop,
                )
                // With 2 crops only index 0 gets a divider, matching the last flag passed to
                // CropEditItem.
                if (index != items.size - 1) {
                    DividerItemWithPadding()
                }
            }
        }
    }
}
