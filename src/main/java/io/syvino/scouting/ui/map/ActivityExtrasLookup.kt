/*
 * Supplies ViewModel creation extras: the provider's result when one is given, otherwise the host
 * activity's defaults, which needs an attached fragment.
 */
package io.syvino.scouting.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasLookup(
    private val provider: (() -> CreationExtras)?,
    private val viewBindingFragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        provider?.invoke() ?: viewBindingFragment.requireActivity().defaultViewModelCreationExtras
}
