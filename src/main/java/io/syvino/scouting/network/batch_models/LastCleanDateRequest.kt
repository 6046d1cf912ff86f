/*
 * Gson-mapped sub-request of a batch call, carrying an id, an HTTP method, a path and an optional
 * last-clean-date body.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.CreateFieldLastCleanDateBody

/**
 * The body defaults to null, so a request can be built from only its id, method and path.
 */
data class LastCleanDateRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("method") val method: String,
    @SerializedName("path") val path: String,

    @SerializedName("body") val body: CreateFieldLastCleanDateBody? = null,
)
