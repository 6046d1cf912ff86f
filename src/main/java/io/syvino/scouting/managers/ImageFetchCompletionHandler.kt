/*
 * Hands a finished bitmap download to a callback on the main dispatcher, using the cache manager's
 * scope, then removes the key from the manager's in-flight downloads.
 */
package io.syvino.scouting.managers

import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageFetchCompletionHandler(
    private val scope: CoroutineScope,
    private val imageCacheManager: ImageCacheManager,
    private val key: String,
    private val deferred: Deferred<Bitmap?>,
    private val callback: (Bitmap?) -> Unit

) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // getCompleted throws if the deferred failed, was cancelled or is not done, and
        // runCatching turns any of those into a null bitmap.
        val bitmap = runCatching { deferred.getCompleted() }.getOrNull()
        imageCacheManager.scope.launch(context = Dispatchers.Main) {
            callback(bitmap)
        }
        imageCacheManager.inFlightDownloads.remove(key)
    }
}
