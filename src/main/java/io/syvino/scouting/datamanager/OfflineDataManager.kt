package io.syvino.scouting.datamanager

interface OfflineDataManager {
    /**
     * Suspends, so call it from a coroutine; a failed upload comes back as a failed Result.
     */
    suspend fun sendOfflineData(): Result<Unit>
}
