/*
 * Draws one tappable row of the fields list for NDVI mode. From left to right it shows a raster
 * NDVI thumbnail with the field outline, the field name and area, a gradient progress bar and an
 * NDVI text label. The NDVI type picks the bar's colouring mode. The geometry string is parsed
 * into a JSONObject on each recomposition. A tap passes the whole FieldNdviState back to the
 * caller.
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
import io.syvino.scouting.ui.composables.GradientProgressBarMode
import io.syvino.scouting.ui.composables.RasteredImageViewWithBorder
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsListItemState

import org.json.JSONObject

@Composable
fun FieldNdviItem(
    state: FieldsListItemState.FieldNdviState,
    onFieldClick: (FieldsListItemState.FieldNdviState) -> Unit,
) {
    // The remembered interaction source together with the null indication removes the tap ripple.
    val source = remember { MutableInteractionSource() }
    // Here padding comes before clickable, so the horizontal padding strip is outside the tap
    // target.
    Row(
        modifier =
        Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = Padding.Large)
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = { onFieldClick(state) },
            ).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The thumbnail gets the NDVI image URL and the parsed outline. JSONObject throws if geom
        // is not valid JSON.
        RasteredImageViewWithBorder(
            ndviUrl = state.fieldNdviUrl,
            geoJsonObject = JSONObject(state.geom),
        )
        // Only this column is weighted. The progress bar and the trailing text keep their own
        // width, and the column takes whatever width is left.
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
        // This `when` is used as a value and has no else branch. Adding a new NDVIEnum constant
        // therefore stops compilation until it is mapped here.
        val mode =
            when (state.ndviType) {
                // Contrasted and basic NDVI blend the palette colours into one continuous
                // gradient.
                NDVIEnum.CONTRASTED_NDVI, NDVIEnum.BASIC_NDVI -> GradientProgressBarMode.MERGE_COLORS
                // Heterogeneity and average NDVI draw each palette colour as its own separate
                // band.
                NDVIEnum.NDVI_HETEROGENEITY, NDVIEnum.AVRG_NDVI -> GradientProgressBarMode.SEPARATE_COLORS
            }
        GradientProgressBar(
            values = state.fieldNdviProgressValues,
            progressPalette = state.progressPalette,
            mode = mode,
        )
        // The NDVI text sits 8dp after the bar and is not weighted, so a long value pushes into
        // the column's share of the width.
        Text(
            text = state.fieldNdviText,
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
