/*
 * Sets only the bottom inset of a camera options builder to the given padding, leaving top, left
 * and right at zero; 120.0 gives EdgeInsets(0, 0, 120, 0).
 */
package io.syvino.scouting.ui.note

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets

class CameraPaddingSetter(
    private val padding: Double,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        (p1 as CameraOptions.Builder).let { builder ->
            builder.padding(
                EdgeInsets(
                    0.0,
                    0.0,
                    padding,
                    0.0,
                ),
            )
        }
    }
}
