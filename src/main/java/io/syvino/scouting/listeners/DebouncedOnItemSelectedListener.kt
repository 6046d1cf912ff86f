/*
 * Applies the same time check as the click variant to navigation bar item selection. A delegate
 * shared with other listeners gives them one common window.
 */
package io.syvino.scouting.listeners

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

class DebouncedOnItemSelectedListener(
    private val minimumInterval: Long,
    private val lastClickTimestampDelegate: LastClickTimestampDelegate,
    private val onDebouncedClick: NavigationBarView.OnItemSelectedListener
): NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val currentTimestamp = lastClickTimestampDelegate.getCurrentTime()
        val interval = currentTimestamp - lastClickTimestampDelegate.getLastClickTimestamp()
        val canClick = interval > minimumInterval

        return if (canClick) {
            lastClickTimestampDelegate.setLastClickTimestamp(currentTimestamp)
            onDebouncedClick.onNavigationItemSelected(item)
        } else {
            // Returning false tells the navigation bar not to show the item as selected.
            false
        }
    }
}
