/*
 * Refreshes per-field raster images on the map style from a uuid-to-bitmap map. For each entry it
 * looks up the style's "image_source_<uuid>" image source. It acts only when that source exists,
 * the view model reports the raster layer active and the bitmap is present. In that case it swaps
 * in the image, waits, removes that uuid's loading layers and old text layer, and then adds a
 * label symbol layer over "geojson-source" if the fragment holds a label expression.
 */
package io.syvino.scouting.ui.map

import android.graphics.Bitmap
import android.graphics.Color
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.updateImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ImageLayerCollector(private val fragment: MapFragment) : FlowCollector<Map<String, Bitmap?>> {
    override suspend fun emit(images: Map<String, Bitmap?>) {
        updateImagesAndLayers(images)
    }

    private suspend fun updateImagesAndLayers(images: Map<String, Bitmap?>) {
        // Each entry's exceptions are caught inside the loop, so one failing entry does not stop
        // later ones.
        images.entries.forEach { (uuid, bitmap) ->
            val source = fragment.mapboxMap?.getStyle()
                ?.getSource("image_source_$uuid") as? ImageSource
            try {
                // This is the id of the text layer being rebuilt; the layer reads its data from
                // "geojson-source".
                val sourceId = "text_layer_$uuid"
                // Entries with a null bitmap or a missing source, and every entry while the raster
                // layer is inactive, are skipped and their layers are left as they are.
                if (source != null && fragment.mapsViewModel.isRasterLayerActive() && bitmap != null) {
                    source.updateImage(bitmap)
                    // Suspends for 100 ms after the image swap, before any layers change.
                    delay(100L)

                    try {
                        // Remove only layers for this uuid, not others
                        fragment.mapboxMap?.getStyle()?.removeStyleLayer("loading_fill_layer_$uuid")
                        fragment.mapboxMap?.getStyle()?.removeStyleLayer("loading_text_layer_$uuid")
                        // Because the old text layer is removed first, the getLayer check below
                        // normally finds nothing, and the layer is added again with the current
                        // expression.
                        fragment.mapboxMap?.getStyle()?.removeStyleLayer("text_layer_$uuid")

                        val circleColorExpression = fragment.circleColorExpression
                        // With no label expression, the loading layers are still removed but no
                        // text layer is added.
                        if (circleColorExpression != null) {
                            // The filter keeps only features whose uuid property equals this
                            // entry's key, so key "a1" labels just the feature with uuid "a1".
                            val textLayer = SymbolLayer(sourceId, "geojson-source")
                                .filter(Expression.eq(Expression.get("uuid"), Expression.literal(uuid)))
                                .textField(circleColorExpression)
                                .textSize(12.0)
                                .textColor(Color.WHITE)
                                .textHaloColor(Color.BLACK)
                                .textHaloWidth(1.3)
                                .iconAllowOverlap(true)
                                .textJustify(TextJustify.AUTO)
                                .textAnchor(TextAnchor.TOP)

                            if (fragment.mapboxMap?.getStyle()?.getLayer(sourceId) == null) {
                                fragment.mapboxMap?.getStyle()?.addLayer(textLayer)
                            }
                        }
                    } catch (_: Exception) { /* Skip this entry */ }
                }
            } catch (e: Exception) {
                // Skip this entry
            }
        }
    }
}
