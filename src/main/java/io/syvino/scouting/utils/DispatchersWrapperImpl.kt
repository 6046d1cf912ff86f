/*
 * Implements DispatchersWrapper with kotlinx Dispatchers.Default and Dispatchers.IO and can be
 * constructed through javax.inject. Dispatchers.Main is held in a private field, but the interface
 * does not expose it.
 */
package io.syvino.scouting.utils

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatchersWrapperImpl @Inject constructor() : DispatchersWrapper {
    private val defaultDispatcher = Dispatchers.Default

    private val ioDispatcher = Dispatchers.IO

    private val mainDispatcher = Dispatchers.Main

    override val default: CoroutineDispatcher
        get() = defaultDispatcher

    override val io: CoroutineDispatcher
        get() = ioDispatcher
}
