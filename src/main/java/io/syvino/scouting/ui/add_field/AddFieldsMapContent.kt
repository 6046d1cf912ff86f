/*
 * Map-scope composable that wires the add-fields Mapbox content to fragment callbacks. A first
 * MapEffect lets the fragment set hasLayers, and only once that is true are the fill, outline and
 * text layers added, all drawing from the same fieldsSource with styles from the success state.
 * Whenever the observed map state changes, its value is pushed into that source. The remaining
 * effects pass mutable states for camera center, zoom, selected point, selected field, draft and
 * drawing to fragment methods, and each effect reruns only when its key changes.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.compose.DisposableMapEffect
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.compose.style.layers.generated.FillLayer
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayer
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState

class AddFieldsMapContent(
    private val fragment: AddFieldsFragment,
    private val successState: AddFieldsScreenState.Success,
    private val fieldsSource: GeoJsonSourceState,
    private val mapState: State<Map<*, *>>,
    private val mapEffectState: MutableState<Any?>,
    private val zoom: MutableDoubleState,
    private val selectedFieldState: MutableState<Any?>,
    private val fieldFeatures: FeatureCollection,
    private val centerLatitude: MutableDoubleState,
    private val centerLongitude: MutableDoubleState,
    private val centerZoom: MutableDoubleState,
    private val selectedPointState: MutableState<Any?>,
    private val draftState: MutableState<Any?>,
    private val drawState: MutableState<Any?>,
) : @Composable MapboxMapScope.() -> Unit
{
    @Composable
    override operator fun invoke(map: MapboxMapScope) {
        // Remembered across recompositions, so the layers stay once the fragment flips it; it
        // starts false, so no layers are drawn on the first composition.
        val hasLayers = remember { mutableStateOf(false) }
        with(map) {
            // Keyed on Unit, so it runs once per entry into composition, and the fragment decides
            // when hasLayers becomes true.
            MapEffect(Unit) { mapView ->
                with (fragment) {
                    onMapEffect(successState, hasLayers)
                }
            }
            if (hasLayers.value) {
                FillLayer(
                    sourceState = fieldsSource,
                    layerId = "fields-fill",
                    fillLayerState = successState.fieldMapState.fillLayerState
                )
                LineLayer(
                    sourceState = fieldsSource,
                    layerId = "fields-outline",
                    lineLayerState = successState.fieldMapState.laneLayerState
                )
                SymbolLayer(
                    sourceState = fieldsSource,
                    layerId = "text-layer",
                    symbolLayerState = successState.fieldMapState.symbolLayerState
                )
            }
            // Restarts whenever the map state's value changes, so the source receives the latest
            // data.
            LaunchedEffect(mapState.value) {
                fieldsSource.setData(mapState.value)
            }

            val currentMapView = mapEffectState.value
            // Keyed on the current value, so this effect reruns whenever mapEffectState is
            // replaced.
            MapEffect(currentMapView) { mapView ->
                with(fragment) {
                    onMapEffect(mapEffectState)
                }
            }
            MapEffect(Unit) { mapView ->
                with(fragment) {
                    onZoomEffect(centerLatitude, centerLongitude, centerZoom)
                }
            }
            MapEffect(Unit) { mapView ->
                with(fragment) {
                    onCenterEffect(selectedPointState, centerLatitude)
                }
            }
            // Reruns each time the zoom value changes; for example, going from 14.0 to 15.0
            // relaunches onZoomChanged.
            MapEffect(zoom.doubleValue) { mapView ->
                with(fragment) {
                    onZoomChanged(zoom)
                }
            }
            DisposableMapEffect(Unit) { mapView ->
                with(fragment) {
                    onDispose()
                }
            }
            // Keyed on the selected field, so picking another field reruns onFieldEffect with the
            // draft, draw state and field features.
            MapEffect(selectedFieldState.value) { mapView ->
                with(fragment) {
                    onFieldEffect(draftState, selectedFieldState, drawState, fieldFeatures)
                }
            }
        }
    }
}
