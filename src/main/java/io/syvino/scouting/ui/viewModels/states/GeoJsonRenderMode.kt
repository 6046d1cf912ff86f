/*
 * Closed set of map render modes: crop or border GeoJSON, where border also carries an NDVI URL,
 * or raw coordinate pairs for a field being created.
 */
package io.syvino.scouting.ui.viewModels.states

import org.json.JSONObject

sealed class GeoJsonRenderMode {
    data class RenderCropMode(
        val geoJson: JSONObject
    ) : GeoJsonRenderMode()


    data class RenderBorderMode(
        val geoJson: JSONObject,
        val ndviUrl: String
    ) : GeoJsonRenderMode()

    data class RenderCreateFieldMode(
        val coordinates: List<List<Double>>
    ) : GeoJsonRenderMode()
}
