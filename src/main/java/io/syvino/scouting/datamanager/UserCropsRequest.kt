/*
 * Lets the retrofit handler execute the crops call with the token and workspace UUID. A null
 * workspace UUID is passed on unchanged.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.api.SyviNoApi

/**
 * Request wrapper for user crops API call.
 */
internal class UserCropsRequest(
    private val owner: SyncDataManagerImpl,
    private val accessToken: String,
    private val workspaceUuid: String?
) {
    suspend operator fun invoke(api: SyviNoApi) = owner.apiRepository.api.getCrops(
        accessToken,
        workspaceUuid
    )
}
