/*
 * Room DAO for the `share_code` table, with upserts of a single row or a list, lookup by integer
 * id, and a delete that clears the whole table.
 */
package io.syvino.scouting.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import io.syvino.scouting.data.database.entity.ShareCodeEntity

@Dao
interface ShareCodeDao {

    @Upsert
    suspend fun upsertShareCode(shareCode: ShareCodeEntity)


    @Upsert
    suspend fun upsertShareCode(shareCodes: List<ShareCodeEntity>)

    /**
     * Returns null when no share code has this id.
     */
    @Query("SELECT * FROM share_code WHERE id = :shareId")
    suspend fun getShareById(shareId: Int): ShareCodeEntity?

    @Query("DELETE FROM share_code")
    fun deleteAllShareCode()

}
