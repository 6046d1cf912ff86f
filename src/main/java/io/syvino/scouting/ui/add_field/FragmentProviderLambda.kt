/*
 * Returns the same fragment instance on every invocation, for use as a producer.
 */
package io.syvino.scouting.ui.add_field

import androidx.fragment.app.Fragment

/** Provider for fragments. */
class FragmentProviderLambda(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
