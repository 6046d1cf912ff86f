/*
 * Forwards each invocation to producer; nothing is cached here, so every call asks it again.
 */
package io.syvino.scouting.ui.add_field

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer.invoke()
}
