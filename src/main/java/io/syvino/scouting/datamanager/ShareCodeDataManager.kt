package io.syvino.scouting.datamanager

interface ShareCodeDataManager {

    /**
     * Takes a local field-season id, not a server uuid.
     */
    suspend fun createFieldShareCode(crossRefId: Int): Result<String?>

    /**
     * Reads the cached code of a sharing-code id.
     */
    suspend fun getShareCodeById(crossRefSharingCodeId: Int): String?

    suspend fun createNoteShareCode(noteId: Int, code: String): Result<String?>

}
