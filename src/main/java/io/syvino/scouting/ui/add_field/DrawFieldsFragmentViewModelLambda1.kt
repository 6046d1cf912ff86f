/*
 * Hands back the fragment it was built with, unchanged, on every call.
 */
package io.syvino.scouting.ui.add_field

import androidx.fragment.app.Fragment

internal class DrawFieldsFragmentViewModelLambda1(private val fragment: Fragment) :
        Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
