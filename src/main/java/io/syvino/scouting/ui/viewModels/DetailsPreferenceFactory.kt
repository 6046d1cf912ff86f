/*
 * Turns four stored names into a DetailsPreferenceState through one shared factory instance,
 * mapping each name to its enum constant.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.static_data.NDVIRasterEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.ui.viewModels.states.field_details.DetailsPreferenceState

internal val DETAILS_PREFERENCE_FACTORY = DetailsPreferenceFactory()

internal class DetailsPreferenceFactory {

    operator fun invoke(
        unitName: String,
        ndviName: String,
        rasterName: String,
        roleName: String
    ): DetailsPreferenceState {
        // Each valueOf needs the exact, case-sensitive constant name and throws
        // IllegalArgumentException otherwise, so one bad name fails the whole call.
        val rasterLayer = RasterLayerEnum.valueOf(rasterName)
        val ndviRaster = NDVIRasterEnum.valueOf(ndviName)
        val unit = UnitEnum.valueOf(unitName)
        val role = RoleEnum.valueOf(roleName)

        return DetailsPreferenceState(
            rasterLayer,
            unit,
            ndviRaster,
            role
        )
    }
}
