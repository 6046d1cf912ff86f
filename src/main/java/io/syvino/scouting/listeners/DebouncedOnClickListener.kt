/*
 * Wraps a click listener so that a click is forwarded only when more than minimumInterval has
 * passed since the last forwarded click, as read from the delegate. Other clicks are logged and
 * dropped.
 */
package io.syvino.scouting.listeners

import android.util.Log
import android.view.View

class DebouncedOnClickListener(
    private val minimumInterval: Long,
    private val lastClickTimestampDelegate: LastClickTimestampDelegate,
    private val onDebouncedClick: View.OnClickListener
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimestamp = lastClickTimestampDelegate.getCurrentTime()
        val interval = currentTimestamp - lastClickTimestampDelegate.getLastClickTimestamp()
        // The check is strict: with minimumInterval 500, a last click at 1000 and now at 1500, the
        // interval of 500 is dropped. Only accepted clicks move the timestamp.
        val canClick = interval > minimumInterval

        if (canClick) {
            lastClickTimestampDelegate.setLastClickTimestamp(currentTimestamp)
            onDebouncedClick.onClick(view)
        } else {
            Log.i("onClick for ${view.javaClass.simpleName}",
                "ignored, interval = $interval, minimumInterval = $minimumInterval")
        }
    }
}
