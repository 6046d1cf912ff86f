/*
 * Declares share code storage looked up by Int id, with single and list upserts and a non-suspend
 * delete of all codes.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.ShareCodeEntity

interface ShareCodeRepository : BaseDBRepository {

    suspend fun upsertShareCode(shareCodeEntity: ShareCodeEntity)

    suspend fun getShareCodeById(shareId: Int): ShareCodeEntity?

    suspend fun upsertShareCodes(shareCodes: List<ShareCodeEntity>)

    fun deleteAllShareCode()
}
