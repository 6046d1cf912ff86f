/*
 * Draws the workspace header as a composable column. A circular forward button at the top right
 * calls selectWorkspace. Below it sit a 64dp logo tile, the workspace name and a role line built
 * from a translated template. The whole section is driven by the given WorkspaceState and
 * translations and keeps no state of its own.
 */
package io.syvino.scouting.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.ProfileScreenTranslations
import io.syvino.scouting.ui.viewModels.states.profile.WorkspaceState

@Composable
fun WorkSpaceSection(
    translations: ProfileScreenTranslations,
    selectWorkspace: () -> Unit,
    workspaceState: WorkspaceState
) {
    // The column fills the width and centres its children horizontally, so the logo and texts line
    // up under one another in the middle.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A full-width box with CenterEnd alignment pushes the select button to the right edge.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Tapping the button hands control straight to the caller's selectWorkspace lambda.
            // The circle background sits behind the 32dp icon.
            IconButton(
                onClick = selectWorkspace,
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainer,
                        shape = CircleShape
                    ),
            ) {
                Icon(
                    modifier = Modifier.size(32.dp),
                    contentDescription = "Select workspace",
                    tint = colorResource(R.color.green600),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_forward)
                )
            }
        }
        // The parsed workspace colour is chosen whenever a colour is present,
        // otherwise green600.
        val backgroundColor =
            if (workspaceState.workspaceCol != null) {
                // android.graphics.Color.parseColor accepts forms such as "#1E88E5" or
                // "#801E88E5". A string it cannot parse throws IllegalArgumentException during
                // composition.
                Color(android.graphics.Color.parseColor(workspaceState.workspaceCol))
            } else {
                colorResource(R.color.green600)
            }
        // The tile is always 64dp. It gets the rounded coloured background only when there is no
        // image URL, so a loaded image is not drawn over a coloured square.
        Box(
            modifier = Modifier
                .size(64.dp)
                .then(
                    if (workspaceState.workspaceImage == null) {
                        Modifier.background(
                            color = backgroundColor,
                            shape = RoundedCornerShape(12.dp)
                        )
                    } else Modifier
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // With a null workspaceImage the request has no data. Coil then shows its fallback,
            // which defaults to the error drawable, so ic_ol_logo appears on the coloured tile.
            // The same logo replaces any image that fails to load.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(workspaceState.workspaceImage)
                .crossfade(true)
                .error(R.drawable.ic_ol_logo)
                .build()
            // The image is centred and clipped to the tile's 12dp corner radius, and Crop fills
            // its bounds without distortion.
            AsyncImage(
                model = imageRequest,
                contentDescription = "Logo",
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
            )
        }
        // A missing workspace name renders as empty text, not as "null".
        Text(
            modifier = Modifier.padding(top = Padding.Small),
            text = workspaceState.workspaceName ?: "",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
        // The translated template is filled with the lower-cased role, which assumes one string
        // slot such as %s. For example, "%s account" with role "ADMIN" gives "admin account".
        val role = String.format(
            translations.accountTitlePlaceholder,
            workspaceState.workspaceRole.lowercase()
        )
        // The role line sits just under the name, with smaller padding and the secondary colour.
        Text(
            modifier = Modifier.padding(top = Padding.XSmall),
            text = role,
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
