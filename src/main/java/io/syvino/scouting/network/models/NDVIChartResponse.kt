/*
 * Status of an NDVI chart request for a `since`-to-`to` range, kept as raw strings.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * Only `errorCode` and `errorDetails` are nullable. The other fields are declared non-nullable.
 */
data class NDVIChartResponse(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("since") val since: String,
    @SerializedName("to") val to: String,
    @SerializedName("status") val status: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("error_code") val errorCode: String?,
    @SerializedName("error_details") val errorDetails: String?,
)
