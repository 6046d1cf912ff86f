/*
 * Gathers unrelated two-argument lambdas into one Function2 chosen by type, holding no state: an
 * experiment-seen logger, comparison operators forwarded to GBConditionEvaluator, value selectors
 * for UI state items, and fold steps over coroutine context elements. Each branch casts its
 * arguments to fixed types, so calling a branch with other types throws ClassCastException.
 */
package app.functions

import android.util.Log
import com.sdk.growthbook.evaluators.GBConditionEvaluator
import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult
import io.syvino.scouting.ui.composables.ImageViewerState
import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState
import io.syvino.scouting.ui.viewModels.states.notes.NoteItemExtendedState
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector

class BranchingFunction2(
    val type: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p0: Any?,
        p1: Any?,
    ): Any? =
        when (type) {
            0 -> {
                val experiment = p0 as GBExperiment
                val result = p1 as GBExperimentResult
                // Logs at debug level under tag GB and returns Unit.
                Log.d("GB", "Seen experiment: ${experiment.key} -> variation ${result.variationId}")
                Unit
            }

            1 -> GBConditionEvaluator.f(p0 as String, p1 as String)
            2 -> GBConditionEvaluator.a(p0 as Double?, p1 as Double?)
            3 -> GBConditionEvaluator.e(p0 as String, p1 as String)
            4 -> GBConditionEvaluator.h(p0 as Double?, p1 as Double?)
            5 -> GBConditionEvaluator.b(p0 as String, p1 as String)
            6 -> GBConditionEvaluator.g(p0 as Double?, p1 as Double?)
            7 -> GBConditionEvaluator.d(p0 as String, p1 as String)
            8 -> GBConditionEvaluator.c(p0 as Double?, p1 as Double?)
            // Branches 9 to 12 ignore p0 and derive their value from p1 alone.
            9 -> (p1 as CreateFieldsDateState).fieldUUID
            // Returns both scales as a list in min, max order.
            10 -> listOf((p1 as ImageViewerState).minScale, p1.maxScale)
            11 -> (p1 as IssueItemState).issueUuid
            12 -> (p1 as NoteItemExtendedState).noteUuid
            13 ->
                (p0 as String).let {
                    val element = p1 as CoroutineContext.Element
                    // A fold step building a comma-separated list: starting from "" with elements
                    // A then B gives "A" and then "A, B".
                    if (it.isEmpty()) element.toString() else "$it, $element"
                }

            14 ->
                (p0 as CoroutineContext).run {
                    val element = p1 as CoroutineContext.Element
                    // Any element with the same key is removed first, so the new element replaces
                    // it rather than appearing twice.
                    var removed = minusKey(element.key)
                    if (removed === EmptyCoroutineContext) {
                        element
                    } else {
                        // A ContinuationInterceptor, if present, is taken out and put back as the
                        // outermost entry, so it stays last after every addition.
                        val interceptor = removed[ContinuationInterceptor]
                        if (interceptor == null) {
                            CombinedContext(removed, element)
                        } else {
                            removed = removed.minusKey(ContinuationInterceptor)
                            if (removed === EmptyCoroutineContext) {
                                CombinedContext(element, interceptor)
                            } else {
                                CombinedContext(CombinedContext(removed, element), interceptor)
                            }
                        }
                    }
                }

            // Branches 15 to the end pass both arguments unchanged to library helpers.
            15 -> CoroutineContextKt.c(p0 as Boolean, p1 as CoroutineContext.Element)
            16 -> CoroutineContextKt.b(p0 as CoroutineContext, p1 as CoroutineContext.Element)
            17 -> ConcurrentWeakMap.a(p0, p1)
            18 -> ConcurrentWeakMap.b(p0, p1)
            else -> SafeCollector.a(p0 as Int, p1 as CoroutineContext.Element)
        }
}
