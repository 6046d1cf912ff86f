/*
 * Interface exposing default and IO coroutine dispatchers, so callers take them from here rather
 * than from Dispatchers.
 */
package io.syvino.scouting.utils

import kotlinx.coroutines.CoroutineDispatcher

interface DispatchersWrapper {
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
}
