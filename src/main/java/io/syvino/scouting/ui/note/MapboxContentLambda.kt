/*
 * Builds the content of the note editing map: field outlines, optional images, a marker for the
 * chosen point and circles for existing notes. Alongside the drawing it starts map effects that
 * show the bottom sheet, restore the camera when creating a note without a point, flag whether the
 * camera is moving, query features when the point changes and follow the location puck. All inputs
 * come in through the constructor, so the states it reads and writes are owned by the caller.
 */
package io.syvino.scouting.ui.note

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.annotation.ViewAnnotation
import com.mapbox.maps.extension.compose.annotation.generated.CircleAnnotationGroup
import com.mapbox.maps.extension.compose.annotation.generated.CircleAnnotationGroupState
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayer
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions
import com.mapbox.maps.toCameraOptions
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions

import io.syvino.scouting.data.database.entity.NoteMapPoint
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.composables.CustomBottomSheetState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesImageSourceState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesMapState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesScreenState
import io.syvino.scouting.ui.viewModels.states.notes.NoteMode

internal class MapboxContentLambda(
    private val imageSourceState: AddNotesImageSourceState,
    private val fragment: EditNotesFragment,
    private val geoJsonSourceState: GeoJsonSourceState,
    private val imagePoints: ArrayList<Point?>,
    private val screenState: AddNotesScreenState.Success,
    private val noteMode: NoteMode,
    private val point: Point?,
    private val bottomSheetState: CustomBottomSheetState,
    private val pointState: State<Point?>,
    private val mapState: AddNotesMapState,
    private val followState: State<Boolean>,
    private val viewportState: MapViewportState,
    private val cameraState: State<CameraState?>,
    private val selectedPointState: MutableState<Boolean>,
    private val annotationState: State<NoteMode?>,
    private val centroidState: MutableState<Centroid?>,
    private val imageState: MutableState<List<NoteMapPoint>>
) {
    @Composable
    operator fun MapboxMapScope.invoke() {
        // Images are drawn only once their source has loaded successfully.
        if (imageSourceState is AddNotesImageSourceState.Success) {
            fragment.AddNotesScreenWithImages(
                imageSourceState,
                fragment.editNoteViewModel,
                geoJsonSourceState,
                imagePoints
            )
        }
        // This layer id must match the one MapPointCollector queries, or point queries find no
        // outlines.
        LineLayer(
            geoJsonSourceState,
            "fields-outline",
            screenState.addNotesMapState.lineLayerState
        )
        // Any mode other than Create, or Create with a point, only shows the sheet. Create without
        // a point first restores the saved camera.
        if (noteMode !is NoteMode.Create || point != null) {
            LaunchedEffect(Unit) {
                bottomSheetState.show()
            }
        } else {
            MapEffect(Unit) { mapView ->
                cameraState.value?.let { mapView.mapboxMap.setCamera(it.toCameraOptions()) }
                // The flag is set even when no camera was saved and the camera was left unchanged.
                screenState.addNotesMapState.setCameraParamsSet(true)
                bottomSheetState.show()
            }
        }
        // selectedPointState is true while the camera moves and false once the map is idle, and
        // the marker content receives this value.
        MapEffect(Unit) { mapView ->
            mapView.mapboxMap.subscribeCameraChanged { selectedPointState.value = true }
            mapView.mapboxMap.subscribeMapIdle { selectedPointState.value = false }
        }
        // No marker is drawn while the point is null, and this@run is the point itself.
        pointState.value?.run {
            ViewAnnotation(
                options = viewAnnotationOptions {
                    geometry(this@run)
                    val config = ViewAnnotationAnchorConfig.Builder()
                        .anchor(
                            ViewAnnotationAnchor.BOTTOM
                        )
                        .offsetY(-20.0)
                        .build()
                    variableAnchors(listOf(config))
                    allowOverlapWithPuck(true)
                },
            ) {
                val model = annotationState.value
                // Content is shown for every non-null mode except View, so in View mode the
                // annotation stays empty.
                if (model != null && model !is NoteMode.View) {
                    NoteAnnotation(
                        modifier =
                        Modifier
                            .height(80.dp)
                            .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                            .background(Color.Gray),
                        model,
                        screenState.cropAndQualityViewModel,
                        selectedPointState.value
                    )
                }
            }
        }
        // Keyed on Unit, this starts one collection for as long as the map stays in composition,
        // and point changes reach it through pointState.
        MapEffect(Unit) {
            it.queryMapPointsOnChange(
                pointState, centroidState, fragment, mapState, imageState
            )
        }
        // Reading the flag during composition makes the content recompose when it changes. Keying
        // the effect on the flag reruns followPuckWhenEnabled with the new value.
        val followEnabled: Boolean = followState.value
        MapEffect(followEnabled) {
            it.followPuckWhenEnabled(followState)
        }
        // A null camera state or zoom draws no circles. Zoom 10 shows them and zoom 5 does not.
        viewportState.cameraState?.zoom?.run {
            // display the existing notes on the map when it is zoomed in past 8 or the zoom is still 0
            if (this > 8.0 || this == 0.0) {
                // Each existing note becomes a 6 px circle in its own colour with a 3 px white
                // ring.
                CircleAnnotationGroup(
                    annotations = screenState.existNotesList.map {
                        CircleAnnotationOptions()
                            .withPoint(it.noteCentroid.toPoint())
                            .withCircleRadius(6.0)
                            .withCircleColor(it.noteColor)
                            .withCircleStrokeWidth(3.0)
                            .withCircleStrokeColor(Color.White.toArgb())
                    },
                    circleAnnotationGroupState = remember {
                        // remember keeps the same group state across recompositions instead of
                        // creating a new one each time.
                        CircleAnnotationGroupState()
                    },
                )
            }
        }
    }
}
