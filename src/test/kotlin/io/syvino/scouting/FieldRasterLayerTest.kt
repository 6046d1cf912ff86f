package io.syvino.scouting

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import io.syvino.scouting.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldRasterLayerTest : MapWithAFieldTest() {

    private val MainActivity.fieldSheet get() = mapFragment!!.childFragmentManager.findFragmentByTag("FieldViewBottomSheet")!!

    private fun View.mapView(): MapView? =
        this as? MapView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.mapView() }

    /** The colour of the raster image on the field sheet's map (the server paints each image in one colour). */
    private fun MainActivity.rasterColor(): Int? = fieldSheet.view?.mapView()?.mapboxMap
        ?.getSourceAs<ImageSource>("image_source")?.image?.takeIf { it.width > 1 }?.getPixel(0, 0)

    /** The NDVI image of a scene: the server shades it by the scene's mean NDVI, from red (0) to green (1). */
    private fun ndviShade(avg: Double) = java.awt.Color.getHSBColor((avg / 3).toFloat(), 0.7f, 0.7f).rgb

    @Test
    fun theDateAndTheLayerPickedOnTheFieldSheetChooseItsImageAndTheLayerIsKept() {
        // Every scene is clear, so the sheet shows the latest one's image.
        server.state.sceneCleanPercent = 95.0
        openFieldSheet(compose, field, "North block").use { scenario ->
            scenario.await(compose) { metas().size > 1 && it.rasterColor() == ndviShade(metas().maxBy { m -> m.date }.ndviAvg) }
            // The card of an earlier date (of another mean) shows that date's image.
            val latest = metas().maxBy { it.date }
            val earlier = metas().first { it.ndviAvg != latest.ndviAvg }
            compose.onNodeWithText(cardDate(earlier)).performClick()
            scenario.await(compose) { it.rasterColor() == ndviShade(earlier.ndviAvg) }

            // The sheet's layer button, beside the field's name (the map's own is under the sheet).
            compose.onNode(hasText("Vegetation") and hasAnySibling(hasText("North block"))).performClick()
            scenario.await(compose) { it.fieldSheet.sheet("LayerBottomSheet")?.row("Satellite")?.isShown == true }
            scenario.onActivity { it.fieldSheet.sheet("LayerBottomSheet")!!.row("Satellite").tap() }
            scenario.await(compose) { it.rasterColor() == SATELLITE && compose.shown("Satellite") }
            assertEquals("SATELLITE_IMAGE", app.prefManager.preferences.getString("SELECTED_RASTER_LAYER_FILTER_ID", null))
        }
    }

    @Test
    fun theFieldSheetsLayerSheetStaysOnTheImageLayersWhenTheActivityIsRecreated() {
        openFieldSheet(compose, field, "North block").use { scenario ->
            compose.onNode(hasText("Vegetation") and hasAnySibling(hasText("North block"))).performClick()
            scenario.await(compose) { it.fieldSheet.sheet("LayerBottomSheet")?.row("Satellite")?.isShown == true }
            // A rotation: the system builds the open sheets again.
            scenario.recreate()
            scenario.await(compose) { runCatching { it.fieldSheet.sheet("LayerBottomSheet")!!.row("Satellite") }.getOrNull()?.isShown == true }
            scenario.onActivity { it.fieldSheet.sheet("LayerBottomSheet")!!.row("Satellite").tap() }
            scenario.await(compose) { app.prefManager.preferences.getString("SELECTED_RASTER_LAYER_FILTER_ID", null) == "SATELLITE_IMAGE" }
        }
    }

    private companion object {
        const val SATELLITE = 0xFF8D6E63.toInt()
    }
}
