/*
 * Renders one loaded NDVI entry as a tappable 102 by 126 dp card. It shows the raster image at
 * ndviUrl drawn with the field outline, then the formatted date and a shimmering bar at the
 * bottom. A selected item gets a 2 dp border. A tap passes the whole item state back through
 * onMetaClick, and the caller decides what selection means. Size, shape and padding match the
 * loading placeholder card.
 */
package io.syvino.scouting.ui.lazyLists.items.ndviMeta

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import io.syvino.scouting.ui.composables.RasteredImageViewWithBorder
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState
import org.json.JSONObject

@Composable
fun NdviSourceMetaItem(
    sourceItemState: NdviMetaState.NdviSourceMetaItemState,
    shimmer: Shimmer,
    fieldGeom: String,
    onMetaClick: (NdviMetaState.NdviSourceMetaItemState) -> Unit,

    ) {
    // An unselected item gets the empty Modifier, so then() below adds nothing and the card keeps
    // its plain background.
    val selectedModifier = if (sourceItemState.isSelected) {
        Modifier.border(2.dp, MaterialTheme.colorScheme.onBackground, MaterialTheme.shapes.medium)
    } else {
        Modifier
    }
    // The border is added after clip and before clickable, so it follows the rounded shape and the
    // ripple stays inside it. Padding after clickable keeps the padded margin inside the tap area.
    return Column(
        modifier = Modifier
            .height(126.dp)
            .width(102.dp)
            .background(
                MaterialTheme.colorScheme.surfaceContainer,
                shape = MaterialTheme.shapes.medium,
            )
            .clip(MaterialTheme.shapes.medium)
            .then(selectedModifier) // Apply selected border
            .clickable {
                onMetaClick(sourceItemState)
            }
            .padding(Padding.Medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fieldGeom is parsed on each composition, and invalid JSON makes JSONObject throw
        // JSONException.
        RasteredImageViewWithBorder(sourceItemState.ndviUrl, JSONObject(fieldGeom))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = sourceItemState.dateFormatted,
                modifier = Modifier.align(Alignment.Start),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.height(4.dp))

            // shimmer is applied before clip and background, so this bar keeps animating even in
            // the loaded card, in step with the caller's Shimmer.
            Box(
                modifier = Modifier
                    .width(32.dp)
                    .height(8.dp)
                    .shimmer(shimmer)
                    .clip(RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.tertiary)
            )
        }
    }
}
