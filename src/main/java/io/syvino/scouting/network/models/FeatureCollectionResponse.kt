package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * Represents a collection of features.
 *
 * @property type The type of the collection.
 * @property features A list of individual features contained within the collection.
 */
data class FeatureCollectionResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("features")
    val features: List<FeatureResponse>
)
