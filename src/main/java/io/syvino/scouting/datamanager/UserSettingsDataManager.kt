/*
 * Declares suspend operations for confirming user deletion and updating or deleting settings, each
 * reporting outcome through Result.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.UserSettingsBody

interface UserSettingsDataManager {
    suspend fun confirmUserDeletion(confirmToken: String): Result<Unit>
    suspend fun updateUserSettings(body: UserSettingsBody): Result<Unit>
    suspend fun deleteUserSettings(): Result<Unit>
}
