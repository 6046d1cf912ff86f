/*
 * Calls the producer once, inline, and returns the ViewModelStoreOwner it gives.
 */
package io.syvino.scouting.ui.note

import androidx.lifecycle.ViewModelStoreOwner

inline fun ownerFromProducerAlt(crossinline ownerProducer: () -> ViewModelStoreOwner) = ownerProducer()
