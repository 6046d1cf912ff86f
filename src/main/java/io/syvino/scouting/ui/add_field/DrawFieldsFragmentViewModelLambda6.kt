/*
 * Returns the fragment passed at construction, unchanged, whenever invoked.
 */
package io.syvino.scouting.ui.add_field

import androidx.fragment.app.Fragment

internal class DrawFieldsFragmentViewModelLambda6(private val fragment: Fragment) :
        Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
