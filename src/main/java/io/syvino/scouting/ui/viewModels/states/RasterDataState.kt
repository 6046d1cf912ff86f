/*
 * Holds an id string plus an NDVI URI and a bounding box, both of which may be null.
 */
package io.syvino.scouting.ui.viewModels.states

data class RasterDataState(
    val stringUUID: String,
    val ndviUri: String?,
    val bbox: List<Double>?
)
