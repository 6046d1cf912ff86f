/*
 * Builds an ImageSourceState for a source id and applies the optional configuration block before
 * returning it.
 */
package io.syvino.scouting.ui.note

import com.mapbox.maps.extension.compose.style.sources.generated.ImageSourceState

fun createImageSourceState(sourceId: String, block: ImageSourceState.() -> Unit = {}): ImageSourceState {
    return ImageSourceState(sourceId = sourceId).apply { block() }
}
