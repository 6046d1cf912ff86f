/*
 * Holds one page of results of type T from a paginated response, with the total count, next and
 * previous page links and an error code.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class PaginatedResponse<T>(
    @SerializedName("count")
    val count: Int,
    @SerializedName("next")
    val next: String?,
    @SerializedName("previous")
    val previous: String?,
    @SerializedName("results")
    val results: List<T>,
    @SerializedName("error_code")
    val errorCode: String?,
)
