/*
 * Puts the image for a path into selectedNote; a null path clears it.
 */
package io.syvino.scouting.ui.viewModels

internal suspend fun NotesViewModel.loadImageIntoSelectedNote(imagePath: String?) {
    if (imagePath == null) {
        selectedNote.value = null
    } else {
        // Suspends until the cache lookup or download finishes, then assigns the result.
        selectedNote.value = imageCacheManager.getFromCacheOrDownloadSuspend(imagePath)
    }
}
