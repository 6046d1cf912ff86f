/*
 * Decides whether the current connection may be used: only WIFI and CELLULAR_3G pass
 * requireTypeForCall and isAllowedForLoading, and only they map to a transport number.
 */
package io.syvino.scouting.network.utils.dataWrapper

import io.syvino.scouting.exceptions.CodedException

enum class NetworkType {
  WIFI,
  CELLULAR_3G,
  CELLULAR_2G,
  UNAVAILABLE;

  @Throws(CodedException::class)
  fun requireTypeForCall(): NetworkType =
      when (this) {
        WIFI,
        CELLULAR_3G -> this
        // The two rejected states throw different CodedException codes, so a caller can tell 2G
        // apart from no connection.
        CELLULAR_2G -> throw CodedException(26009)
        UNAVAILABLE -> throw CodedException(26010)
      }

  fun isAllowedForLoading(): Boolean =
      when (this) {
        WIFI,
        CELLULAR_3G -> true
        else -> false
      }

  fun toTransportNetworkType(): Int =
      when (this) {
        WIFI -> 0
        CELLULAR_3G -> 1
        else -> throw IllegalArgumentException("Cannot make call with network $this")
      }

  /**
   * 2G still counts as connected here, although calls reject it.
   */
  val isConnected: Boolean
    get() = this != UNAVAILABLE
}
