/*
 * Declares a suspend hook for running a block of repository work inside one database transaction.
 */
package io.syvino.scouting.data.database.repository

interface BaseDBRepository {
    suspend fun <T> runInTransaction(block: suspend () -> T): T
}
