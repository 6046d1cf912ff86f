/*
 * Keeps the last click time in memory for LastClickTimestampDelegate and starts it at 0. The
 * current time comes from SystemClock.uptimeMillis, which counts milliseconds since boot and
 * excludes deep sleep.
 */
package io.syvino.scouting.utils

import android.os.SystemClock
import io.syvino.scouting.listeners.LastClickTimestampDelegate

class LastClickTimestampImpl: LastClickTimestampDelegate {

    private var lastClickTimestamp: Long = 0L

    override fun getCurrentTime(): Long = SystemClock.uptimeMillis()

    override fun getLastClickTimestamp(): Long = lastClickTimestamp

    override fun setLastClickTimestamp(timestamp: Long) {
        this.lastClickTimestamp = timestamp
    }
}
