/*
 * Resolves creation extras for a lazily supplied ViewModel store owner, preferring an explicit
 * producer when one is given.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasFromLazy(
    private val producer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading owner.value may initialise the lazy; an owner without a default factory falls
        // back to CreationExtras.Empty.
        return producer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
