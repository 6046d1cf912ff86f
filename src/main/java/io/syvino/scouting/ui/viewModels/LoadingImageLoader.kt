/*
 * Sets the view model's renameState to a bitmap taken from the image cache or downloaded, or to
 * null when no path is given.
 */
package io.syvino.scouting.ui.viewModels

import android.graphics.Bitmap

internal class LoadingImageLoader(
    private val viewModel: FieldDetailsViewModel,
    private val imagePath: String?
) {

    suspend operator fun invoke() {
        if (imagePath == null) {
            viewModel.renameState.value = null
        } else {
            viewModel.renameState.value = viewModel.imageCacheManager
                .getFromCacheOrDownloadSuspend(imagePath) as Bitmap?
        }
    }
}
