/*
 * Draws one tappable row of the fields list for crop mode. From left to right it shows a square
 * thumbnail of the field's outline, the field name and area stacked in a column, and the crop name
 * aligned to the right. The field's GeoJSON text is parsed into a JSONObject on every
 * recomposition and passed to GeoJsonImageWithBorder. A tap anywhere on the row passes the whole
 * FieldCropState back to the caller.
 */
package io.syvino.scouting.ui.lazyLists.items.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.syvino.scouting.ui.composables.GeoJsonImageWithBorder
import io.syvino.scouting.ui.theme.ItemHeight
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.GeoJsonRenderMode
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsListItemState

import org.json.JSONObject

@Composable
fun FieldCropItem(
    state: FieldsListItemState.FieldCropState,
    onFieldClick: (FieldsListItemState.FieldCropState) -> Unit,
) {
    // The interaction source is remembered so it survives recomposition. Passing null as the
    // indication means a tap gives no ripple or highlight.
    val source = remember { MutableInteractionSource() }
    // clickable comes before padding in the modifier chain, so the horizontal padding strip is
    // part of the tap target.
    Row(
        modifier =
        Modifier
            .background(MaterialTheme.colorScheme.background)
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = { onFieldClick(state) },
            ).padding(horizontal = Padding.Large)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed square of ItemHeight on each side, clipped to the medium shape, so the thumbnail
        // keeps the same size whatever the outline's proportions.
        Box(
            modifier =
            Modifier
                .size(ItemHeight)
                .clip(MaterialTheme.shapes.medium)
                .background(MaterialTheme.colorScheme.surfaceContainer),
        ) {
            // JSONObject throws if fieldGeom is not valid JSON text. A null cropColor falls back
            // to a white border string.
            GeoJsonImageWithBorder(
                mode = GeoJsonRenderMode.RenderCropMode(JSONObject(state.fieldGeom)),
                borderColor = state.cropColor ?: "#FFFFFF",
                strokeWidth = 25f,
            )
        }
        // This column and the crop-name Text both have weight 1f, so they split the width left
        // after the thumbnail evenly, half each.
        Column(
            modifier =
            Modifier
                .weight(1f)
                .padding(horizontal = Padding.Medium),
        ) {
            Text(
                text = state.fieldName,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = state.fieldArea,
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // The crop name is right-aligned inside its half of the row, and overflowing text is cut
        // with an ellipsis.
        Text(
            text = state.fieldCropName,
            modifier =
            Modifier
                .padding(start = 8.dp)
                .weight(1f),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
