/*
 * Looks up the host activity's default ViewModel factory on every call, so calling it before
 * attachment throws IllegalStateException.
 */
package io.syvino.scouting.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryLookupAlt(val viewBindingFragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        viewBindingFragment.requireActivity().defaultViewModelProviderFactory
}
