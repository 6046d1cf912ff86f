/*
 * Registers map gesture listeners for the draw-fields screen as a disposable effect. A click
 * listener works over the selected and map field lists, and a move listener is tied to the
 * fragment and map view. The returned result unregisters both.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener

class MapViewEffect(
        private val selectedFields: SnapshotStateList<io.syvino.scouting.ui.viewModels.AddFieldItem>,
        private val fragment: DrawFieldsFragment,
        private val mapFields: SnapshotStateList<io.syvino.scouting.ui.viewModels.AddFieldItem>
) : Function2<DisposableEffectScope, MapView, DisposableEffectResult> {
    override fun invoke(effectScope: DisposableEffectScope, mapView: MapView): DisposableEffectResult {
        // Fresh listener instances are made on each run and captured by the result below.
        val listener = DrawFieldClickListener(selectedFields, fragment, mapFields)
        val onMoveListener = DrawFieldMoveListener(fragment, mapView)
        mapView.gestures.addOnMoveListener(onMoveListener)
        mapView.getMapboxMap().addOnMapClickListener(listener)

        return object : DisposableEffectResult {
            // Removes exactly the instances added in this run, so an effect restart or leaving
            // composition leaves no stale listeners on the map.
            override fun dispose() {
                mapView.getMapboxMap().removeOnMapClickListener(listener)
                mapView.gestures.removeOnMoveListener(onMoveListener)
            }
        }
    }
}
