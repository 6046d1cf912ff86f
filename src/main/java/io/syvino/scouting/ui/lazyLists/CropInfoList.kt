/*
 * Renders every entry of a CropInfoListState as a CropInfoItem, stacked top to bottom in list
 * order inside a padded column. Each item receives the same translations, the same isSingleCrop
 * flag and the same optional click callback, so the state passed in alone decides what appears.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.lazyLists.items.crop.CropInfoItem
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.field_details.CropInfoListState
import io.syvino.scouting.ui.viewModels.states.field_details.CropItemState
import io.syvino.scouting.ui.viewModels.translations.CropInfoTranslations

@Composable
fun CropInfoList(
    translations: CropInfoTranslations,
    cropInfoListState: CropInfoListState,
    onItemClick: ((CropItemState) -> Unit)?
) {
    Column(
        modifier = Modifier.padding(horizontal = Padding.Large, vertical = 0.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(
            Padding.Medium
        )
    ) {
        // All items are composed at once rather than lazily, and an empty cropInfoItems list
        // leaves only the empty padded column.
        cropInfoListState.cropInfoItems.forEach { item ->
            CropInfoItem(
                translations, item,
                cropInfoListState.isSingleCrop,
                onItemClick
            )
        }
    }
}
