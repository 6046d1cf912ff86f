/*
 * Caches images fetched by URL in two layers: an in-memory LRU of bitmaps and PNG files under the
 * app cache directory, both named by a season id taken from the URL plus the URL's hash code.
 * Lookups go to memory, then disk, then the network; a disk hit is copied into memory, and an
 * unreadable file is deleted before a download is tried. Downloads share a per-URL retry counter,
 * a six-permit semaphore and a map of running Deferreds, so concurrent requests for one URL can
 * wait on a single fetch. A new file is written under a temporary name and renamed, and the bitmap
 * enters memory only when the rename succeeds. Callers can use the callback API, its suspend
 * wrapper, or the structured getOrDownloadBitmap, and can evict entries by season id or wipe the
 * disk layer.
 */
package io.syvino.scouting.managers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.collection.LruCache
import dagger.hilt.android.qualifiers.ApplicationContext
import io.syvino.scouting.utils.Utils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class ImageCacheManager @Inject constructor(
    @ApplicationContext val appContext: Context
) {

    companion object {
        private const val TAG = "ImageCache"
    }
    /**
     * SupervisorJob keeps one failed launch or async from cancelling the others started in this
     * scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Failure count per URL, shared by every concurrent downloadBitmapWithRetries call for that
     * URL, so they draw from one budget; the entry is removed on success or when the budget runs
     * out.
     */
    val retryCounts = ConcurrentHashMap<String, Int>()
    /**
     * Caps concurrent network fetches at six across both download paths; each permit is released
     * in a finally block.
     */
    val downloadSemaphore = Semaphore(6)
    /**
     * Created at construction; clearFullCache empties it but keeps the folder.
     */
    val cacheDir = File(appContext.cacheDir, "image_cache").apply { mkdirs() }
    /**
     * Maps a URL to its running download so a second request for it waits instead of fetching
     * again.
     */
    val inFlightDownloads = ConcurrentHashMap<String, Deferred<Bitmap?>>()
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)
        .build()

    /**
     * Sized in kilobytes to an eighth of the heap limit, e.g. a 256 MB max heap gives 262144 / 8 =
     * 32768 KB; sizeOf reports each bitmap in KB to match, so a 1000x1000 ARGB_8888 bitmap
     * (4,000,000 bytes) counts as 3906.
     */
    val memoryCache: LruCache<String, Bitmap> by lazy {
        object : LruCache<String, Bitmap>(
            (Runtime.getRuntime().maxMemory() / 1024
                    / 8).toInt()
        ) {
            override fun sizeOf(key: String, value: Bitmap) = value.byteCount / 1024
        }
    }

    /**
     * Removes only the disk files; bitmaps already in memoryCache stay until they are evicted or
     * pushed out. Failures are logged, never thrown.
     */
    suspend fun clearFullCache() {
        withContext(Dispatchers.IO) {
            try {
                if (cacheDir.exists() && cacheDir.isDirectory) {
                    cacheDir.listFiles()?.forEach { file ->
                        if (!file.deleteRecursively()) {
                            Log.w("ImageCacheManager", "Failed to delete file: ${file.absolutePath}")
                        }
                    }
                } else {
                    Log.e("ImageCacheManager", "Error clearing ${cacheDir.name}: folder does not exist")
                }
            } catch (e: Exception) {
                Log.e("ImageCacheManager", "Error clearing ${cacheDir.name}: ${e.message}", e)
            }
        }
    }

    /**
     * Drops every memory and disk entry whose key starts with one of the given ids plus an
     * underscore; the underscore keeps id 12 from matching 123_ keys. Blank ids are ignored.
     */
    fun evictEntriesFor(ids: List<String>) {
        // Memory cache: keys look like seasonId_urlHashCode
        if (ids.isNotEmpty()) {
            val prefixes = ids.filter { it.isNotBlank() }.map { "${it}_" }.toSet()
            synchronized(memoryCache) {
                val keysToRemove = mutableListOf<String>()
                // Keys are collected from snapshot(), a copy, and removed afterwards, so the cache
                // is not changed during the walk.
                memoryCache.snapshot().keys.forEach { key ->
                    if (prefixes.any(key::startsWith)) keysToRemove.add(key)
                }
                keysToRemove.forEach { memoryCache.remove(it) }
            }
        }
        // Disk cache: filenames are "${seasonId}_${urlHash}.png"
        if (ids.isNotEmpty()) {
            val prefixes = ids.filter { it.isNotBlank() }.map { "${it}_" }.toSet()
            cacheDir.listFiles()?.forEach { file ->
                if (prefixes.any(file.name::startsWith)) file.delete()
            }
        }
    }

    /**
     * Blocking call that returns null for a non-2xx response or for bytes BitmapFactory can't
     * decode, and throws on network errors; only the thrown errors lead to a retry in
     * downloadBitmapWithRetries.
     */
    fun downloadBitmap(url: String): Bitmap? {
        val request = Request.Builder().url(url).build()
        httpClient.newCall(request).execute().use { response ->
            return if (!response.isSuccessful) null else
                response.body?.byteStream()?.let { BitmapFactory.decodeStream(it) }
        }
    }

    /**
     * Loops while the shared count is below maxRetries; each thrown failure raises it and waits 2
     * s times the new count, so with maxRetries 20 the waits are 2, 4 … 38 s and the 20th failure
     * returns null without waiting. A null from downloadBitmap ends the loop as a result, and a
     * budget already spent by another caller skips the loop entirely.
     */
    suspend fun downloadBitmapWithRetries(maxRetries: Int, url: String): Bitmap? {
        var lastException: Exception? = null
        while ((retryCounts[url] ?: 0) < maxRetries) {
            try {
                val result = downloadBitmap(url)
                retryCounts.remove(url)
                return result
            } catch (e: Exception) {
                lastException = e
                val count = (retryCounts[url] ?: 0) + 1
                retryCounts[url] = count
                val delayMs = 2_000L * count

                Log.d(
                    TAG, "Retry $count failed: ${e.message}, retrying in ${
                        delayMs / 1000
                    }s\n$url"
                )

                if (count < maxRetries) {
                    delay(delayMs)
                }
            }
        }
        // Clearing the count once the budget is spent lets a later call start again from zero.
        retryCounts.remove(url)
        lastException?.printStackTrace()
        return null
    }

    /**
     * Uses the memory key plus .png, e.g. season 42 and a URL hashing to 123 give 42_123.png;
     * evictEntriesFor matches files by this prefix.
     */
    fun cacheFileFor(url: String): File {
        val seasonId = Utils.extractSeasonIdFromUrl(url) ?: ""
        val fileName = "${seasonId}_${url.hashCode()}.png"
        return File(cacheDir, fileName)
    }

    fun loadBitmapFromDisk(url: String): Bitmap? {
        val file = cacheFileFor(url)
        return if (file.exists()) {
            BitmapFactory.decodeFile(file.absolutePath)
        } else {
            null
        }
    }

    /**
     * Each return path of getFromCacheOrDownload hands a result to the callback, which resumes
     * this coroutine.
     */
    suspend fun getFromCacheOrDownloadSuspend(url: String): Bitmap? =
        suspendCoroutine { continuation ->
            getFromCacheOrDownload(url) { bitmap ->
                continuation.resume(bitmap)
            }
        }

    /**
     * A memory hit calls back at once on the caller's thread, a disk hit on the main thread, and a
     * download result from the deferred's completion handler on whatever thread finishes it.
     */
    fun getFromCacheOrDownload(url: String, callback: (Bitmap?) -> Unit) {
        val seasonId = Utils.extractSeasonIdFromUrl(url) ?: ""
        val key = "${seasonId}_${url.hashCode()}"

        // Fast path: memory cache
        memoryCache[key]?.let {
            Log.d(TAG, "Bitmap from memory for $url")

            callback(it)
            return
        }

        scope.launch(Dispatchers.IO) {
            val file = cacheFileFor(url)
            // A memory entry without its file is dropped so both layers agree before the disk
            // check.
            if (!file.exists() && memoryCache[key] != null) {
                Log.w(TAG, "File missing but bitmap exists in memory, evicting key = $key")
                memoryCache.remove(key)
            }
            if (file.exists()) {
                BitmapFactory.decodeFile(file.absolutePath)?.let {
                    memoryCache.put(key, it)
                    Log.d(TAG, "Bitmap from disk for $url")
                    withContext(Dispatchers.Main) { callback(it) }
                    return@launch
                } ?: Log.w(TAG, "Corrupted image file, deleting: ${file.absolutePath}")
                file.delete()
            }
            // If already downloading, wait for that download
            synchronized(inFlightDownloads) {
                if (inFlightDownloads.containsKey(url)) {
                    inFlightDownloads[url]?.let { inFlight ->
                        inFlight.invokeOnCompletion {
                            val cachedBitmap = runCatching { inFlight.getCompleted() }.getOrNull()
                            callback(cachedBitmap)
                        }
                    }
                    return@launch
                }
            }

            // Started in the long-lived scope, so the download goes on even if the caller is gone;
            // the wait for a permit happens inside it.
            val deferred = scope.async(Dispatchers.IO) {
                downloadSemaphore.acquire()
                try {
                    downloadBitmapWithRetries(20, url)?.let { bmp ->
                        try {
                            file.parentFile?.mkdirs()
                            // Written under another name and then renamed, so a lookup never reads
                            // a half-written file.
                            val part = File.createTempFile(file.name, null, cacheDir)
                            FileOutputStream(part).use {
                                // Quality 90 is ignored for PNG, which is lossless.
                                bmp.compress(Bitmap.CompressFormat.PNG, 90, it)
                            }
                            // Kept in memory only once the file is there, so memory never holds an
                            // image that has no file (the screen reads the image from the file).
                            if (part.renameTo(file)) memoryCache.put(key, bmp)
                        } catch (e: FileNotFoundException) {
                            Log.e(TAG, "FileNotFoundException while saving bitmap: ${file.absolutePath}", e)
                        } catch (e: IOException) {
                            Log.e(TAG, "IOException while saving bitmap: ${file.absolutePath}", e)
                        }
                        // Returned even when saving failed, so the caller still gets the image
                        // though it is not cached.
                        Log.d(TAG, "Bitmap downloaded for $url")
                        return@async bmp
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Download failed for $url", e)
                } finally {
                    downloadSemaphore.release()
                }
                null
            }

            // In the handler, remove(url, deferred) deletes the entry only if it still points at
            // this deferred.
            inFlightDownloads[url] = deferred
            deferred.invokeOnCompletion {
                inFlightDownloads.remove(url, deferred)
                // getCompleted throws if the deferred was cancelled or failed; runCatching turns
                // that into null.
                val completedBitmap = runCatching { deferred.getCompleted() }.getOrNull()
                callback(completedBitmap)
            }
        }
    }

    /**
     * Checks memory, then disk, then a running download, else downloads as a child of the caller's
     * coroutineScope, so cancelling the caller cancels this download.
     */
    suspend fun getOrDownloadBitmap(url: String): Bitmap? = coroutineScope {
        val seasonId = Utils.extractSeasonIdFromUrl(url) ?: ""
        val key = "${seasonId}_${url.hashCode()}"


        // Memory cache check
        memoryCache[key]?.let { return@coroutineScope it }

        // Disk cache check
        val file = cacheFileFor(url)
        if (file.exists()) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap != null) {
                memoryCache.put(key, bitmap)
                return@coroutineScope bitmap
            } else {
                Log.w(TAG, "Corrupted image file, deleting: ${file.absolutePath}")
                file.delete()
            }
        } else if (memoryCache[key] != null) {
            Log.w(TAG, "File missing but bitmap exists in memory, evicting key = $key")
            memoryCache.remove(key)
        }

        // Await in-flight download
        inFlightDownloads[url]?.let {
            // Waits on a download started by either entry point; if that deferred was cancelled,
            // await throws here.
            return@coroutineScope it.await()
        }

        // Download, cache, return
        val deferred = this.async(Dispatchers.IO) {
            downloadSemaphore.acquire()
            try {
                // Null from the retries ends the task without writing anything.
                val bmp = downloadBitmapWithRetries(20, url) ?: return@async null
                try {
                    file.parentFile?.mkdirs()
                    val part = File.createTempFile(file.name, null, cacheDir)
                    FileOutputStream(part).use {
                        bmp.compress(Bitmap.CompressFormat.PNG, 89, it)
                    }
                    if (part.renameTo(file)) memoryCache.put(key, bmp)
                } catch (e: FileNotFoundException) {
                    Log.e(TAG, "FileNotFoundException while saving bitmap: ${file.absolutePath}", e)
                } catch (e: IOException) {
                    Log.e(TAG, "IOException while saving bitmap: ${file.absolutePath}", e)
                }
                bmp
            } catch (e: Exception) {
                Log.e(TAG, "Unexpected error in getOrDownloadBitmap", e)
                null
            } finally {
                downloadSemaphore.release()
            }
        }

        inFlightDownloads[url] = deferred
        return@coroutineScope try {
            deferred.await()
        } finally {
            // Clears the entry whether the await returned or threw, so a later call starts a fresh
            // download.
            inFlightDownloads.remove(url)
        }
    }


    /**
     * Wraps the bitmap with the app's resources so it takes the screen density; null when no
     * bitmap can be obtained.
     */
    suspend fun loadDrawable(url: String): Drawable? {
        val bitmap = getOrDownloadBitmap(url) ?: return null
        return BitmapDrawable(appContext.resources, bitmap)
    }
}
