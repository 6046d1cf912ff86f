/*
 * Chooses creation extras for a view model: the producer's extras if a producer is given, else the
 * owner's default extras when it provides them, else CreationExtras.Empty.
 */
package io.syvino.scouting.ui.note

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

inline fun viewModelCreationExtras(noinline extrasProducer: (() -> CreationExtras)?, owner: Lazy<ViewModelStoreOwner>) = extrasProducer?.invoke()
    ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
    ?: CreationExtras.Empty
