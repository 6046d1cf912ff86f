package io.syvino.scouting.ui.note

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves the `by viewModels()` CreationExtras: the extras of [extrasProducer] when it gives any, otherwise the owner's `defaultViewModelCreationExtras`, or empty extras when the owner has no default factory.
 */
class EditNotesFragmentExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A non-null producer wins, and ownerLazy is then never resolved.
        extrasProducer?.invoke()?.let { return it }

        val owner = ownerLazy.value

        // Owners without a default factory get CreationExtras.Empty instead of failing.
        val extras = (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        return extras
    }

}
