/*
 * Shows a read-only 160dp image tile for a note, or a shimmering placeholder while the UriImage
 * has no source. Both branches use the same border, rounded clip and onImageClick handler, so a
 * tap behaves the same before and after the source arrives.
 */
package io.syvino.scouting.ui.lazyLists.items.image

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import io.syvino.scouting.ui.viewModels.states.notes.UriImage

@Composable
fun ImageItem(
    imageState: UriImage,
    onImageClick: () -> Unit,
) {
    // A null source selects the placeholder branch, and any non-null value goes to Coil, which has
    // no error drawable set here.
    if (imageState.source != null) {
        AsyncImage(
            model = imageState.source,
            contentDescription = null,
            modifier = Modifier
                .size(160.dp)
                .border(12.dp, MaterialTheme.colorScheme.tertiaryContainer)
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = onImageClick),
            contentScale = ContentScale.Crop
        )
    } else {
        // Shimmering placeholder while the image has no source yet
        val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
        // ShimmerBounds.Window measures the shimmer against the whole window, so placeholders in
        // different list items sweep as one band instead of each animating on its own.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .size(160.dp)
                .shimmer(shimmerInstance)
                .border(12.dp, Color.LightGray)
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = onImageClick),
        )
    }
}
