/*
 * Pushes the map state's image into the style's image source, or blanks the source when the state
 * holds no image.
 */
package io.syvino.scouting.ui.field_view

import android.graphics.Bitmap
import android.graphics.Color
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.sources.updateImage
import io.syvino.scouting.ui.viewModels.states.field_details.FieldMapState
import kotlinx.coroutines.CoroutineScope

internal class FieldViewScreenImageUpdate(private val mapState: FieldMapState) :
    suspend (CoroutineScope, MapView) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, mapView: MapView) {
        // If the style has no source with this id, the lookup is null and both branches below
        // leave the map unchanged.
        val source = mapView.mapboxMap.getSourceAs<ImageSource>("image_source")
        // A non-null image in the state is always sent as is, and the blank bitmap is used only
        // when there is none.
        if (mapState.updateImage != null) {
            source?.updateImage(mapState.updateImage)
        } else if (source != null) {
            // A transparent 1x1 image clears the raster
            val bitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.TRANSPARENT)
            source.updateImage(bitmap)
        }
    }
}
