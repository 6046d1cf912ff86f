package io.syvino.scouting.managers

import android.content.Context
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.static_data.Language
import java.io.File
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class LocalizationManagerImpl @Inject constructor(
    @param:ApplicationContext
    private val context: Context,
    private val prefManager: PrefManager
) : LocalizationManager {

    // Cache for loaded language files
    private val languageCache = mutableMapOf<String, JSONObject>()
    /**
     * Used both as the load fallback and as the second lookup in translate.
     */
    private val defaultLanguage = "en"

    // Current language code (null if not set)
    private var currentLanguage: String? = null

    override fun setLanguage(languageCode: String) {
        loadLanguage(languageCode, isFallback = false)
    }

    override fun copyLanguageAssets() {
        copyAssetDirectory("lang")
    }

    override fun translate(key: String): String {
        // Attempt to get the translation from the current language file
        currentLanguage?.let { languageCode ->
            languageCache[languageCode]?.optString(key)
                ?.takeIf { it.isNotBlank() && it != key }
                ?.let {
                    return it
                }
        }

        // Fall back to the default language translation if available
        languageCache[defaultLanguage]?.optString(key)
            ?.takeIf { it.isNotBlank() && it != key }
            ?.let {
                return it
            }

        // Return the key if no translation is found
        return key
    }

    /**
     * Recursively copies files and directories from assets to internal storage.
     *
     * @param assetPath   Current path in the assets directory.
     */
    private fun copyAssetDirectory(assetPath: String) {
        val assetManager = context.assets
        val targetDir = File(context.filesDir, assetPath)

        try {
            val assets = assetManager.list(assetPath) ?: return
            // Nested calls rebuild targetDir from assetPath, so files land in the same relative
            // tree under filesDir.
            if (!targetDir.exists()) targetDir.mkdirs() // Create directory if it doesn't exist

            for (asset in assets) {
                val newAssetPath = "$assetPath/$asset"
                val newTargetDir = File(targetDir, asset)

                // An entry that lists no children is treated as a file, including an empty
                // directory.
                if (assetManager.list(newAssetPath)?.isNotEmpty() == true) {
                    // If the asset is a directory, recursively copy its contents.
                    copyAssetDirectory(newAssetPath)
                } else {
                    // If the asset is a file, copy it to the target directory.
                    copyAssetFile(newAssetPath, newTargetDir.path)
                }
            }
        } catch (e: IOException) {
            // One IOException stops the remaining entries at this level. Nested calls catch their
            // own.
            Log.e("LocalizationManager", "Error copying assets: ${e.message}")
        }
    }

    /**
     * Copies an individual asset file to the specified target path in internal storage.
     *
     * @param assetPath   Path of the asset to be copied.
     * @param targetPath  Path to save the copied file in internal storage.
     */
    private fun copyAssetFile(assetPath: String, targetPath: String) {
        val assetManager = context.assets
        val targetFile = File(targetPath)

        // Existing files are overwritten on every copy.
        assetManager.open(assetPath).use { input ->
            targetFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }


    /**
     * Reads only from filesDir, so copyLanguageAssets must have run first. Otherwise the file is
     * missing and loading falls back.
     */
    private fun loadLanguage(languageCode: String, isFallback: Boolean) {
        val langFile = File(context.filesDir, "lang/$languageCode.json")

        if (!langFile.exists()) {
            Log.e("LocalizationManager", "Language file not found: $languageCode")
            fallbackLanguage(languageCode, isFallback)
            return
        }

        try {
            val jsonString = langFile.readText()
            val jsonObject = JSONObject(jsonString)
            // Entries stay cached across switches, so a loaded "en" remains available to
            // translate.
            languageCache[languageCode] = jsonObject
            Log.i(
                "LocalizationManager",
                "Loaded language $languageCode with keys: ${jsonObject.keys().asSequence().toList()}"
            )
            // Set before the Language lookup. If valueOf throws for an unknown code, the language
            // stays active, but the preference is not written and no fallback happens.
            currentLanguage = languageCode // Set current language here


            val languageID = Language.valueOf(languageCode.uppercase(Locale.ROOT)).code
            prefManager.preferences.edit()
                .putString("SELECTED_LANG_ID", languageID)
                .apply()

        } catch (e: JSONException) {
            Log.e("LocalizationManager", "Invalid JSON for language: $languageCode", e)
            fallbackLanguage(languageCode, isFallback)
        } catch (e: Exception) {
            Log.e("LocalizationManager", "Error loading language: $languageCode", e)
        }
    }

    /**
     * isFallback stops recursion. A failing "en" load, or "en" as the original language, only
     * logs.
     */
    private fun fallbackLanguage(originalLanguage: String, isFallback: Boolean) {
        if (!isFallback && originalLanguage != defaultLanguage) {
            Log.i("LocalizationManager", "Falling back to default language: $defaultLanguage")
            loadLanguage(defaultLanguage, isFallback = true)
        } else {
            Log.w("LocalizationManager", "No valid fallback available.")
        }
    }

}
