// Stand-in for the Mapbox Maps SDK v11 (no rendering): the MapboxMap composable and map effects.
package com.mapbox.maps.extension.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.maps.plugin.gestures.gestures
import kotlinx.coroutines.CoroutineScope

/** Marks composables that belong inside MapboxMap's content. */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FILE,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.TYPE,
    AnnotationTarget.TYPE_PARAMETER,
)
annotation class MapboxMapComposable

class MapboxMapScope internal constructor()

/** The MapView behind the MapboxMap being composed. */
internal val LocalMapView = staticCompositionLocalOf<MapView> { error("Only inside MapboxMap content") }

private val mapboxMapScope = MapboxMapScope()
private val scaleBarScope = MapScaleBarScope()
private val logoScope = MapLogoScope()

/**
 * A Box in the placeholder colour around a MapView (so a test finds the view in the view tree).
 * It loads the style, binds the viewport and map states to the view's MapboxMap and composes
 * content, whose layers, sources, annotations and effects act on that MapboxMap.
 */
@Composable
fun MapboxMap(
    modifier: Modifier = Modifier,
    scaleBar: @Composable MapScaleBarScope.() -> Unit = { ScaleBar() },
    logo: @Composable MapLogoScope.() -> Unit = { Logo() },
    mapViewportState: MapViewportState = rememberMapViewportState(),
    mapState: MapState = rememberMapState(),
    style: @Composable () -> Unit = { MapStyle(Style.STANDARD) },
    content: (@Composable @MapboxMapComposable MapboxMapScope.() -> Unit)? = null,
) {
    val context = LocalContext.current
    val mapView = remember { MapView(context) }
    DisposableEffect(mapView, mapViewportState) {
        mapViewportState.attach(mapView.mapboxMap)
        onDispose { mapViewportState.detach(mapView.mapboxMap) }
    }
    LaunchedEffect(mapView, mapState) {
        snapshotFlow { mapState.gesturesSettings }.collect { mapView.gestures.applySettings(it) }
    }
    Box(modifier.background(Color(MapView.PLACEHOLDER_COLOR))) {
        AndroidView(factory = { mapView }, modifier = Modifier.matchParentSize())
        CompositionLocalProvider(LocalMapView provides mapView) {
            style()
            if (content != null) mapboxMapScope.content()
        }
        scaleBarScope.scaleBar()
        logoScope.logo()
    }
}

/** Runs block with the MapView whenever key1 changes. */
@Composable
@MapboxMapComposable
fun MapEffect(key1: Any?, block: suspend CoroutineScope.(MapView) -> Unit) {
    val mapView = LocalMapView.current
    LaunchedEffect(key1) { block(mapView) }
}

/** Like MapEffect, with a result that is disposed when key1 changes or the effect leaves. */
@Composable
@MapboxMapComposable
fun DisposableMapEffect(key1: Any?, block: DisposableEffectScope.(MapView) -> DisposableEffectResult) {
    val mapView = LocalMapView.current
    DisposableEffect(key1) { block(mapView) }
}
