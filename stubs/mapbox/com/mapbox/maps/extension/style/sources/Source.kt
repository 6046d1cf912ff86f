// Stand-in for the Mapbox Maps SDK v11 (no rendering): style sources and adding them to a style.
package com.mapbox.maps.extension.style.sources

import android.graphics.Bitmap
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.sources.generated.ImageSource

abstract class Source(val sourceId: String) {
    internal abstract val sourceType: String
}

/** A source read from a style JSON whose type has no class here. */
internal class StyleJsonSource(sourceId: String, override val sourceType: String) : Source(sourceId)

fun MapboxStyleManager.addSource(source: Source) {
    styleData.sources[source.sourceId] = source
}

fun MapboxStyleManager.getSource(sourceId: String): Source? = styleData.sources[sourceId]

inline fun <reified T : Source> MapboxStyleManager.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T

/** Keeps the bitmap; ImageSource.image hands it back. */
fun ImageSource.updateImage(bitmap: Bitmap) {
    image = bitmap
}
