/*
 * Renders one removable image thumbnail for editing a note. A Box stacks the Coil-loaded picture
 * with a cancel icon laid over its top-start corner. A tap on the picture is reported through
 * onImageClick. A tap on the icon passes this same UriImage back through onRemoveClick, so the
 * caller can tell which image to drop.
 */
package io.syvino.scouting.ui.lazyLists.items.image

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.IconSizes
import io.syvino.scouting.ui.viewModels.states.notes.UriImage

@Composable
fun EditImageItem(
    imageState: UriImage,
    onRemoveClick: (UriImage) -> Unit,
    onImageClick: () -> Unit
) {
    // TopStart alignment puts both children at the top-left corner, and the Icon, declared second,
    // is drawn over the picture.
    Box(
        modifier = Modifier.clickable(onClick = onImageClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // Coil loads imageState.source into a 100dp square and crops it to fill the square. If
        // loading fails, the camera drawable is shown instead, so a broken source still leaves a
        // visible tile.
        AsyncImage(
            model = imageState.source,
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .border(12.dp, MaterialTheme.colorScheme.tertiaryContainer)
                .clip(RoundedCornerShape(12.dp)),
            error = painterResource(id = R.drawable.ic_camera_24),
            contentScale = ContentScale.Crop
        )

        // Remove button in the top-start corner of the image
        Icon(
            painter = painterResource(id = R.drawable.ic_cancel_24),
            contentDescription = null,
            modifier = Modifier
                .size(IconSizes.IconSize)
                .padding(start = 4.dp, top = 4.dp)
                .background(
                    MaterialTheme.colorScheme.background,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .padding(6.dp)
                .clickable(onClick = { onRemoveClick.invoke(imageState) }),
        )
    }
}
