/*
 * Lays out the images in a horizontal lazy row spaced by the small padding. A tap reports the
 * image's index in the list rather than the image itself.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.syvino.scouting.ui.lazyLists.items.image.ImageItem
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.notes.UriImage

@Composable
fun ImagesList(
    images: List<UriImage>,
    onImageClick: (Int) -> Unit
) {
    LazyRow(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        horizontalArrangement = Arrangement.spacedBy(Padding.Small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        itemsIndexed(images) { index, image ->
            ImageItem(imageState = image) {
                // The index is the position in images at the current composition, so tapping the
                // third image reports 2.
                onImageClick(index)
            }
        }
    }
}
