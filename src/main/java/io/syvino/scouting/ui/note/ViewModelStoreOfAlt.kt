/*
 * Resolves the lazy owner, creating it on first access, and returns its ViewModelStore.
 */
package io.syvino.scouting.ui.note

import androidx.lifecycle.ViewModelStoreOwner

inline fun viewModelStoreOfAlt(owner: Lazy<ViewModelStoreOwner>) = owner.value.viewModelStore
