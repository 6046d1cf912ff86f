package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * Represents the location of a field, including its unique identifier,
 * bounding box coordinates, and centroid information.
 *
 * @property uuid The unique identifier of the field location.
 * @property bbox The bounding box coordinates of the field, represented as a list of double values.
 * @property centroid The centroid information of the field location.
 */
data class FieldLocationInclude(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("bbox")
    val bbox: List<Double>?,
    @SerializedName("centroid")
    val centroid: Centroid
)
