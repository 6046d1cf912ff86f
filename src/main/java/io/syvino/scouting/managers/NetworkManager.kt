/*
 * Contract exposing the current network type, a flow of network types and a manual refresh.
 */
package io.syvino.scouting.managers

import io.syvino.scouting.network.utils.dataWrapper.NetworkType
import kotlinx.coroutines.flow.Flow

interface NetworkManager {
    val networkType: NetworkType
    fun observeNetwork(): Flow<NetworkType>
    fun refresh()
}
