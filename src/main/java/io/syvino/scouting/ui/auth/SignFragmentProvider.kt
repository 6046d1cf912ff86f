/*
 * Wraps one fragment in a function that always returns it.
 */
package io.syvino.scouting.ui.auth

import androidx.fragment.app.Fragment

class SignFragmentProvider<T : Fragment>(private val fragment : T) : () -> T {
    override fun invoke(): T = fragment
}
