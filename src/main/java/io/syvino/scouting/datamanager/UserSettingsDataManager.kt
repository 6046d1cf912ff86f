package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.SettingResponse
import io.syvino.scouting.network.models.UserSettingsBody

interface UserSettingsDataManager {
    suspend fun getUserSettingsByUuid(uuid: String): AppResult<SettingResponse>
    suspend fun updateUserSettings(settingsBody: UserSettingsBody): AppResult<SettingResponse>
    /**
     * Unlike the other two calls, a success here may carry null settings.
     */
    suspend fun getUserSettings(): AppResult<SettingResponse?>
}
