/*
 * Draws a full-width button whose subtitle shows the total area of all drawn polygons in hectares.
 * A click only raises the shared dialog flag, and whoever observes that flag opens the dialog. The
 * polygon list and the flag are snapshot state shared with the drawing screen, so adding or
 * removing a polygon recomposes the button and recomputes the area. The labels come from the
 * translated state, and the fragment's view model formats the number.
 */
package io.syvino.scouting.ui.add_field

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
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
 * Keeps the caller's state objects themselves, so every recomposition reads their current values.
 */
class AnimatedContinueButton(
    private val polygons: SnapshotStateList<List<Point>>,
    private val showDialog: MutableState<Boolean>,
    private val state: TranslateAddFieldsState,
    private val fragment: DrawFieldsFragment
) {
    /**
     * The suppression covers the String.format call on the subtitle, which formats with the
     * device's default locale.
     */
    @SuppressLint("DefaultLocale")
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // With no polygons the button is fully transparent but keeps its 56 dp slot, so the layout
        // does not shift when the first polygon appears; a click only sets the dialog flag and
        // leaves the polygons untouched.
        Button(
            onClick = { showDialog.value = true },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .alpha(if (polygons.size > 0) 1f else 0f)
                .padding(horizontal = Padding.Small),
            shape = AppShapes.medium,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.accent_now)
            )
        ) {
            // Total area of all drawn polygons in square meters
            val area = polygons.takeIf { it.isNotEmpty() }
                ?.fold(0.0) { sum, polygon ->
                    sum + TurfMeasurement.area(Polygon.fromLngLats(listOf(polygon)))
                }
                ?: 0.0

            // Weight 1 lets the text column take all width left over after the 24 dp icon, which
            // stays at the row's end.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // For example, polygons of 12,000 and 13,000 m² sum to 25,000 m². Dividing by
                // 10,000 gives 2.5 ha, which formatArea turns into text for the subtitle's format
                // argument. Each polygon is wrapped as a single outer ring with no holes before
                // Turf measures it.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both texts use the theme's background color drawn over the accent-colored
                    // container.
                    Text(
                        text = state.buttonContinueTitle,
                        color = MaterialTheme.colorScheme.background,
                        style = TextStyle(fontWeight = FontWeight.Bold)
                    )

                    // Square meters to hectares
                    Text(
                        text = state.buttonContinueSubtitle.format(fragment.addFieldsViewModel.formatArea(area / 10_000)),
                        color = MaterialTheme.colorScheme.background
                    )
                }

                // Decorative arrow, so accessibility services get no content description.
                Image(
                    painter = painterResource(R.drawable.ic_skip_next),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
