/*
 * Renders a one-line header row for a list, with a title on the left and a total area value on the
 * right, both read from the header state. The title takes all spare width and is cut with an
 * ellipsis, while the area text keeps its natural width, so the value stays readable whatever the
 * title's length.
 */
package io.syvino.scouting.ui.lazyLists.items.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsListItemState

@Composable
fun CropsTotalAreaItem(state: FieldsListItemState.TotalAreaHeaderState) {
    // The row spans the full width, and its height wraps the taller of the two texts, which are
    // centred vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = Padding.Large),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the title only the width left after the area text is measured, so a
        // long title ends in an ellipsis instead of pushing the area off the row.
        Text(
            text = state.title,
            modifier = Modifier
                .weight(1f),
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
        // Without weight or maxLines, the area keeps its full width, and the start padding keeps a
        // gap from the title.
        Text(
            text = state.totalArea,
            modifier = Modifier.padding(start = Padding.Large),
            color = MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
