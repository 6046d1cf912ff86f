/*
 * Creates, edits and deletes seasons on the remote API and mirrors successful results into the
 * local repositories, while the read methods are direct pass-throughs to seasonRepository. Each
 * remote call runs inside execute on the IO dispatcher and needs a stored user, whose token
 * authorizes the request. A failed Result is reported to CrashlyticsLogger and then returned
 * unchanged to the caller. Creation writes fields, the season and their cross references together
 * in one transaction. Local deletion also resets the saved season filter preference.
 */
package io.syvino.scouting.datamanager

import androidx.core.content.edit

import io.syvino.scouting.ApiRepository
import io.syvino.scouting.base.BaseDataManager
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.FieldEntity
import io.syvino.scouting.data.database.entity.SeasonEntity
import io.syvino.scouting.data.database.repository.CrossReferenceRepository
import io.syvino.scouting.data.database.repository.FieldRepository
import io.syvino.scouting.data.database.repository.SeasonRepository
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.network.models.CreateSeasonBody
import io.syvino.scouting.ui.viewModels.states.managment_season.EditSeasonRequestViewState
import io.syvino.scouting.utils.CrashlyticsLogger
import io.syvino.scouting.utils.DispatchersWrapper

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * One instance per injection graph, so every consumer shares the same repositories and
 * preferences.
 */
