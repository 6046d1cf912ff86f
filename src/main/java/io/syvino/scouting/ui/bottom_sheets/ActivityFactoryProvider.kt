/*
 * Returns the hosting activity's default ViewModel factory, looked up on each call;
 * requireActivity() throws while the fragment is detached.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
