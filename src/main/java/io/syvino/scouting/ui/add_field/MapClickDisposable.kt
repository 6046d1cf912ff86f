/*
 * Lets a DisposableEffect unregister its map click listener when the effect is disposed.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.DisposableEffectResult
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener

class MapClickDisposable(
    private val mapView: MapView,
    private val clickListener: OnMapClickListener
) : DisposableEffectResult {
    override fun dispose() {
        mapView.mapboxMap.removeOnMapClickListener(clickListener)
    }
}
