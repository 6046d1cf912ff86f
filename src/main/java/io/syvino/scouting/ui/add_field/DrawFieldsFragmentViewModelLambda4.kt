/*
 * Supplies CreationExtras for building a ViewModel, falling back in a fixed order.
 */
package io.syvino.scouting.ui.add_field

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DrawFieldsFragmentViewModelLambda4(
        private val extrasProducer: Function0<CreationExtras>?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // Extras from the producer are used when the producer exists and returns non-null.
        if (extras != null) {
            return extras
        }

        val owner = ownerDelegate.value
        // Otherwise the owner's default extras are used, or CreationExtras.Empty when the owner
        // has no defaults.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
