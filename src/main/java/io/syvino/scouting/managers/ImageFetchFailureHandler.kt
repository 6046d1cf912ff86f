/*
 * Delivers a download's bitmap to the callback on the main dispatcher, using the cache manager's
 * scope; any exception from awaiting the deferred becomes null.
 */
package io.syvino.scouting.managers

import android.graphics.Bitmap

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageFetchFailureHandler(
    val imageCacheManager: ImageCacheManager,
    val callback: (Bitmap?) -> Unit,
    val deferred: Deferred<Bitmap?>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        imageCacheManager.scope.launch(context = Dispatchers.Main) {
            callback(runCatching { deferred.await() }.getOrNull())
        }
    }
}
