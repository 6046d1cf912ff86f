/*
 * Runs the last-clean-dates lookup for a season, share data id and crop ids on the IO dispatcher
 * and returns its results.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.LastCleanDatesInclude
import kotlinx.coroutines.withContext

internal suspend fun SyncDataManagerImpl.fetchCleanDatesJob(
    seasonId: String,
    shareDataId: String,
    cropIds: List<Int>,
): List<LastCleanDatesInclude> {
    return withContext(dispatchers.io) {
        fetchLastCleanDates(seasonId, shareDataId, cropIds)
    }
}
