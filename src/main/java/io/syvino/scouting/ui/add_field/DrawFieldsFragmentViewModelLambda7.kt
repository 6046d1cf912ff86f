/*
 * Delegates to the wrapped owner producer, calling it again on every invocation.
 */
package io.syvino.scouting.ui.add_field

import androidx.lifecycle.ViewModelStoreOwner

internal class DrawFieldsFragmentViewModelLambda7(private val ownerProducer: Function0<ViewModelStoreOwner>) :
        Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
