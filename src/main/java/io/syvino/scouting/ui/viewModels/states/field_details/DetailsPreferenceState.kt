/*
 * Bundles four enum choices (raster layer, unit, NDVI raster and workspace role) into one
 * immutable value, so changing any one means copying the whole state.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

import io.syvino.scouting.data.static_data.NDVIRasterEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.data.static_data.UnitEnum

data class DetailsPreferenceState(
    val indexEnum: RasterLayerEnum,
    val unitEnum: UnitEnum,
    val ndviEnum: NDVIRasterEnum,
    val workSpaceRoleEnum: RoleEnum
)
