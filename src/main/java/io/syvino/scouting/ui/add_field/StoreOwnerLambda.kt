package io.syvino.scouting.ui.add_field

import androidx.lifecycle.ViewModelStoreOwner

/** Provider wrapper that casts the producer's result to a [ViewModelStoreOwner]. */
class StoreOwnerLambda(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    /**
     * Throws ClassCastException if the provider returns anything but a ViewModelStoreOwner.
     */
    override operator fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
