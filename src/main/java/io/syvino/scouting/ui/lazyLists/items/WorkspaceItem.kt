/*
 * Renders one workspace as a tappable list row: a cropped logo loaded asynchronously with Coil
 * next to the workspace name. The row's background and text colors switch on the state's
 * isSelected flag. A tap passes the whole WorkspaceState back through onClickItem, so the caller
 * decides what happens. The composable holds no state of its own and redraws from whatever state
 * it receives.
 */
package io.syvino.scouting.ui.lazyLists.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.profile.WorkspaceState

@Composable
fun WorkspaceItem(onClickItem: (WorkspaceState) -> Unit, workspaceState: WorkspaceState){

    // Unselected rows get md_light_primary_10 and selected rows get dark_primary_90. The text
    // color below flips on the same flag, so change both together to keep contrast.
    val background = if(!workspaceState.isSelected) colorResource(id = R.color.md_light_primary_10)
                        else colorResource(id = R.color.dark_primary_90)

    Box(
        modifier = Modifier
            .padding(start = Padding.Large, end = Padding.Large),
        contentAlignment = Alignment.TopStart
    ) {

        // The background comes before height and inner padding, so the rounded fill covers the
        // full 72dp row. Clickable comes after the horizontal padding, so the padded strips at
        // each end of the fill do not respond to taps.
        Row(
            modifier = Modifier
                .background(
                    color = background,
                    shape = RoundedCornerShape(12.dp)
                )
                .height(72.dp)
                .padding(horizontal = Padding.Large)
                .fillMaxWidth()
                .clickable(onClick = { onClickItem(workspaceState) }),
            verticalAlignment = Alignment.CenterVertically

        ) {

            // When loading fails, Coil shows the no-photo drawable set through error. Crop fills
            // the 40dp square before the 8dp rounded clip is applied.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(workspaceState.workspaceImage)
                    .crossfade(true)
                    .error(R.drawable.dataelement_ic_no_photo)
                    .build(),
                contentDescription = "Logo",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
            )

            val textColor = if(workspaceState.isSelected)  MaterialTheme.colorScheme.onBackground
                            else colorResource(id = R.color.md_light_primary_50)

            // This is the only weighted child, so the text takes all the width left after the
            // logo. A null name renders as an empty string.
            Text(
                modifier = Modifier
                    .padding(start = Padding.Medium)
                    .weight(9f),
                text = workspaceState.workspaceName ?: "",
                color = textColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )

        }

    }

}
