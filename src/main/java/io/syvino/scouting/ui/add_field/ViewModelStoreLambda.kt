/*
 * Fetches the ViewModelStore from the owner in ownerLazy, initializing that owner on first access.
 */
package io.syvino.scouting.ui.add_field

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
