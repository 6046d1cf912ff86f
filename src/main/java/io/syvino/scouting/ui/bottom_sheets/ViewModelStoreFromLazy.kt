/*
 * Returns the lazily resolved owner's ViewModelStore, initialising the lazy owner on first
 * invocation if needed.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreFromLazy(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
