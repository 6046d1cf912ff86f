/*
 * Returns the view model store of the owner held in ownerLazy, resolving that owner if not yet
 * done.
 */
package io.syvino.scouting.ui.add_field

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFallbackLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
