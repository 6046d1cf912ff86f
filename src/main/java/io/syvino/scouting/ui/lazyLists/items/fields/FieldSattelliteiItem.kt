/*
 * Draws one clickable fields-list row for a field that has a satellite image. The row shows the
 * raster image loaded from its URL and bordered using the parsed field geometry, then the name
 * above the area, then the image date and a trailing icon. The text column and the date row both
 * carry weight(1f), so they split the width left after the image equally. A tap hands the same
 * state back through onFieldClick.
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.RasteredImageViewWithBorder
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsListItemState
import org.json.JSONObject

@Composable
fun FieldSatelliteItem(state: FieldsListItemState.FieldSatelliteState, onFieldClick: (FieldsListItemState.FieldSatelliteState) -> Unit) {

    // Kept across recompositions and paired with a null indication, so taps give no visual
    // feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Background comes before padding, so it spans the full row, and clickable comes after, so the
    // side padding does not react to taps.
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
        // state.geom is parsed on each recomposition, and invalid JSON throws JSONException here.
        RasteredImageViewWithBorder(state.fieldSatelliteImageUrl, JSONObject(state.geom))
        Column (modifier = Modifier
            .weight(1f)
            .padding(horizontal = Padding.Medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
           Text(text = state.fieldName, color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)

            Text(text = state.fieldArea, color = MaterialTheme.colorScheme.secondary, fontWeight = FontWeight.Normal, style = MaterialTheme.typography.titleSmall)

        }

        // Sharing the weight with the text column caps the date at half the free width, so a long
        // date is end-aligned and ellipsized instead of squeezing the name.
        Row(modifier = Modifier
            .padding(start = 8.dp)
            .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Text(text = state.fieldImageDate,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
                textAlign = TextAlign.End, overflow = TextOverflow.Ellipsis)


            // The icon has no weight, so the Row measures it first and the date text fills
            // whatever width remains.
            Icon(painter = painterResource(id = R.drawable.ic_all_fields), contentDescription = "text icon", modifier = Modifier
                .padding(start = Padding.XSmall))
        }
    }
}
