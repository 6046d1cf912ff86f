/*
 * Keeps window chrome in step with navigation: on each destination change it shows or hides the
 * activity's bottom navigation and picks the status bar icon contrast. Both choices depend only on
 * whether the destination id is in one of the two sets passed in. The activity's firstLaunch flag
 * is read and written here as the last applied bottom bar visibility.
 */
package io.syvino.scouting.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavVisibilityListener(
    private val bottomBarHiddenIds: Set<Int>,
    private val activity: MainActivity,
    private val lightStatusIds: Set<Int>
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // hide nav when focused fragment is one of hidden ones
        val bottomBarVisible = destination.id !in bottomBarHiddenIds
        // firstLaunch holds the last applied visibility, so the bar is only touched when the value
        // flips; moving between two hidden destinations changes nothing.
        if (activity.firstLaunch != bottomBarVisible) {
            activity.firstLaunch = bottomBarVisible
            // A hidden bar is also shifted down by its own height, moving it fully out of its
            // slot.
            val toValue = if (bottomBarVisible) 0f else activity.binding.bottomNavigation.height.toFloat()
            activity.binding.bottomNavigation.isVisible = bottomBarVisible
            activity.binding.bottomNavigation.translationY = toValue
        }

        // destinations in lightStatusIds get light status bar icons on a dark bar
        val lightStatusBar = destination.id in lightStatusIds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window?.insetsController?.let {
                // Passing 0 clears the light-status flag, which gives light icons; the mask limits
                // the change to that one flag.
                it.setSystemBarsAppearance(
                    if (lightStatusBar) 0 else APPEARANCE_LIGHT_STATUS_BARS,
                    APPEARANCE_LIGHT_STATUS_BARS
                )
                activity.window?.statusBarColor = Color.TRANSPARENT
            }
        } else {
            val navColor = if (lightStatusBar) Color.BLACK else Color.WHITE
            activity.window?.statusBarColor = navColor
            activity.window?.decorView?.apply {
                @Suppress("DEPRECATION")
                systemUiVisibility =
                    if (lightStatusBar) {
                        systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    } else {
                        systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
            }
        }
    }
}
