/*
 * Lays out one CropChip per suggestion in a row that wraps onto new lines, followed by an AddChip
 * when a click handler is given. Both kinds of chip report through the single onChipClick
 * callback. Suggestion chips hand it to CropChip, while the AddChip calls it with null to stand
 * for the option labelled translateOther.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.syvino.scouting.ui.composables.AddChip
import io.syvino.scouting.ui.composables.CropChip
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState

@Composable
fun CropsChipGroup(
    items: List<SuggestionItemState>,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    translateOther: String,
    onChipClick: ((SuggestionItemState?) -> Unit)?
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true),
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = Arrangement.spacedBy(Padding.Small)
    ) {
        items.forEach {
            CropChip(it, onChipClick)
        }
        // When onChipClick is null, no AddChip is drawn and translateOther goes unused.
        onChipClick?.let {
            AddChip(
                title = translateOther, onCropChipCallback = { onChipClick(null) }
            )
        }
    }
}
