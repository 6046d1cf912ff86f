package io.syvino.scouting.ui.note

import android.graphics.Bitmap

import androidx.compose.runtime.snapshots.SnapshotStateMap

import io.syvino.scouting.ui.viewModels.EditNoteViewModel

/** Loads the images that are not in the image map yet. */
suspend fun loadMissingImages(
    images: List<String>,
    viewModel: EditNoteViewModel,
    imageMap: SnapshotStateMap<String?, Bitmap?>
) {
    // A key stored with a null bitmap counts as missing. Duplicates in images stay duplicated.
    val missingImages =
        ArrayList(images.filter { imageMap[it] == null })
    // Nothing is requested when every image is present.
    if (missingImages.isNotEmpty()) {
        viewModel.loadBitmapsLazy(missingImages)
    }
}
