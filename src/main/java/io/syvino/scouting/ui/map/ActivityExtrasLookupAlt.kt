/*
 * Returns creation extras from the optional provider, and falls back to the fragment's activity
 * defaults only when no provider is passed.
 */
package io.syvino.scouting.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasLookupAlt(
    private val provider: (() -> CreationExtras)?,
    private val viewBindingFragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        provider?.invoke() ?: viewBindingFragment.requireActivity().defaultViewModelCreationExtras
}
