/*
 * Chooses the ViewModel factory for a lazily supplied owner.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FactoryFromLazy(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Owners implementing HasDefaultViewModelProviderFactory supply their own factory; any
        // other owner falls back to the fragment's default factory. Reading owner.value
        // initialises the lazy.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
