/*
 * Receives map points from a flow and, for each one, searches the rendered field outlines near
 * that point on screen. It then records the point as a GeoJSON-style centroid.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.MutableState

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate

import io.syvino.scouting.data.database.entity.NoteMapPoint
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesMapState

import kotlinx.coroutines.flow.FlowCollector

internal class MapPointCollector(
    private val mapView: MapView,
    private val centroidState: MutableState<Centroid?>,
    private val fragment: EditNotesFragment,
    private val mapState: AddNotesMapState,
    private val queryState: MutableState<List<NoteMapPoint>>
) : FlowCollector<Point> {
    override suspend fun emit(value: Point) {
        // query the rendered field outlines in a small rectangle around the point
        val pixel = mapView.mapboxMap.pixelForCoordinate(value)
        // ScreenBox has just top left corner and bottom right corner. in pixels
        val box = ScreenBox(
            ScreenCoordinate(pixel.x - 100.0, pixel.y - 100.0),
            ScreenCoordinate(pixel.x + 100.0, pixel.y + 100.0)
        )
        // The box is a 200 px square centred on the point. For example, pixel (300, 400) gives
        // corners (200, 300) and (400, 500).
        val geometry = RenderedQueryGeometry(box)
        // Coordinates go longitude first, then latitude, which is the order GeoJSON uses.
        val centroid = Centroid(
            type = "point",
            coordinates = listOf(value.longitude(), value.latitude())
        )
        // Only the fields-outline layer is searched, and the results arrive in the callback passed
        // as the third argument.
        mapView.mapboxMap.queryRenderedFeatures(
            geometry,
            RenderedQueryOptions(listOf("fields-outline"), null),
            androidx.work.c(fragment, value, mapState, queryState, centroid)
        )
        // The centroid is set without waiting for the query result.
        centroidState.value = centroid
    }
}
