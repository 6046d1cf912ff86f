/*
 * Always returns the captured fragment itself, as a no-argument function.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.fragment.app.Fragment

internal class FragmentViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
