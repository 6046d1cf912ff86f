/*
 * Draws one fixed-size, clickable card for an NDVI metadata entry. It shows a raster thumbnail,
 * the formatted date and then either a cloud indicator or the average NDVI value. In the second
 * case a change badge can follow the value. A border marks the selected card. A click hands the
 * same state object back through onMetaClick, so the caller decides what selection means.
 */
package io.syvino.scouting.ui.lazyLists.items.ndviMeta

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.RasteredImageViewWithBorder
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.field_details.CloudState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState
import org.json.JSONObject

/**
 * fieldGeom must be a JSON object string, because it is parsed with JSONObject and an invalid
 * string makes that constructor throw during composition.
 */
@Composable
fun NdviMetaItem(
    state: NdviMetaState.NdviMetaItemState,
    fieldGeom: String,
    onMetaClick: (NdviMetaState.NdviMetaItemState) -> Unit

) {
    // The border uses the same medium shape as the background and clip, so the selection outline
    // follows the rounded corners; when the card is not selected an empty Modifier is chained
    // instead.
    val modifierSelectedBorder =
        if (state.isSelected) Modifier.border(
            2.dp,
            MaterialTheme.colorScheme.onBackground,
            MaterialTheme.shapes.medium
        ) else Modifier
    val cardBackground = MaterialTheme.colorScheme.surfaceContainer
    // The modifier order matters. Background and clip come before clickable, so the ripple stays
    // inside the rounded shape. The padding comes after clickable, so the whole 102×126 dp card is
    // the touch target while the content is inset.
    Column(
        modifier = Modifier
            .height(126.dp)
            .width(102.dp)
            .background(cardBackground, MaterialTheme.shapes.medium)
            .clip(MaterialTheme.shapes.medium)
            .then(modifierSelectedBorder)
            .clickable { onMetaClick(state) }
            .padding(Padding.Medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The geometry string is parsed again on every recomposition of this item.
        RasteredImageViewWithBorder(state.ndviUrl, JSONObject(fieldGeom))
        // Filling the remaining height with Bottom arrangement pins the date and value rows to the
        // bottom of the card, below the thumbnail.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                state.dateFormatted,
                modifier = Modifier.align(Alignment.Start),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.labelMedium
            )
            // There are three cases. A null cloudState shows the value with an optional change
            // badge. PartlyCloud shows the value in the tertiary colour followed by the cloud
            // icon. Any other non-null cloudState shows only the cloud icon.
            if (state.cloudState != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (state.cloudState == CloudState.PartlyCloud) {
                        Text(
                            state.avgNdviFormatted,
                            color = MaterialTheme.colorScheme.tertiary,
                            style = MaterialTheme.typography.titleSmall
                        )
                        // The Spacer has no size of its own; its start padding creates the XSmall
                        // gap between the value and the icon.
                        Spacer(modifier = Modifier.padding(start = Padding.XSmall))
                    }
                    Icon(
                        painter = painterResource(id = R.drawable.ic_cloud),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.tertiary
                    )
                }
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        state.avgNdviFormatted,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleSmall
                    )
                    // The badge appears only when avgNdviChange is non-null; its background and
                    // text colours come from resource ids carried in the state.
                    state.avgNdviChange?.let {
                        Box(
                            modifier = Modifier
                                .padding(start = Padding.XSmall)
                                .background(
                                    colorResource(id = state.avgNdviChangeContainerColor),
                                    RoundedCornerShape(4.dp)
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                it,
                                modifier = Modifier.padding(horizontal = 2.dp),
                                color = colorResource(state.avgNdviChangeTextColor),
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    }
                }
            }
        }
    }
}
