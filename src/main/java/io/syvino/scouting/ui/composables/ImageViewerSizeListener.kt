/*
 * Mode 0 reacts to layout: when the measured size differs from the remembered one, it sets the
 * viewer's viewport, calls resetLayout, then stores the size, so an unchanged size causes no
 * reset. Any other mode first calls a Boolean callback with false, then passes the chosen
 * FieldsOption on.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

class ImageViewerSizeListener constructor(
    private val mode: Int,
    private val target: Any?,
    private val callback: Any?
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val coords = p1 as LayoutCoordinates
                val size = coords.size.toSize()
                @Suppress("UNCHECKED_CAST")
                val sizeState = callback as MutableState<Size?>
                if (size != sizeState.value) {
                    (target as ImageViewerState).apply {
                        viewportSize = size
                        resetLayout()
                    }
                    sizeState.value = size
                }
            }
            else -> {
                val option = p1 as FieldsOption
                (target as ((Boolean) -> Unit))(false)
                (callback as ((FieldsOption) -> Unit))(option)
            }
        }
    }
}
