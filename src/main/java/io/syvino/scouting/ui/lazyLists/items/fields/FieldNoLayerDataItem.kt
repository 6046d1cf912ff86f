/*
 * Draws one clickable fields-list row for a field without layer data. The row shows a cropped
 * outline built from the field's GeoJSON geometry, then the field name above its area. A tap
 * passes the same state back through onFieldClick.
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
import io.syvino.scouting.ui.composables.GeoJsonImageWithBorder
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.GeoJsonRenderMode
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsListItemState
import org.json.JSONObject

@Composable
fun FieldNoLayerDataItem(state: FieldsListItemState.FieldNoLayerDataState, onFieldClick: (FieldsListItemState.FieldNoLayerDataState) -> Unit) {
    // Remembered so it survives recomposition. Because it is paired with indication = null, taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The background comes before the padding, so it spans the whole row. Clickable comes after
    // the padding, so the side padding strips ignore taps.
    Row(modifier = Modifier
        .background(color = MaterialTheme.colorScheme.background)
        .padding(horizontal = Padding.Large)
        .clickable(interactionSource = interactionSource, indication = null) {
            onFieldClick(state)
        }
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically)
    {
        // The geometry string is parsed on every recomposition, and malformed JSON makes the
        // JSONObject constructor throw JSONException.
        GeoJsonImageWithBorder(GeoJsonRenderMode.RenderCropMode(JSONObject(state.fieldGeom)), "#A1AEB1", 25f)
        // weight(1f) gives the text column all the width the image leaves.
        Column (modifier = Modifier
            .weight(1f)
            .padding(horizontal = Padding.Medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = state.fieldName, color = MaterialTheme.colorScheme.onBackground,fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)

            Text(text = state.fieldArea, color = MaterialTheme.colorScheme.secondary, fontWeight = FontWeight.Normal, style = MaterialTheme.typography.titleSmall)
        }
    }
}
