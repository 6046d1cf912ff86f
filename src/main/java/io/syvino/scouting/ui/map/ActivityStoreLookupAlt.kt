/*
 * Gives the activity's ViewModelStore on each call, and requireActivity throws while the fragment
 * is detached.
 */
package io.syvino.scouting.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreLookupAlt(val viewBindingFragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        viewBindingFragment.requireActivity().viewModelStore
}
