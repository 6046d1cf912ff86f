package io.syvino.scouting.base

import io.syvino.scouting.utils.DispatchersWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * execute catches every Throwable, coroutine cancellation included, so callers see any failure
 * only as a failed Result.
 */
abstract class BaseDataManager(val dispatchers: DispatchersWrapper) {
    /**
     * Runs [function] on [dispatcher] and wraps its outcome, including any thrown exception, in a [Result].
     */
    suspend fun <T> execute(
        dispatcher: CoroutineDispatcher,
        function: suspend () -> T
    ): Result<T> = withContext(dispatcher) { kotlin.runCatching { function() } }
}
