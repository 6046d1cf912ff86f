/*
 * Declares suspending last-clean-date operations, each reporting success or failure through Result
 * rather than by throwing.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.LastCleanDateCheckBody
import io.syvino.scouting.network.models.TaskLastCleanDate

interface NdviLastCleanDataManager {
    suspend fun fetchStatusLastCleanDateTask(userToken: String, tasksUUID: String): Result<TaskLastCleanDate>
    /**
     * Yields Result<Unit>, so callers learn only whether loading succeeded, not the fields
     * themselves.
     */
    suspend fun getUserFieldsWithLastCleanDate(seasonId: Int, userToken: String): Result<Unit>
    suspend fun lastCleanDateTaskChecker(userToken: String, body: LastCleanDateCheckBody): Result<TaskLastCleanDate>
}
