/*
 * Draws the skeleton card shown while an NDVI entry is still loading. It is a 102 by 126 dp
 * rounded tile, the same size as the loaded item card, with the field outline on top and two bars
 * standing in for text below. The caller supplies the Shimmer, so one animation drives the outline
 * and both bars. The caller also supplies the field geometry as a GeoJSON string, which is parsed
 * here.
 */
package io.syvino.scouting.ui.lazyLists.items.ndviMeta

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import io.syvino.scouting.ui.composables.GeoJsonImageWithBorder
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.GeoJsonRenderMode
import org.json.JSONObject

@Composable
fun NdviMetaLoading(shimmer: Shimmer, fieldGeom: String) {
    // The background is drawn in the shape first, and clip then cuts the children to the same
    // rounded corners. Padding comes last, so the content sits inset from the clipped edge.
    return Column(
        modifier = Modifier
            .width(102.dp)
            .height(126.dp)
            .background(
                MaterialTheme.colorScheme.surfaceContainer,
                shape = MaterialTheme.shapes.medium,
            )
            .clip(MaterialTheme.shapes.medium)
            .padding(Padding.Medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .height(62.dp)
                .fillMaxWidth()
                .shimmer(shimmer),
            contentAlignment = Alignment.Center
        ) {
            // JSONObject throws JSONException if fieldGeom is not valid JSON, so the caller must
            // pass well-formed geometry.
            GeoJsonImageWithBorder(
                GeoJsonRenderMode.RenderCropMode(JSONObject(fieldGeom)),
                "#1C1C1E1A",
                25f
            )
        }
        // fillMaxHeight takes whatever height the 62 dp outline box leaves, and Arrangement.Bottom
        // pins both bars to the bottom edge of the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .shimmer(shimmer),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // Small placeholder for date text
            Box(
                modifier = Modifier
                    .width(24.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.tertiary)
            )

            Spacer(modifier = Modifier.height(12.dp))
            // Larger placeholder bar below the date placeholder
            Box(
                modifier = Modifier
                    .width(32.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.tertiary)
            )
        }
    }
}
