/*
 * Runs the cross-reference fetch for a season, feature and share codes on the IO dispatcher,
 * suspending rather than blocking the caller.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.datamanager.models.CrossRefBySeason
import io.syvino.scouting.network.models.ShareCodeResponse
import kotlinx.coroutines.withContext

internal suspend fun SyncDataManagerImpl.fetchAllCrossRefsJob(seasonId: String, featureId: String, shareCodes: List<ShareCodeResponse>): List<CrossRefBySeason> {
    return withContext(dispatchers.io) {
        fetchAllCrossRefs(seasonId, featureId, shareCodes)
    }
}
