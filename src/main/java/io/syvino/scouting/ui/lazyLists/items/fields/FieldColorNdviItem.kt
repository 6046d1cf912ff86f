/*
 * Draws one tappable field row: the field's outline image bordered in its NDVI colour, the field's
 * name and area, a gradient bar of NDVI values and an NDVI caption. Every value shown comes from
 * the passed state, and a tap hands that same state back through onFieldClick. The bar's colouring
 * mode is chosen from the state's ndviType, so the four NDVI kinds fall into two display styles.
 */
package io.syvino.scouting.ui.lazyLists.items.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.ui.composables.GradientProgressBar
import io.syvino.scouting.ui.composables.GeoJsonImageWithBorder
import io.syvino.scouting.ui.composables.GradientProgressBarMode
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.GeoJsonRenderMode
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsListItemState
import org.json.JSONObject

@Composable
fun FieldColorNdviItem(
    state: FieldsListItemState.FieldColorNdviState, onFieldClick: (FieldsListItemState.FieldColorNdviState) -> Unit
) {
    // The interaction source is remembered so it survives recomposition, and because it is passed
    // with indication = null, the row shows no ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = Padding.Large)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(onFieldClick, state) { { onFieldClick(state) } }
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // JSONObject parses state.geom on every recomposition and throws JSONException if the
        // string is not valid JSON. A null colorNDVI falls back to a white border.
        GeoJsonImageWithBorder(
            mode = GeoJsonRenderMode.RenderCropMode(JSONObject(state.geom)),
            borderColor = state.colorNDVI ?: "#FFFFFF",
            strokeWidth = 25f
        )
        // weight(1f) gives the name and area column whatever width is left between the image and
        // the bar. Long names therefore shrink this column, not the image or the bar.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Padding.Medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = state.fieldName,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = state.fieldArea,
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.titleSmall
            )
        }
        GradientProgressBar(
            values = state.fieldNdviProgressValues,
            progressPalette = state.progressPalette,
            mode = when (state.ndviType) {
                // Contrasted and basic NDVI blend neighbouring colours into one continuous
                // gradient.
                NDVIEnum.CONTRASTED_NDVI, NDVIEnum.BASIC_NDVI -> GradientProgressBarMode.MERGE_COLORS
                // Heterogeneity and average NDVI draw each colour as a separate segment.
                NDVIEnum.NDVI_HETEROGENEITY, NDVIEnum.AVRG_NDVI -> GradientProgressBarMode.SEPARATE_COLORS
            }
        )
        // No colour is set, so the caption uses the surrounding content colour rather than the
        // secondary colour of the area text.
        Text(
            text = state.fieldNdviText,
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.titleSmall
        )
    }
}
