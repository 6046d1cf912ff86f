/*
 * Wraps a fixed fragment as a function that returns that same instance on every call.
 */
package io.syvino.scouting.ui.add_field

import androidx.fragment.app.Fragment

class FragmentLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
