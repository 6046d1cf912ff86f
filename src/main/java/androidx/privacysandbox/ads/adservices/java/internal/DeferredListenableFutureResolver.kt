/*
 * Adapts a coroutine Deferred to a future built by CallbackToFutureAdapter; attachCompleter
 * registers AsListenableFutureCompletion, built from the completer and the Deferred, to run once
 * the Deferred completes, and returns a label for the future.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred

/**
 * Completes the future's completer once the [Deferred] completes.
 *
 * @suppress
 */
public class DeferredListenableFutureResolver(
    private val deferred: Deferred<*>
) : CallbackToFutureAdapter.Resolver<Any?> {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        deferred.invokeOnCompletion(AsListenableFutureCompletion(completer, deferred))

        // CallbackToFutureAdapter uses this returned object only as a debug description in the
        // future's toString.
        return "Deferred.asListenableFuture"
    }
}
