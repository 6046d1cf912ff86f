/*
 * Reports the device's connection type as an on-demand reading and as a stream of changes, and
 * shows an offline toast on refresh. observeNetwork registers a default-network callback and first
 * emits the current reading. After that it emits only for the network it last saw become
 * available. The callback is unregistered when the collector stops.
 */
package io.syvino.scouting.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.widget.Toast

import androidx.core.content.getSystemService

import dagger.hilt.android.qualifiers.ApplicationContext

import io.syvino.scouting.network.utils.NetworkUtils
import io.syvino.scouting.network.utils.dataWrapper.NetworkType

import javax.inject.Inject

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class NetworkManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localizationManager: LocalizationManager
) : NetworkManager {
    /**
     * The chain conflates values, drops repeats and delivers a value only after 100 ms with no
     * newer one, so a quick loss and regain collapses into the final type.
     */
    @OptIn(FlowPreview::class)
    override fun observeNetwork(): Flow<NetworkType> = callbackFlow {
        val connectivityManager = context.getSystemService<ConnectivityManager>()
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Handle of the current default network, -1 when there is none
            var activeNetworkHandle = -1L

            override fun onAvailable(network: Network) {
                activeNetworkHandle = network.networkHandle
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                // Capability updates for any network other than the tracked one are ignored.
                if (network.networkHandle == activeNetworkHandle) {
                    trySend(NetworkUtils.getNetworkType(networkCapabilities))
                }
            }

            override fun onLost(network: Network) {
                // A loss counts only for the tracked network: if onAvailable already replaced the
                // handle with a new default, the old network's loss emits nothing.
                if (activeNetworkHandle == network.networkHandle) {
                    activeNetworkHandle = -1L
                    trySend(NetworkType.UNAVAILABLE)
                }
            }
        }

        connectivityManager?.registerDefaultNetworkCallback(callback)
        // Seeds the stream so collectors get a value before any callback fires; if no
        // ConnectivityManager is found, this is the only emission.
        trySend(networkType)

        awaitClose {
            connectivityManager?.unregisterNetworkCallback(callback)
        }
    }
        .conflate()
        .distinctUntilChanged()
        .debounce(100)

    override val networkType: NetworkType get() = NetworkUtils.getNetworkType(context)

    /**
     * Does nothing unless the current reading is UNAVAILABLE, in which case it shows the
     * translated "warning.offline" text as a long toast.
     */
    override fun refresh() {
        if (networkType == NetworkType.UNAVAILABLE) {
            val message = localizationManager.translate("warning.offline")
            val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
            toast.show()
        }
    }
}
