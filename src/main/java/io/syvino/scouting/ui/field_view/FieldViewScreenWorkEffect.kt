/*
 * Enqueues the image loader request as unique work named OneTimeImageLoaderWork, and with KEEP a
 * request made while that work is still pending or running is dropped.
 */
package io.syvino.scouting.ui.field_view

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import io.syvino.scouting.workers.ImageLoaderWorker
import kotlinx.coroutines.CoroutineScope

internal class FieldViewScreenWorkEffect(
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = ImageLoaderWorker.createRequest()
        WorkManager.getInstance(context)
            .enqueueUniqueWork("OneTimeImageLoaderWork", ExistingWorkPolicy.KEEP, request)
    }

}
