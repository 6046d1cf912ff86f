/*
 * Runs one map screen action chosen by an integer code, and is used as a no-argument function.
 * Code 0 opens the add-fields screen with the "FROM_MAP" argument. Codes 1 and 2 both turn on the
 * location puck. Any other code opens the layer filter sheet for all layer types.
 */
package io.syvino.scouting.ui.map

import androidx.navigation.fragment.findNavController
import io.syvino.scouting.ui.bottom_sheets.MapLayerFilerBottomSheet

class MapFragmentAction(val fragment: MapFragment, val actionType: Int) : () -> Unit {

    override operator fun invoke() {
        fragment.apply {
            when (actionType) {
                0 -> {
                    val action =
                        MapFragmentDirections.actionNavigationMapToAddFieldsFragment("FROM_MAP")
                    findNavController().navigate(action)
                }
                1 -> enableLocationPuck()
                2 -> enableLocationPuck()
                else -> {
                    val bottomSheetFragment =
                        MapLayerFilerBottomSheet(MapLayerFilerBottomSheet.LayerType.ALL)
                    // The child fragment manager ties the sheet's lifetime to this fragment rather
                    // than to the activity.
                    val fragmentManager = childFragmentManager
                    bottomSheetFragment.show(fragmentManager, "LayerBottomSheet")
                }
            }
        }
    }
}
