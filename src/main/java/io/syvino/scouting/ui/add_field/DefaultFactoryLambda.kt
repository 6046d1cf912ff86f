/*
 * Supplies the ViewModel factory by resolving the lazy store owner and using its default factory
 * when the owner provides one, or else the fragment's own default factory.
 */
package io.syvino.scouting.ui.add_field

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/** Helper for providing the default [ViewModelProvider] factory. */
class DefaultFactoryLambda(private val fragment: Fragment, private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading value here resolves the lazy owner only when a factory is actually requested.
        val owner = lazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
