package io.syvino.scouting.datamanager

interface ShareCodeDataManager {

    /**
     * Takes a local season id, not a server uuid.
     */
    suspend fun fetchShareCode(localSeasonId: Int): ResultWrapper<ShareCodeApiResponse>

    /**
     * Identifies the code by an Int value, while updateShareCode takes the code as a String.
     */
    suspend fun removeShareCode(shareCodeValue: Int): ResultWrapper<Unit>

    suspend fun updateShareCode(localShareCodeId: Int, shareCode: String): ResultWrapper<Unit>

}
