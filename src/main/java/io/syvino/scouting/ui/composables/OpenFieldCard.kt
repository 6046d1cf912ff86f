/*
 * Lays out one tappable row for a field: a square thumbnail of its geometry outlined in the crop
 * colour, then the name over the area, then a trailing arrow. The geometry string is parsed into a
 * JSONObject each time the thumbnail is composed, so it must hold a JSON object or the constructor
 * throws JSONException. Name and area are shown exactly as passed.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.ItemHeight
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.GeoJsonRenderMode
import org.json.JSONObject

/**
 * Card of the field a note belongs to: its shape tinted with the crop colour, name and area.
 * Tapping it calls onClick.
 */
@Composable
fun OpenFieldCard(
    cropColor: String?,
    fieldGeom: String,
    fieldName: String,
    area: String,
    onClick: () -> Unit,
) {
    // Clip comes before background and clickable, so both the fill and the press ripple take the
    // rounded shape. Padding comes last, so the padded margin is part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .clickable(onClick = onClick)
            .padding(Padding.Medium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Square thumbnail with a side of ItemHeight on the background colour, with the geometry
        // centred inside it.
        Box(
            modifier = Modifier
                .size(ItemHeight)
                .clip(MaterialTheme.shapes.medium)
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center
        ) {
            // A null cropColor falls back to the fixed hex colour here, so an outline is drawn for
            // every field.
            GeoJsonImageWithBorder(
                mode = GeoJsonRenderMode.RenderCropMode(JSONObject(fieldGeom)),
                borderColor = cropColor ?: "#A1AEB1",
                strokeWidth = 25f,
                strokeColor = "#000000",
            )
        }
        // weight(1f) gives the two texts all the width that the thumbnail and arrow leave, which
        // keeps the arrow pinned to the end of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Padding.Medium)
        ) {
            Text(
                text = fieldName,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = area,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleSmall
            )
        }
        // The description is null because the arrow is decorative and the whole row already
        // carries the click.
        Icon(
            painter = painterResource(R.drawable.right_arrow),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}
