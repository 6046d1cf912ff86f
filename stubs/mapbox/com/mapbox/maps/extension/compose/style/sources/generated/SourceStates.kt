// Stand-in for the Mapbox Maps SDK v11 (no rendering): GeoJSON and image source states.
package com.mapbox.maps.extension.compose.style.sources.generated

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.LongValue
import com.mapbox.maps.extension.compose.style.PointListValue
import com.mapbox.maps.extension.compose.style.StringValue
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.SourceState
import com.mapbox.maps.extension.compose.style.sources.generateRandomSourceId
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.updateImage

class GeoJsonSourceState(sourceId: String = generateRandomSourceId("geojson")) : SourceState(sourceId) {
    /** Setting it updates the source in every style it has joined. */
    var data: GeoJSONData = GeoJSONData("")
        set(value) {
            field = value
            attachedSources().forEach { (it as? GeoJsonSource)?.data(value.json) }
        }
    /**
     * buffer and generateId are kept but never reach the created source, whereas the SDK sets them
     * on the style source.
     */
    var buffer: LongValue? = null
    var generateId: BooleanValue? = null

    override fun createSource(): Source = GeoJsonSource(sourceId, data.json)
}

class ImageSourceState(sourceId: String = generateRandomSourceId("image")) : SourceState(sourceId) {
    /** The four corners, clockwise from top left. */
    var coordinates: PointListValue? = null
        set(value) {
            field = value
            val corners = value?.let { corners(it) } ?: return
            attachedSources().forEach { (it as? ImageSource)?.coordinates(corners) }
        }
    var url: StringValue? = null
    private var image: Bitmap? = null

    /** Keeps the bitmap; the style's ImageSource hands it back as image. */
    fun updateImage(bitmap: Bitmap) {
        image = bitmap
        attachedSources().forEach { (it as? ImageSource)?.updateImage(bitmap) }
    }

    /**
     * Only records the URL; nothing is fetched or put into the source, while the SDK loads the
     * image from it.
     */
    fun updateUri(uri: String) {
        url = StringValue(uri)
    }

    /** Takes encoded image bytes (PNG, JPEG, ...) as the image. */
    fun updateData(data: ByteArray) {
        BitmapFactory.decodeByteArray(data, 0, data.size)?.let(::updateImage)
    }

    override fun createSource(): Source = ImageSource(sourceId, coordinates?.let { corners(it) }).also { source ->
        image?.let { source.updateImage(it) }
    }

    private fun corners(value: PointListValue) = value.points.map { listOf(it.longitude(), it.latitude()) }
}

@Composable
fun rememberImageSourceState(
    key: String? = null,
    sourceId: String = remember { generateRandomSourceId("image") },
    init: ImageSourceState.() -> Unit = {},
): ImageSourceState = remember(key) { ImageSourceState(sourceId).apply(init) }
