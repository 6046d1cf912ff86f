package io.syvino.scouting.datamanager

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.FieldEntity

/**
 * Only the user's token is used.
 */
suspend fun OfflineDataManagerImpl.cleanDateJob(
    user: PrefManager.User,
    fields: List<FieldEntity>
) {
    createLastCleanDateForNewFields(user.token, fields)
}
