/*
 * Downloads the translations for one language code through SyncDataManager and writes them as a
 * flat JSON object to lang/<code>.json under the app's files directory. It then switches
 * LocalizationManager to that code. The companion's buildRequest puts the code under the "LANG"
 * input key that doWork reads, and makes the job wait for a connected network. Once the code has
 * been read, setLanguage runs on every path: when data arrives, when the list is empty and when an
 * error is thrown.
 */
package io.syvino.scouting.workers

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result.failure
import androidx.work.ListenableWorker.Result.success
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.network.models.ResponseLanguage
import java.io.File

@HiltWorker
class LoadLanguageWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val localizationManager: LocalizationManager,
    private val syncDataManger: SyncDataManager,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // Without a "LANG" input the worker fails straight away and the active language is not
        // touched.
        val langCode = inputData.getString("LANG") ?: return failure(
            workDataOf("ERROR_MESSAGE" to "Language code is null")
        )

        return try {
            val languageModelList: List<ResponseLanguage>? = syncDataManger.fetchLanguage(langCode)

            // A null or empty list writes no file, so any file saved earlier for this code stays
            // in place.
            if (languageModelList != null && languageModelList.isNotEmpty()) {
                val fileDirectory = File(applicationContext.filesDir, "lang")
                if (!fileDirectory.exists()) {
                    fileDirectory.mkdirs()
                }

                val jsonFile = File(fileDirectory, "$langCode.json")
                // If two entries share a key name, associate keeps the later one.
                val keyValueMap: Map<String, String> = languageModelList.associate { it.keyName to it.value.escapeValue() }

                val jsonString = Gson().toJson(keyValueMap)
                jsonFile.writeText(jsonString)

                Log.i("LoadLanguageWorker", "Language file saved: ${jsonFile.absolutePath}")

                localizationManager.setLanguage(langCode)
            } else {
                Log.w("LoadLanguageWorker", "Fetched language data is empty for lang: $langCode")
                localizationManager.setLanguage(langCode)
            }

            success()
        } catch (e: Throwable) {
            Log.e("LoadLanguageWorker", "Failed to load language file: ", e)
            localizationManager.setLanguage(langCode)
            return failure(
                workDataOf("ERROR_MESSAGE" to "error")
            )
        }
    }

    companion object {
        fun buildRequest(lang: String): OneTimeWorkRequest {
            val constrain: Constraints = Constraints.Builder().apply {
                setRequiredNetworkType(NetworkType.CONNECTED)
            }.build()

            return OneTimeWorkRequestBuilder<LoadLanguageWorker>()
                .addTag("DownloadLangWorkRequest")
                .setConstraints(constrain)
                .setInputData(workDataOf("LANG" to lang))
                .build()
        }

        // Turns "[...]" placeholders into numbered format arguments and escapes the value for JSON storage
        private fun String.escapeValue(): String {
            // The counter is local to each call, so every value numbers its placeholders from 1.
            // For example, "Hi [name], you have [n]" becomes "Hi %1$s, you have %2$s".
            var count = 1

            return this.replace(Regex("\\[(.*?)]")) { _ ->
                "%" + (count++) + "\$s"
            }
            .replace("\\n", "\n")
            .replace("\"", "\\\"")
        }
    }
}
