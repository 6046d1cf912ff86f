/*
 * Picks the ViewModel factory used by the draw-fields fragment.
 */
package io.syvino.scouting.ui.add_field

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DrawFieldsFragmentViewModelLambda10(
        private val fragment: Fragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // The owner's default factory wins when the owner offers one. Otherwise the fragment's own
        // default factory is used. Reading the lazy delegate resolves the owner on first use.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            null
        }
                ?: fragment.defaultViewModelProviderFactory
    }
}
