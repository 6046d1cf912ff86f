/*
 * Sets up the map once its style has loaded, writing into the fragment's shared state. It stores
 * the map and a new circle annotation manager on the fragment, then moves the compass down and
 * hides the scale bar. It turns off rotate and multi-finger tap gestures and registers click and
 * long-click listeners that receive the fragment. As its last step, it starts loading map data in
 * the view lifecycle scope.
 */
package io.syvino.scouting.ui.map

import com.mapbox.maps.Style
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.createCircleAnnotationManager
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar
import io.syvino.scouting.extentions.viewLifecycleScope
import kotlinx.coroutines.launch
import java.util.Locale

class MapStyleLoadedListener(val fragment: MapFragment) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        fragment.apply {
            mapboxMap?.localizeLabels(Locale(mapsViewModel.prefManager.selectedLanguageId))

            mapboxMap = binding.mapView.getMapboxMap()

            binding.mapView.compass.updateSettings {
                // Scales the compass's current top margin by four, so a margin of 10 becomes 40.
                marginTop *= 4
            }
            circleAnnotationManager = binding.mapView.annotations.createCircleAnnotationManager()

            binding.mapView.scalebar.enabled = false

            val gesturesManager = binding.mapView.gestures.getGesturesManager()
            // Passing null clears the listener, so these gestures no longer reach the map.
            gesturesManager.setRotateGestureListener(null)
            gesturesManager.setMultiFingerTapGestureListener(null)

            mapboxMap?.addOnMapLongClickListener(MapLongClickListener(fragment))

            mapboxMap?.addOnMapClickListener(MapClickListener(fragment))

            viewLifecycleScope.launch { getMapData() }
        }
    }
}
