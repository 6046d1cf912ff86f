/*
 * Returns the hosting activity's ViewModelStore, so ViewModels resolved through it are kept with
 * the activity rather than the fragment.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
