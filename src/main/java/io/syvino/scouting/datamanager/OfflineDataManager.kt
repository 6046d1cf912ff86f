package io.syvino.scouting.datamanager

interface OfflineDataManager {
    /**
     * Suspends, so call it from a coroutine; the result is untyped and may be null.
     */
    suspend fun syncOfflineData(): Any?
}
