/*
 * Suspending extension that passes the user's token and cross-reference requests on to
 * createLastCleanDateForNewFields.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.network.batch_models.CrossRefRequest

suspend fun OfflineDataManagerImpl.cleanDateJob(
    user: PrefManager.User,
    requests: List<CrossRefRequest>
) {
    createLastCleanDateForNewFields(user.token, requests)
}
