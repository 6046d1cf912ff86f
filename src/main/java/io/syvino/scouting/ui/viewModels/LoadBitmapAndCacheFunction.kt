/*
 * Loads one map-label image on the IO dispatcher and stores it under cacheKey in the view model's
 * label map. If loading throws, it stores null in that slot instead.
 */
package io.syvino.scouting.ui.viewModels

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapAndCacheFunction(
    private val viewModel: MapsViewModel,
    private val cacheKey: String,
    private val imagePath: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Load the image off the main thread
            val loadedBitmap = withContext(Dispatchers.IO) {
                viewModel.imageCacheManager.getOrDownloadBitmap(imagePath)
            }
            // Copies the current map, changes the copy and assigns it back, so the previous map
            // object stays unchanged.
            val updatedCache = viewModel.mapLabelsState.value.toMutableMap()
            updatedCache[cacheKey] = loadedBitmap
            viewModel.mapLabelsState.value = updatedCache
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being recorded as a
            // failed load.
            throw e
        } catch (e: Exception) {
            Log.e("TAG", "loadBitmapAndCache: err $cacheKey ${e.message}")
            val updatedCache = viewModel.mapLabelsState.value.toMutableMap()
            updatedCache[cacheKey] = null
            viewModel.mapLabelsState.value = updatedCache
        }
    }
}
