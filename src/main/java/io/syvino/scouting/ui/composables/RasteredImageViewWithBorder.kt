/*
 * Wraps GeoJsonImageWithBorder with a remembered border render mode built from the current URL and
 * GeoJSON, and rebuilds that mode whenever either input changes.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import io.syvino.scouting.ui.viewModels.states.GeoJsonRenderMode
import org.json.JSONObject

@Composable
fun RasteredImageViewWithBorder(ndviUrl: String, geoJsonObject: JSONObject) {
    val currentNdviUrl = rememberUpdatedState(ndviUrl)
    val currentGeoJsonJson = rememberUpdatedState(geoJsonObject.toString())
    val ndviBorderUrlMode = remember {
        mutableStateOf(
            GeoJsonRenderMode.RenderBorderMode(
                geoJsonObject,
                currentNdviUrl.value
            )
        )
    }

    // Keys on the GeoJSON's string form because JSONObject compares by identity, so a new object
    // with equal content does not restart the effect. The value set in remember covers the first
    // frame, before the effect runs.
    LaunchedEffect(currentNdviUrl.value, currentGeoJsonJson.value) {
        ndviBorderUrlMode.value = GeoJsonRenderMode.RenderBorderMode(
            geoJsonObject,
            currentNdviUrl.value
        )
    }

    GeoJsonImageWithBorder(ndviBorderUrlMode.value)
}
