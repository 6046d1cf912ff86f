/*
 * Builds a fresh ImageSourceState with the given source id and lets the callback configure it
 * before returning it.
 */
package io.syvino.scouting.ui.field_view

import com.mapbox.maps.extension.compose.style.sources.generated.ImageSourceState

private class FieldViewScreenImageSourceInit(
    private val sourceId: String,
    private val function: (ImageSourceState) -> Unit,
) : () -> ImageSourceState {
    override fun invoke(): ImageSourceState = ImageSourceState(sourceId).also { function(it) }
}
