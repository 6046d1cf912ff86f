/*
 * Supplies the clock and stores the last accepted click time for the debounced listeners.
 */
package io.syvino.scouting.listeners

interface LastClickTimestampDelegate {
    fun getCurrentTime(): Long
    fun getLastClickTimestamp(): Long
    fun setLastClickTimestamp(timestamp: Long)
}
