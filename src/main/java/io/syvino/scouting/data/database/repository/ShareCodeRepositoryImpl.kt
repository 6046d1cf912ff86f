/*
 * Implements ShareCodeRepository as a singleton that forwards each call unchanged to ShareCodeDao.
 * Both upsert methods call a DAO method named upsertShareCode, one with an entity and one with a
 * list, so the DAO's overloads decide which runs.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.ShareCodeDao
import io.syvino.scouting.data.database.entity.ShareCodeEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShareCodeRepositoryImpl @Inject constructor(
    database: SyviNoDatabase,
    private val shareCodeDao: ShareCodeDao
) : ShareCodeRepository,
    BaseDBRepositoryImpl(database) {

    override suspend fun upsertShareCode(shareCodeEntity: ShareCodeEntity) {
        shareCodeDao.upsertShareCode(shareCodeEntity)
    }

    override suspend fun upsertShareCodes(shareCodes: List<ShareCodeEntity>) {
        shareCodeDao.upsertShareCode(shareCodes)
    }

    override suspend fun getShareCodeById(shareId: Int): ShareCodeEntity? {
        return shareCodeDao.getShareById(shareId)
    }

    /**
     * This function is not suspend, so the DAO delete it calls is also non-suspend and runs on the
     * caller's thread.
     */
    override fun deleteAllShareCode() {
        shareCodeDao.deleteAllShareCode()
    }
}
