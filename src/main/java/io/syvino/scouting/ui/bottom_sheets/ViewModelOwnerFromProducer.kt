/*
 * Calls the wrapped producer each time it is invoked, returning whatever ViewModelStoreOwner the
 * producer yields.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerFromProducer(private val producer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = producer()
}
