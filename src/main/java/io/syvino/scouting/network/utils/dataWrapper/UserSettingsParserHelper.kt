/*
 * Extension helpers that find a setting by name in a list of SettingResponse and read its JSON
 * data as text. Both return null when the name is absent or the data is not string-shaped.
 */
package io.syvino.scouting.network.utils.dataWrapper

import androidx.compose.runtime.internal.StabilityInferred
import io.syvino.scouting.network.models.SettingResponse

@StabilityInferred(parameters = 1)
object UserSettingsParserHelper {

    fun List<SettingResponse>.getSettingValueAsList(settingName: String): List<String>? {
        // Only the first entry with this name is read, and later entries with the same name are
        // ignored.
        val setting = firstOrNull { it.setting == settingName } ?: return null

        return if (setting.dataResponse.isJsonArray) {
            // Elements that are not strings are dropped, so ["a", 1] yields ["a"], and an array
            // holding no strings yields an empty list.
            setting.dataResponse.asJsonArray.mapNotNull {
                if (it.isJsonPrimitive && it.asJsonPrimitive.isString) {
                    it.asString
                } else null
            }
        } else if (setting.dataResponse.isJsonPrimitive && setting.dataResponse.asJsonPrimitive.isString) {
            // A single string is wrapped, so "a" becomes ["a"].
            listOf(setting.dataResponse.asString)
        } else null
    }

    fun List<SettingResponse>.getSettingValueAsString(settingName: String): String? {
        val setting = firstOrNull { it.setting == settingName } ?: return null

        return if(setting.dataResponse.isJsonPrimitive && setting.dataResponse.asJsonPrimitive.isString) {
            setting.dataResponse.asJsonPrimitive.asString
        } else null
    }

}
