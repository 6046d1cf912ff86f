/*
 * Yields the ViewModelStore of the lazily resolved owner. The owner is created on the first read
 * of the delegate.
 */
package io.syvino.scouting.ui.add_field

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class DrawFieldsFragmentViewModelLambda3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
        Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value
                .viewModelStore
    }
}
