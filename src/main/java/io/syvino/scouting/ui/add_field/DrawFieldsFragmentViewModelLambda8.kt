/*
 * Returns the ViewModelStore of the owner held in the lazy delegate, resolving that owner on first
 * access.
 */
package io.syvino.scouting.ui.add_field

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class DrawFieldsFragmentViewModelLambda8(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
        Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value
                .viewModelStore
    }
}
