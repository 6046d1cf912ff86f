/*
 * Implements the transaction hook once, on top of the Room database, for concrete repositories to
 * subclass.
 */
package io.syvino.scouting.data.database.repository

import androidx.room.withTransaction
import io.syvino.scouting.data.database.SyviNoDatabase

abstract class BaseDBRepositoryImpl(
    val database: SyviNoDatabase
) : BaseDBRepository {

    final override suspend fun <T> runInTransaction(block: suspend () -> T): T {
        // Room's withTransaction commits when the block returns and rolls back if it throws.
        return database.withTransaction(block)
    }
}
