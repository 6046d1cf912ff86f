/*
 * Produces CreationExtras for ViewModel creation through a fixed chain of fallbacks.
 */
package io.syvino.scouting.ui.add_field

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DrawFieldsFragmentViewModelLambda9(
        private val extrasProducer: Function0<CreationExtras>?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // Producer-supplied extras take priority, but only if the producer is present and its
        // result is non-null.
        if (extras != null) {
            return extras
        }

        val owner = ownerDelegate.value
        // Without them, the owner's default extras are used, or CreationExtras.Empty when the
        // owner does not provide defaults.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
