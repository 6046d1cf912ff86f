/*
 * Pushes loaded bitmaps into the map's existing image sources, one per note image model. A model
 * with no bitmap yet gets a transparent placeholder, so calling this again after more bitmaps load
 * replaces it with the real image.
 */
package io.syvino.scouting.ui.note

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.sources.updateImage
import io.syvino.scouting.datamanager.models.ImageSourceModel

fun EditNotesFragment.updateImageSources(
    mapView: MapView,
    imageSources: List<ImageSourceModel>,
    imageBitmaps: SnapshotStateMap<String, Bitmap>
) {
    imageSources.forEach { imageSourceModel ->
        val imageBitmap = imageBitmaps[imageSourceModel.imageUrl.value.toString().trim()]
        // A null source means the style has no source with this id, and both branches then skip
        // the update.
        val source = mapView.getMapboxMap().getSourceAs<ImageSource>(sourceId = imageSourceModel.sourceId)
        if (imageBitmap != null) {
            source?.let {
                source.updateImage(imageBitmap)
            }
        } else {
            Log.d("EditNoteFragment", "Bitmap still null for ${imageSourceModel.sourceId}, using placeholder")
            source?.let {
                // Transparent 1x1 image shown until the real bitmap is available
                val placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(0) }
                source.updateImage(placeholderBitmap)
            }
        }
    }
}
