/*
 * Places the wrapped placeable at the origin of the placement scope, and placeRelative mirrors
 * that position in right-to-left layouts. Both modes make the same placeRelative(0, 0) call, so
 * the mode value does not change where it lands.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.ui.layout.Placeable

class PlaceableLayout constructor(
    private val placeable: Placeable,
    private val mode: Int
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        when (mode) {
            0 -> {
                with(scope) {
                    placeable.placeRelative(
                        0,
                        0
                    )
                }
            }
            else -> {
                with(scope) {
                    placeable.placeRelative(
                        x = 0,
                        y = 0
                    )
                }
            }
        }
    }
}
