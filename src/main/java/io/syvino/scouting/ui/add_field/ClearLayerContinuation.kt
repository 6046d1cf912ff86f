/*
 * Continuation object for the fragment's suspending clearLayer, which holds its resume result,
 * state label, and the mapView and layerState saved across suspension points.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import com.mapbox.maps.MapView
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ClearLayerContinuation(
    val fragment: AddFieldsFragment,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var mapView: MapView? = null
    var layerState: MutableState<*>? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // On resumption it re-enters clearLayer with null arguments and this object, whose fields
        // carry the saved state.
        return fragment.clearLayer(null, null, this)
    }
}
