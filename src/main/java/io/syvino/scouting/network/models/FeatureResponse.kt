package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * Represents a feature, encapsulating its type, geometry, and properties.
 *
 * @property type The type of the feature.
 * @property geometry The geometry of the feature.
 * @property properties Additional properties associated with the feature.
 */
data class FeatureResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("geometry")
    val geometry: Geometry,
    @SerializedName("properties")
    val properties: FeatureProperties
)
