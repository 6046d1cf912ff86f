/*
 * Shows the images in a horizontally scrolling, lazily composed row, drawing each one with an
 * EditImageItem. Remove and tap events are reported by list position rather than by image. The
 * caller therefore resolves each index against the same images list it passed in.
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
import io.syvino.scouting.ui.lazyLists.items.image.EditImageItem
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.notes.UriImage

@Composable
fun EditImagesList(
    images: List<UriImage>,
    onRemoveClick: (Int) -> Unit,
    onImageClick: (Int) -> Unit
) {
    LazyRow(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        horizontalArrangement = Arrangement.spacedBy(Padding.Small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each lambda captures its own item's index, so tapping the third image calls
        // onImageClick(2).
        itemsIndexed(
            images
        ) { index, image ->
            EditImageItem(image, { onRemoveClick(index) }, { onImageClick(index) })
        }
    }
}
