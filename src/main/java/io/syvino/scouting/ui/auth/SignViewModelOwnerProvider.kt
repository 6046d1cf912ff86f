/*
 * Turns a producer into a ViewModelStoreOwner supplier by casting its result; non-owners throw
 * ClassCastException.
 */
package io.syvino.scouting.ui.auth

import androidx.lifecycle.ViewModelStoreOwner

class SignViewModelOwnerProvider<T : Any>(
    private val producer: () -> T,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return producer() as ViewModelStoreOwner
    }
}
