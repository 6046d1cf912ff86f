package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * Represents the properties of a feature.
 *
 * @property id The identifier of the feature.
 * @property crop The crop associated with the feature, if any.
 */
data class FeatureProperties(
    @SerializedName("id")
    val id: Long,
    @SerializedName("crop")
    val crop: String?
)
