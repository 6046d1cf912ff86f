/*
 * Stores note images in the app's internal files directory under note_img_cache, one uuid.jpg per
 * note, and hands them out as content URIs through the io.syvino.scouting.fileProvider authority.
 * An image arrives either by HTTP download with OkHttp or by copying from a content URI through
 * the ContentResolver. Camera captures get a timestamped temp file in image_temp_folder instead.
 * hasNoteImage guards downloads and lookups, createNoteImageFile makes the target file, and the
 * public suspending methods do their file and network work on Dispatchers.IO. Caught failures are
 * logged or turned into null or false results rather than rethrown.
 */
package io.syvino.scouting.managers

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.io.use

/**
 * One instance per injection scope; it keeps no mutable state beyond the injected Context, which
 * supplies filesDir and the ContentResolver.
 */
@Singleton
class ImageManager @Inject constructor(
    private val context: Context
) {
    companion object

    /**
     * Only checks that the file exists, so an empty file left by createNoteImageFile already
     * counts as a stored image.
     */
    private fun hasNoteImage(uuid: String): Boolean {
        val imageFile = File(context.filesDir, "note_img_cache/$uuid.jpg")
        return imageFile.exists()
    }

    // The cache folder is created on the caller's thread, the file itself on the IO dispatcher
    private suspend fun createNoteImageFile(uuid: String): File {
        val dir = File(context.filesDir, "note_img_cache")
        if (!dir.exists()) dir.mkdirs()

        return withContext(Dispatchers.IO) {
            val imageFile = File(dir, "$uuid.jpg")
            // An existing file is reused as is, so the FileOutputStream that follows overwrites
            // the previous image for the same uuid.
            if(!imageFile.exists()){
                imageFile.createNewFile()
            }

            imageFile
        }
    }

    private fun createTempImageFile(): File {
        // The name is only precise to the second, but createTempFile adds its own unique part
        // between prefix and suffix, so two calls within the same second still get distinct files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val dir = File(context.filesDir, "image_temp_folder")
        if (!dir.exists()) dir.mkdirs()
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            dir /* directory */
        )
    }

    /**
     * Empties the named folder under filesDir but keeps the folder itself; deleteRecursively also
     * removes nested subfolders.
     */
    suspend fun clearImageFolder(folderName: String) {
        withContext(Dispatchers.IO) {
            try {
                val folder = File(context.filesDir, folderName)
                if (folder.exists() && folder.isDirectory) {
                    // listFiles returns null on an I/O error, in which case nothing is deleted and
                    // nothing is logged.
                    folder.listFiles()?.forEach { file ->
                        val deleted = file.deleteRecursively()
                        if (!deleted) {
                            Log.w("ImageManager", "Failed to delete file: ${file.absolutePath}")
                        }
                    }
                } else {
                    // A missing folder is logged but not created.
                    Log.e("ImageManager", "Error clearing $folderName: folder does not exist")
                }

            } catch (e: Exception) {
                Log.e("ImageManager", "Error clearing $folderName: ${e.message}", e)
            }
        }
    }

    /**
     * Returns a content URI for a new, empty temp file; an IOException from createTempFile yields
     * null without logging.
     */
    suspend fun createCameraTempImage(): Uri? = withContext(Dispatchers.IO) {
        try {
            val imageFile = createTempImageFile()
            return@withContext FileProvider.getUriForFile(
                context,
                "io.syvino.scouting.fileProvider",
                imageFile
            )
        } catch (e: IOException) {
            return@withContext null
        }
    }

    /**
     * Returns false both when no image exists for the uuid and when the delete fails, so the
     * caller cannot tell these cases apart.
     */
    suspend fun deleteNoteImage(uuid: String): Boolean = withContext(Dispatchers.IO) {
        var deletedFile = false
        try {
            val file = File(context.filesDir, "note_img_cache/$uuid.jpg")
            if (file.exists()) {
                deletedFile = file.delete()
            }
        } catch (e: Exception) {
            Log.e("ImageManager", "Failed to delete image: ${e.message}")
        }
        deletedFile
    }

    suspend fun downloadImageToInternalStorage(urlPath: String, uuid: String): Uri? = withContext(
        Dispatchers.IO
    ) {
        try {
            // An image that is already cached gives null, not its URI, so null here means either
            // cached or failed.
            if (hasNoteImage(uuid = uuid)) {
                return@withContext null
            }

                val client = OkHttpClient()
                val request = Request.Builder().url(urlPath).build()
                val file = client.newCall(request).execute().use { response ->

                if (!response.isSuccessful) {
                    // A non-2xx response becomes an IOException, which the outer catch turns into
                    // a null result.
                    throw IOException("Failed to download file: $response")
                }
                // With a null body, copyTo is skipped and an empty file is kept and returned as a
                // URI.
                val inputStream: InputStream? = response.body?.byteStream()
                val file = createNoteImageFile(uuid)
                try {
                    FileOutputStream(file).use { outputStream ->
                        inputStream?.copyTo(outputStream)
                    }
                } catch (e: IOException) {
                    // The partly written file is removed so hasNoteImage will not report a
                    // truncated image as cached, then the error is rethrown to the outer catch.
                    file.delete()
                    throw e
                }
                file
                }
            val imageUri = FileProvider.getUriForFile(
                context,
                "io.syvino.scouting.fileProvider",
                file
            )

            return@withContext imageUri
        } catch (e: IOException) {
            Log.d("ImageManager", "Download image error: $e")
            return@withContext null
        }
    }

    /**
     * Returns the same path that hasNoteImage checked, or null when no file is there.
     */
    suspend fun getFileFromUuid(uuid: String): File? = withContext(Dispatchers.IO) {
        if (!hasNoteImage(uuid = uuid)) {
            return@withContext null
        } else {
            return@withContext File(context.filesDir, "note_img_cache/$uuid.jpg")
        }
    }

    suspend fun getImageUriFromUuid(uuid: String): Uri? = withContext(Dispatchers.IO) {
        if (!hasNoteImage(uuid = uuid)) {
            return@withContext null
        } else {
            val imageFile = File(context.filesDir, "note_img_cache/$uuid.jpg")

            return@withContext FileProvider.getUriForFile(
                context,
                "io.syvino.scouting.fileProvider",
                imageFile
            )
        }
    }

    /**
     * Unlike the download path, this does not check hasNoteImage first, so it always replaces any
     * stored image for the uuid.
     */
    suspend fun loadImageToInternalStorage(uuid: String, uri: Uri): Uri? = withContext(
        Dispatchers.IO
    ) {
        val inputStream = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            Log.e("ImageManager", "Error loading image", e)
            return@withContext null
        } ?: return@withContext null

        try {
            // use closes the input stream even when the lambda leaves via the non-local return
            // below.
            inputStream.use { input ->
                val file = createNoteImageFile(uuid)

                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }

                // Obtain content URI using FileProvider
                val contentUri = FileProvider.getUriForFile(
                    context,
                    "io.syvino.scouting.fileProvider",
                    file
                )
                return@withContext contentUri
            }
        } catch (e: Exception) {
            Log.e("ImageManager", "Error loading image",e)
            return@withContext null
        }
    }

    /**
     * Copies the content behind uri into a fresh temp file in image_temp_folder and returns the
     * File rather than a content URI; a null uri gives null at once.
     */
    private suspend fun createTempImageFileFromUri(uri: Uri?): File? = withContext(Dispatchers.IO)
    {
        if (uri == null) return@withContext null

        val inputStream = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            Log.e("ImageManager","Error loading image",e)
            return@withContext null
        } ?: return@withContext null

        try {
            inputStream.use { input ->
                val file = createTempImageFile()

                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }

                // Returning from inside both use blocks still closes the output and input streams
                // before the file is handed back.
                return@withContext file
            }
        } catch (e: Exception) {
            Log.e("ImageManager", "Error loading image",e)
            return@withContext null
        }
    }
}
