/*
 * Produces CreationExtras for view model creation, and a supplied function's result takes
 * priority.
 */
package io.syvino.scouting.ui.auth

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class SignViewModelExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val defaultFactory = function?.invoke()
        if (defaultFactory != null) return defaultFactory
        // The lazy owner is only resolved when no function was given; owners without a default
        // factory yield CreationExtras.Empty.
        val owner = lazyOwner.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
