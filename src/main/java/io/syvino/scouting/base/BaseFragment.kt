/*
 * Gives screens a host-activity reference, a NavController, LiveData observation tied to the view
 * lifecycle and a no-connectivity Snackbar. onAttach casts the context to BaseActivity and
 * onDetach clears it, so showSnackbar does nothing while the fragment is detached. navController
 * stays null until onViewCreated runs. Subscriptions use viewLifecycleOwner, so subscribe and
 * subscribeNotNull should be called only while the fragment's view exists.
 */
package io.syvino.scouting.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import io.syvino.scouting.R
import io.syvino.scouting.utils.datawrapper.FragmentPropertyWrapper
import io.syvino.scouting.utils.datawrapper.fragmentProperty

/**
 * [BaseFragment] provides framework elements for sub-screens:
 * Snackbar with button, anchored to the bottom navigation
 * Live data subscriptions bound to the view lifecycle
 */

abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    private val propertyDelegate = fragmentProperty()
    val fragmentPropertyWrapper: FragmentPropertyWrapper by propertyDelegate
    protected var baseActivity: BaseActivity? = null
    protected var navController: NavController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws ClassCastException if the hosting activity does not extend
        // BaseActivity.
        baseActivity = context as BaseActivity
    }

    /**
     * Final, so no subclass can skip clearing the activity reference on detach.
     */
    final override fun onDetach() {
        baseActivity = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
    }

    protected fun <T> subscribe(liveData: LiveData<T>, action: (T?) -> Unit) {
        // The observer is removed automatically when the fragment's view is destroyed.
        liveData.observe(viewLifecycleOwner, action)
    }

    // Skips null values, so action only receives present ones
    protected fun <T> subscribeNotNull(liveData: LiveData<T>, action: (T) -> Unit) {
        subscribe(liveData) { if (it != null) action(it) }
    }

    fun showSnackbar() {
        baseActivity?.also {
            Snackbar.make(
                it.rootView,
                it.getString(R.string.no_connectivity),
                Snackbar.LENGTH_LONG
            ).apply {
                // Places the Snackbar above the bottom navigation; a null anchor leaves the
                // default position.
                setAnchorView(it.bottomNavigation)

                setAction(
                    it.getString(R.string.retry)
                ) { }
                show()
            }
        }
    }
}
