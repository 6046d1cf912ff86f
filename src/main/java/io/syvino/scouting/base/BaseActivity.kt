package io.syvino.scouting.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Functions used by [BaseFragment] to extend itself to the Activity and mange framework elements
 * e.g Bottom navigation style, Snackbar placing
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Attached BaseFragments use these views to place their snackbar, so both must exist once
     * fragments attach.
     */
    abstract val rootView: View
    abstract val bottomNavigation: BottomNavigationView?

    fun snackbarContainer(): View = rootView

    fun snackbarAnchor(): View? = bottomNavigation
}
