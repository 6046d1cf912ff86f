package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.LastCleanDateCheckBody

/**
 * Results are typed Any?, so callers must cast and handle null themselves.
 */
interface NdviLastCleanDataManager {
    suspend fun getLastCleanDate(farmId: String, fieldId: String): Any?
    suspend fun getLastCleanDateById(id: Int, imageId: String): Any?
    suspend fun checkLastCleanDate(farmId: String, body: LastCleanDateCheckBody): Any?
}
