/*
 * Supplies the ViewModelStore of a lazily resolved owner; each call reads lazy.value, which
 * creates the owner on first use.
 */
package io.syvino.scouting.ui.auth

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class SignViewModelStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
