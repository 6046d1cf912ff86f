/*
 * Loads the user's notes for a season and feature on the IO dispatcher and returns them to the
 * suspended caller.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.NoteResponse
import kotlinx.coroutines.withContext

internal suspend fun SyncDataManagerImpl.fetchNotesJob(
    seasonId: String,
    featureId: String
): List<NoteResponse> {
    return withContext(dispatchers.io) {
        loadUserNotes(seasonId, featureId)
    }
}
