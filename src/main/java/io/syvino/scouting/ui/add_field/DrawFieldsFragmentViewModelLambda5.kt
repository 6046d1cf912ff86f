/*
 * Picks the ViewModel factory used by the draw-fields fragment.
 */
package io.syvino.scouting.ui.add_field

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DrawFieldsFragmentViewModelLambda5(
        private val fragment: Fragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // The owner's default factory is preferred when available. Otherwise it falls back to the
        // fragment's default factory. The lazy owner is resolved when the delegate is first read.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            null
        }
                ?: fragment.defaultViewModelProviderFactory
    }
}
