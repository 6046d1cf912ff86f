/*
 * Returns the owner's default view model factory if the owner offers one, else the fragment's own
 * default factory.
 */
package io.syvino.scouting.ui.note

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

inline fun viewModelFactoryOfTenth(fragment: Fragment, owner: Lazy<ViewModelStoreOwner>) = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    ?: fragment.defaultViewModelProviderFactory
