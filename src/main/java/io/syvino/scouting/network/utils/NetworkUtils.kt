/*
 * Reads connectivity facts from ConnectivityManager: whether Wi-Fi or cellular is available, a
 * coarse network type, the background-data restriction and whether the active network uses a VPN.
 * Each public method gets the system service and the active network's capabilities. When any of
 * these lookups is null, it returns a default: false, UNAVAILABLE or restriction disabled. Below
 * Android Q, the connectivity and type checks also scan all known networks rather than relying
 * only on the active one.
 */
package io.syvino.scouting.network.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import io.syvino.scouting.network.utils.dataWrapper.NetworkType

object NetworkUtils {

    private val TAG = "NetworkManager"

    // Upstream bandwidth in kbps below which a cellular link counts as 2G
    private const val MIN_UPLOAD_SPEED = 600

    /**
     * isConnected(context) uses this overload for both the active network and, below Q, each
     * scanned network.
     */
    private fun isConnected(capabilities: NetworkCapabilities): Boolean {
        return capabilities.hasWifiOrCellular()
    }

    private fun NetworkCapabilities.hasWifiOrCellular(): Boolean {
        val wifiOrCellular = (this.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || this.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        Log.d("NetworkUtils","hasWifiOrCellular: ${wifiOrCellular} \n${this@hasWifiOrCellular}")
        return wifiOrCellular
    }

    fun getNetworkType(capabilities: NetworkCapabilities): NetworkType {
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                // 3g  Cellular_3g
                // 2g  Cellular_2g
                val type = NetworkType.CELLULAR_3G
                // Cellular starts as 3G and drops to 2G under 600 kbps upstream; for example, 400
                // kbps gives CELLULAR_2G and 1000 kbps gives CELLULAR_3G.
                if (type == NetworkType.CELLULAR_3G && capabilities.linkUpstreamBandwidthKbps < MIN_UPLOAD_SPEED) {
                    NetworkType.CELLULAR_2G
                } else type
            }

            // Cellular is checked first, so a network with both transports is reported as
            // cellular.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            else -> NetworkType.UNAVAILABLE
        }
    }

    fun isConnected(context: Context): Boolean {
        val connectivityManager = ContextCompat.getSystemService(
            context,
            ConnectivityManager::class.java
        ) ?: return false

        val currentNetwork = connectivityManager.activeNetwork ?: return false
        val caps = connectivityManager.getNetworkCapabilities(currentNetwork) ?: return false
        // Below Q, the result is true if any known network has Wi-Fi or cellular, even when the
        // active network does not. A null capability set for the active network has already
        // returned false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return connectivityManager.allNetworks
                .asSequence()
                .mapNotNull {
                    connectivityManager.getNetworkCapabilities(it)
                }
                .any {
                    isConnected(it)
                }
        }
        return isConnected(caps)
    }

    fun getNetworkType(context: Context): NetworkType {
        val connectivityManager = ContextCompat.getSystemService(
            context,
            ConnectivityManager::class.java
        ) ?: return NetworkType.UNAVAILABLE

        val currentNetwork = connectivityManager.activeNetwork ?: return NetworkType.UNAVAILABLE

        val caps =
            connectivityManager.getNetworkCapabilities(currentNetwork) ?: return NetworkType.UNAVAILABLE

        // Below Q, the scan runs only when the active network lacks Wi-Fi and cellular. It takes
        // the type of the first matching network, or UNAVAILABLE if none matches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !caps.hasWifiOrCellular()) {
            return connectivityManager.allNetworks
                .asSequence()
                .mapNotNull {
                    connectivityManager.getNetworkCapabilities(it)
                }
                .find {
                    it.hasWifiOrCellular()
                }
                ?.let {
                    getNetworkType(it)
                } ?: NetworkType.UNAVAILABLE
        }
        return getNetworkType(caps)
    }

    fun getRestrictBackgroundStatus(context: Context): Int {
        val connectivityManager =
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        // Without a ConnectivityManager, background restriction is reported as disabled.
        return connectivityManager?.restrictBackgroundStatus
            ?: ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED
    }

    fun hasVpn(context: Context): Boolean {
        val connectivityManager =
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                ?: return false
        val currentNetwork = connectivityManager.activeNetwork ?: return false
        val caps =
            connectivityManager.getNetworkCapabilities(currentNetwork) ?: return false
        // Only the active network is checked, so a VPN on another network is not reported.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
