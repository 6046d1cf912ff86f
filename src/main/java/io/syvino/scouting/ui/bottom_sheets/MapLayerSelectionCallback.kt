/*
 * Receives an item picked in the map layer sheet and passes it to a handler called on
 * MapLayerFilerBottomSheet, chosen by the kind fixed at construction. The handler runs in a
 * coroutine on the sheet's view lifecycle scope.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.lifecycle.lifecycleScope
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.NDVIEnum
import kotlinx.coroutines.launch

// kind 0 handles a picked map layer, any other kind a picked NDVI sub-index
class MapLayerSelectionCallback(
    private val sheet: MapLayerFilerBottomSheet,
    private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // The argument type must match the kind, or this cast throws ClassCastException.
                val layer = p1 as LayerEnum
                // The view lifecycle scope cancels this work once the sheet's view is destroyed.
                sheet.viewLifecycleOwner.lifecycleScope.launch {
                    MapLayerFilerBottomSheet.onCreateViewLayerSelected(sheet, layer)
                }
            }

            else -> {
                val ndvi = p1 as NDVIEnum
                sheet.viewLifecycleOwner.lifecycleScope.launch {
                    MapLayerFilerBottomSheet.initSubIndexNdvi(sheet, ndvi)
                }
            }
        }
    }
}
