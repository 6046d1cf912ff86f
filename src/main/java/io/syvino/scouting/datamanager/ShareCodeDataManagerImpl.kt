/*
 * Creates server-side share codes for a field cross reference or a note and mirrors the result in
 * local storage. Both create methods follow the same path: check that the id was uploaded, read
 * the user and selected season from PrefManager, resolve the season's numeric id, then post a
 * CreateShareCodeBody with a fresh UUID. On a successful response the code is stored and linked
 * locally. Otherwise every share code of the workspace is fetched, cached and searched for the
 * matching entry. Failures go to CrashlyticsLogger and the debug log, and the caller receives a
 * Result.
 */
package io.syvino.scouting.datamanager

import android.util.Log

import io.syvino.scouting.ApiRepository
import io.syvino.scouting.base.BaseDataManager
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.CrossReferenceRepository
import io.syvino.scouting.data.database.repository.NoteRepository
import io.syvino.scouting.data.database.repository.SeasonRepository
import io.syvino.scouting.data.database.repository.ShareCodeRepository
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.network.models.CreateShareCodeBody
import io.syvino.scouting.network.models.Meta
import io.syvino.scouting.utils.CrashlyticsLogger
import io.syvino.scouting.utils.DispatchersWrapper

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShareCodeDataManagerImpl @Inject constructor(
    dispatchersWrapper: DispatchersWrapper,
    private val retrofitHandler: RetrofitHandler,
    private val prefManager: PrefManager,
    private val apiRepository: ApiRepository,
    private val shareCodeRepository: ShareCodeRepository,
    private val seasonRepository: SeasonRepository,
    private val crossReferenceRepository: CrossReferenceRepository,
    private val noteRepository: NoteRepository
) : BaseDataManager(
    dispatchersWrapper
), ShareCodeDataManager {

    /**
     * Returns the share code text for a field cross reference, reusing an existing one when
     * creation is not accepted.
     */
    override suspend fun createFieldShareCode(crossRefId: Int): Result<String?> {
        return execute(dispatchers.io) {
            // NON_ID (-1) marks a cross reference that has no server id yet, so nothing can be
            // shared for it.
            if (crossRefId == NON_ID) throw Exception("Field should be upload firstly")
            val user = prefManager.user ?: throw UnauthorizedException("User is empty")
            val selectedSeasonUUID = prefManager.selectedSeasonFilterId
            // The preference holds a season UUID, but the request's Meta needs the numeric season
            // id, so it is looked up locally first.
            val selectedSeasonId = seasonRepository.getSeasonIdByUuid(selectedSeasonUUID)
            // requireNotNull throws IllegalArgumentException when no local season matches, which
            // stops the method before any network call.
            requireNotNull(selectedSeasonId) { "Season data is null" }
            val codeUUID = UUID.randomUUID().toString()
            val meta = Meta(selectedSeasonId.toLong())
            // The field id fills the third slot and the note slot stays null; createNoteShareCode
            // does the reverse.
            val body = CreateShareCodeBody(codeUUID, meta, crossRefId, null)
            val response = retrofitHandler.execute {
                apiRepository.api.createShareCode(
                    user.token,
                    prefManager.selectedWorkspaceId,
                    body
                )
            }
            val createShareCodeResponse = response.data

            // Both a true isSuccess and a non-null body are required; a null or false isSuccess
            // falls through to the lookup.
            if (response.isSuccess == true && createShareCodeResponse != null) {
                // The id returned here is needed to attach the new code to the cross reference, so
                // a response without it is rejected.
                val fieldUserSeasonId = createShareCodeResponse.fieldUserSeasonId
                    ?: throw Exception("Invalid create share code response. FieldUsersSeasons id is null")
                shareCodeRepository.upsertShareCode(createShareCodeResponse.toEntity())
                crossReferenceRepository.updateCrossSharingCodeByUuids(
                    createShareCodeResponse.id,
                    fieldUserSeasonId
                )
                return@execute createShareCodeResponse.code
            }
            // Creation failed: look the code up among all existing share codes
            val allCodesRes =
                retrofitHandler.execute {
                    apiRepository.api.fetchAllShareCode(user.token, prefManager.selectedWorkspaceId)
                }
            val allCodes = allCodesRes.data
            if (allCodesRes.isSuccess == true && allCodes != null) {
                // All fetched codes are cached before the search, so the cache is refreshed even
                // when no match is found.
                shareCodeRepository.upsertShareCodes(allCodes.map { it.toEntity() })
                // The fallback compares each code's fieldUserSeasonId to crossRefId; for example,
                // crossRefId 42 picks the first code whose fieldUserSeasonId is 42.
                val code = allCodes.firstOrNull { it.fieldUserSeasonId == crossRefId }
                    ?: throw Exception("Invalid fetch share code response. FieldUsersSeasons share code not found")
                val fieldUserSeasonId = code.fieldUserSeasonId
                    ?: throw Exception("Invalid fetch share code response. FieldUsersSeasons id is null")
                crossReferenceRepository.updateCrossSharingCodeByUuids(
                    code.id,
                    fieldUserSeasonId
                )
                return@execute code.code
            }
            // Reached when the create call did not succeed and the fetch call failed too; the
            // message carries the create response's error code when its body was present.
            throw Exception("Fetch Note codes error: ${createShareCodeResponse?.errorCode}")
        }.onFailure {
            // onFailure only observes the failure; the same Result is returned to the caller.
            CrashlyticsLogger.recordExceptionWithContext(it,
                message = "create field share code error", context = mapOf(
                    "method" to "createFieldShareCode"
                )
            )
            Log.d(TAG, "createFieldShareCode: ", it)

        }
    }

    /**
     * Reads only the local cache and returns null when no share code with that id is stored.
     */
    override suspend fun getShareCodeById(crossRefSharingCodeId: Int): String? {
        return shareCodeRepository.getShareCodeById(crossRefSharingCodeId)?.code
    }

    /**
     * Follows the same flow as createFieldShareCode but for a note; code is the value passed to
     * updateNoteShareCode together with the share code id to link the local note.
     */
    override suspend fun createNoteShareCode(noteId: Int, code: String): Result<String?> {
        return execute(dispatchers.io) {
            if (noteId == NON_ID) throw Exception("Note should be upload firstly")
            val user = prefManager.user ?: throw UnauthorizedException("User is empty")
            val selectedSeasonUUID = prefManager.selectedSeasonFilterId
            val selectedSeasonId = seasonRepository.getSeasonIdByUuid(selectedSeasonUUID)
            requireNotNull(selectedSeasonId) { "Season data is null" }
            val codeUUID = UUID.randomUUID().toString()
            val meta = Meta(selectedSeasonId.toLong())
            val body = CreateShareCodeBody(codeUUID, meta, null, noteId)
            val response = retrofitHandler.execute {
                apiRepository.api.createShareCode(
                    user.token,
                    prefManager.selectedWorkspaceId,
                    body
                )
            }
            val createShareCodeResponse = response.data
            if (response.isSuccess == true && createShareCodeResponse != null) {
                // The local note is linked to the server's share code id before the code itself is
                // cached.
                noteRepository.updateNoteShareCode(code, createShareCodeResponse.id)
                shareCodeRepository.upsertShareCode(createShareCodeResponse.toEntity())
                return@execute createShareCodeResponse.code
            }
            // Creation failed: look the code up among all existing share codes
            val allCodesRes =
                retrofitHandler.execute {
                    apiRepository.api.fetchAllShareCode(user.token, prefManager.selectedWorkspaceId)
                }
            val allCodes = allCodesRes.data
            if (allCodesRes.isSuccess == true && allCodes != null) {
                shareCodeRepository.upsertShareCodes(allCodes.map { it.toEntity() })
                // Matches on noteId only; unlike the field path, no further id check is made on
                // the entry found.
                val shareCode = allCodes.firstOrNull { it.noteId == noteId }
                    ?: throw Exception("Invalid fetch share code response. Notes share code not found")
                noteRepository.updateNoteShareCode(code, shareCode.id)
                return@execute shareCode.code
            }
            throw Exception("Fetch Note codes error: ${createShareCodeResponse?.errorCode}")
        }.onFailure {
            CrashlyticsLogger.recordExceptionWithContext(it,
                message = "create note share code error", context = mapOf(
                    "method" to "createNoteShareCode"
                )
            )
            Log.d(TAG, "getCropsSuggestionsNamesByFieldLocation: ", it)

        }
    }

    private companion object {
        const val TAG = "FieldDataManager"
        /**
         * Sentinel for an entity that has not been uploaded yet; both create methods reject it
         * before doing any work.
         */
        const val NON_ID = -1
    }
}
