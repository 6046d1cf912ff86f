package io.syvino.scouting.ui.bottom_sheets

import androidx.fragment.app.Fragment

/**
 * A no-argument function that hands back the same captured fragment each time.
 */
internal class OwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