@Singleton
class SeasonDataMangerImpl @Inject constructor(
    dispatchersWrapper: DispatchersWrapper,
    private val prefManager: PrefManager,
    private val apiRepository: ApiRepository,
    private val seasonRepository: SeasonRepository,
    private val retrofitHandler: RetrofitHandler,
    private val localizationManager: LocalizationManager,
    private val fieldsRepository: FieldRepository,
    private val crossReferenceRepository: CrossReferenceRepository
) : BaseDataManager(dispatchersWrapper), SeasonDataManger {
    override suspend fun createSeason(createSeasonBody: CreateSeasonBody): Result<Unit> {
        // The block's outcome comes back as a Result, which is checked below for a failure before
        // being returned.
        val result: Result<Unit> = execute(dispatchers.io) {
            // Without a stored user there is no token, so no request is sent and the call ends as
            // a failure.
            val user = prefManager.user ?: throw UnauthorizedException(
                message = "User is empty"
            )
            val response = retrofitHandler.execute {
                apiRepository.api.createUserSeason(
                    token = user.token,
                    newSeasonRequest = createSeasonBody,
                    workspaceUuid = prefManager.selectedWorkspaceId
                )
            }.throwOnError()
            // isSuccess is nullable, so null and false both leave remoteSeason null; nothing is
            // then saved locally, yet the returned Result still counts as successful.
            val remoteSeason = if (response.isSuccess == true) response.data else null
            remoteSeason?.apply {
                // Field titles come from a translated template with a one-based index, so the
                // third group gets format(3) and indexNumber 3; these fields are stored as already
                // synchronized.
                val entities = fieldSeasonGroups?.mapIndexed { idx, fsg ->
                    FieldEntity(
                        uuid = fsg.uuid,
                        oldId = fsg.fieldUserId,
                        title = localizationManager.translate("map.add.field_name.value")
                            .format(idx + 1),
                        indexNumber = idx + 1,
                        createdAt = fsg.createdAt,
                        updatedAt = fsg.updatedAt,
                        syncStatus = "SYNCHRONIZED"
                    )
                }
                // The entities above were built from the property before this local val shadows
                // it; mapNotNull drops any group whose toEntity returns null and links the rest to
                // this season's uuid.
                val fieldSeasonGroups = fieldSeasonGroups
                    ?.mapNotNull { it.toEntity(it.uuid, uuid) }
                val seasonEntity = toEntity()
                // Fields are upserted before the season insert and the cross references, and all
                // three writes run together in one transaction.
                crossReferenceRepository.runInTransaction {
                    entities?.also { fieldsRepository.upsertFields(it) }
                    seasonRepository.insertSeason(seasonEntity)
                    fieldSeasonGroups?.let { crossReferenceRepository.upsertCrossEntities(it) }
                }
            }
        }
        // Logging is a side effect only; the same Result object is returned.
        result.exceptionOrNull()?.also { exception ->
            CrashlyticsLogger.log("Create season data response error")
            CrashlyticsLogger.recordExceptionWithContext(
                e = exception,
                message = "Create season request failed",
                context = mapOf("method" to "createSeason")
            )
        }
        return result
    }

    override suspend fun deleteSeason(uuid: String): Result<Unit> {
        val result: Result<Unit> = execute(dispatchers.io) {
            val user = prefManager.user ?: throw UnauthorizedException(
                message = "User is empty"
            )
            // Only deletion adds the "Token " prefix itself; create and edit pass user.token as it
            // is.
            val token = "Token %s".format(user.token)
            retrofitHandler.execute {
                apiRepository.api.deleteUserSeason(
                    uuid,
                    token,
                    true,
                    prefManager.selectedWorkspaceId
                )
            }.throwOnError()
        }
        result.exceptionOrNull()?.also { exception ->
            CrashlyticsLogger.log("Delete season data response error")
            CrashlyticsLogger.recordExceptionWithContext(
                e = exception,
                message = "Delete season request failed",
                context = mapOf("method" to "deleteSeason")
            )
        }
        return result
    }

    /**
     * Not suspending, so the row is deleted on the caller's thread; the filter update then runs in
     * a new CoroutineScope that no caller owns or cancels.
     */
    override fun deleteSeasonLocaleData(uuid: String) {
        // The filter is reset only when a row was actually removed, so an unknown uuid leaves the
        // preference untouched.
        val deletedCount = seasonRepository.deleteSeasonByUUID(uuid)
        if (deletedCount > 0) {
            // Select the first remaining season as the season filter
            CoroutineScope(dispatchers.io).launch {
                // If no seasons remain, the stored filter is cleared.
                seasonRepository.getAllSeasons().firstOrNull()?.uuid.let { seasonUuid ->
                    prefManager.preferences.edit(true) {
                        // Because uuid.let also runs on null, putString receives null when the
                        // table is now empty.
                        putString("SELECTED_SEASON_FILTER_ID", seasonUuid)
                    }
                }
            }
        }
    }

    override suspend fun getLastSeasonByEndDate(): SeasonEntity? {
        return seasonRepository.getLastSeasonByEndDate()
    }


    override suspend fun editSeason(editSeasonRequestViewState: EditSeasonRequestViewState): Result<Unit> {
        val result: Result<Unit> = execute(dispatchers.io) {
            val user = prefManager.user ?: throw UnauthorizedException(
                message = "User is empty"
            )
            val responseSeason = retrofitHandler.execute {
                // The numeric idSeason is sent as its string form in the request.
                apiRepository.api.editUserSeason(
                    id = editSeasonRequestViewState.idSeason.toString(),
                    token = user.token,
                    editSeasonRequest = editSeasonRequestViewState.createSeasonBody,
                    workspaceUuid = prefManager.selectedWorkspaceId
                )
            }.throwOnError()

            // The local row is updated only on a successful response that carries data; a
            // successful response without data changes nothing.
            if (responseSeason.isSuccess == true) {
                responseSeason.data?.also {
                    seasonRepository.updateSeason(it)
                }
            }
        }
        result.exceptionOrNull()?.also { exception ->
            CrashlyticsLogger.log("Edit season response error")
            // The failure is recorded as a new IllegalStateException carrying only the original
            // message, so a message "timeout" becomes "response error messagetimeout" and the
            // original exception type is not passed on.
            CrashlyticsLogger.recordExceptionWithContext(
                e = IllegalStateException("response error message${exception.message}"),
                message = "Edit season request failed",
                context = mapOf("method" to "editSeason")
            )
        }
        return result
    }

    override suspend fun getSeasonByUuid(uuid: String): SeasonEntity? {
        return seasonRepository.getSeasonByUuid(uuid)
    }

    /**
     * Local-only read, with no network call and no dispatcher switch in this class.
     */
    override fun getAllSeasonFlow(): Flow<List<SeasonEntity?>> {
        return seasonRepository.getAllSeasonFlow()
    }

    override suspend fun getSeasonIdByUuid(seasonUuid: String): Int? {
        return seasonRepository.getSeasonIdByUuid(seasonUuid)
    }

    override fun getNumberSeasonFlow(): Flow<Int?> {
        return seasonRepository.getNumberSeasonFlow()
    }

    override suspend fun getSeasonNameByUuid(seasonUuid: String): String? {
        return seasonRepository.getSeasonNameByUuid(seasonUuid)
    }

}
