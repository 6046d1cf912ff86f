/*
 * Renders the full-width button that finishes a drawn field boundary and shows the enclosed area
 * live as points are added. The shared snapshot list of points drives both the button's visibility
 * and the area label, so each change to the points recomposes the button. Tapping it only sets the
 * shared drawing flag to true; whatever observes that flag does the closing. The labels come from
 * the translated strings state, and the area figure is formatted by the fragment's view model.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfMeasurement

import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState

/**
 * Holds state objects shared with the caller; drawingState is the only one this class writes.
 */
class DrawFieldsBoundaryButton(
    private val points: SnapshotStateList<Point>,
    private val fragment: DrawFieldsFragment,
    private val disabledState: State<Boolean>,
    private val stepState: MutableIntState,
    private val drawnPoints: SnapshotStateList<Point>,
    private val drawingState: MutableState<Boolean>,
    private val state: TranslateAddFieldsState
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // With fewer than three points the alpha is 0, so the button is invisible but still takes
        // its 56 dp slot; enabled depends only on disabledState, not on the point count.
        Button(
            // Asks the map to close the drawn points into a polygon.
            onClick = { drawingState.value = true },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .alpha(
                    if (points.size < 3) 0f else 1f
                )
                .padding(
                    start = Padding.Small,
                    end = Padding.Small
                ),
            enabled = !disabledState.value,
            shape = AppShapes.medium,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.blue),
                contentColor = MaterialTheme.colorScheme.background,
                disabledContainerColor = Color(color = 0xFFBDBDBD),
                disabledContentColor = Color.White
            )
        ) {
            // A polygon needs at least three vertices, so below that the area is 0.0 and the label
            // shows formatArea(0.0).
            val area =
                if (points.size < 3) 0.0 else {
                    // The points form the single outer ring of a GeoJSON polygon, and Turf returns
                    // its area in square metres, for example 25,000 for a field later shown as 2.5
                    // ha.
                    TurfMeasurement.area(Polygon.fromLngLats(listOf(points.toList())))
                }
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted column takes all the row width left after padding and centres the
                // title above the area line.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The bold title uses the background colour so it contrasts with the blue
                    // container.
                    Text(
                        text = state.finishFieldsBoundary,
                        color = MaterialTheme.colorScheme.background,
                        style = TextStyle(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // areaText serves as the format pattern, so it needs a placeholder that
                    // accepts formatArea's result; 25,000 m² reaches it as formatArea(2.5).
                    Text(
                        // square metres to hectares
                        text = String.format(
                            state.areaText,
                            fragment.addFieldsViewModel.formatArea(area / 10000.0)
                        ),
                        color = MaterialTheme.colorScheme.background
                    )
                }
            }
        }
    }
}
