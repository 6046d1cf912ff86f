/*
 * Renders a crop-selection list as one LazyColumn that mixes three kinds of rows: section titles,
 * common crops and suggested crops. SelectCropList first finds where the last common crop and the
 * last suggested crop sit, then passes those positions, the items and the callback to
 * selectCropItems, which builds one row per item in list order. Tapping a crop row only reports
 * its uuid through onSelectCrop. The highlight and check mark come from each item's isSelected, so
 * the caller must supply new items for the selection to move.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.DividerItem
import io.syvino.scouting.ui.composables.DividerItemWithPadding
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.select_crop.SelectCropItemState

@Composable
fun SelectCropList(
    items: List<SelectCropItemState>,
    horizontalPadding: Dp,
    onSelectCrop: (uuid: String) -> Unit
) {
    // Index of the last common-crop item, found by calling indexOf on the element that lastOrNull
    // returns; it is -1 when the list holds no common crops.
    val commonCropIndex = items.lastOrNull { item ->
        item is SelectCropItemState.CommonCropItemState
    }?.let { item ->
        items.indexOf(item)
    } ?: -1

    // Index of the last suggested-crop item, found the same way and -1 when there is none; it
    // keeps the final suggested row from drawing a divider.
    val suggestCropIndex = items.lastOrNull { item ->
        item is SelectCropItemState.SuggestCropItemState
    }?.let { item ->
        items.indexOf(item)
    } ?: -1

    // PaddingValues(horizontalPadding, Padding.Large) puts horizontalPadding at both sides and
    // Padding.Large at top and bottom. The content lambda is remembered with all four inputs as
    // keys, so it is rebuilt only when one of them changes.
    LazyColumn(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(horizontalPadding, Padding.Large),
        content = remember<LazyListScope.() -> Unit>(items, onSelectCrop, commonCropIndex, suggestCropIndex) {
            {
                selectCropItems(
                    items,
                    onSelectCrop,
                    commonCropIndex,
                    suggestCropIndex
                )
            }
        }
    )
}

/**
 * Emits one lazy item per entry. The position from itemsIndexed is compared with commonCropIndex
 * and suggestCropIndex to decide which rows get a divider.
 */
private fun LazyListScope.selectCropItems(
    items: List<SelectCropItemState>,
    onSelectCrop: (String) -> Unit,
    commonCropIndex: Int,
    suggestCropIndex: Int
) {
    itemsIndexed(
        items,
    ) { index: Int, item: SelectCropItemState ->
        when (item) {
            is SelectCropItemState.CommonCropItemState -> {
                // Bold text marks the selected crop, together with the check icon drawn below.
                val textFontWeight = if (item.isSelected) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Padding.Medium)
                        .clickable {
                            // The whole row is the tap target, and it hands back only the uuid
                            // without changing any selection state here.
                            onSelectCrop(item.uuid)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) lets the name take all remaining width, which pushes the check
                    // icon to the row's end.
                    Text(
                        modifier = Modifier
                            .weight(1f),
                        text = item.name,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = textFontWeight,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The check icon appears only for the selected item and has no content
                    // description.
                    if (item.isSelected) {
                        Icon(
                            modifier = Modifier.padding(end = Padding.Large),
                            painter = painterResource(id = R.drawable.check),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onBackground,
                        )
                    }
                }
                // Every common row gets a divider except the last one, so the group ends without a
                // line. For example, with items [Title, A, B, Title, C], where A and B are common,
                // commonCropIndex is 2 and only A gets a divider.
                if (commonCropIndex != index) {
                    DividerItemWithPadding()
                }
            }
            is SelectCropItemState.SuggestCropItemState -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Padding.Medium)
                        .clickable {
                            onSelectCrop(item.uuid)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The colored dot is a 12 dp circle and is drawn only when item.color is
                    // non-null.
                    item.color?.let {
                        Box(
                            modifier = Modifier
                                .padding(start = Padding.Small, end = Padding.Large)
                                .size(12.dp)
                                .background(shape = CircleShape, color = it)

                        )
                    }
                    val textFontWeight = if (item.isSelected) {
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    }

                    Text(
                        modifier = Modifier
                            .weight(1f),
                        text = item.name,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = textFontWeight,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    if (item.isSelected) {
                        Icon(
                            modifier = Modifier.padding(end = Padding.Large),
                            painter = painterResource(id = R.drawable.check),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onBackground,
                        )
                    }
                }
                // When a color dot is shown, indent the divider past it
                val padding = if (item.color == null) {
                    0.dp
                } else {
                    38.dp
                }
                // This applies the same rule as the common rows: every suggested row except the
                // one at suggestCropIndex draws a divider, using the indent chosen above.
                if (suggestCropIndex != index) {
                    DividerItem(padding)
                }
            }
            is SelectCropItemState.TitleCropItemState -> {
                // Title rows have no click handler and never draw a divider.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Padding.Small),
                    text = item.title,
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
    }
}
