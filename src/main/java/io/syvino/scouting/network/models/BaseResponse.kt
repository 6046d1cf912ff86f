/*
 * Gson envelope for API replies; throwOnError returns this same instance and throws only when an
 * error object was parsed, whatever the success flag says.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("success")
    val isSuccess: Boolean? = false,
    @SerializedName("data")
    val data: T? = null,
    val error: ErrorResponse? = null
) {
    fun throwOnError(): BaseResponse<T> {
        if (error != null) {
            throw Exception(error.errorMessage)
        }
        return this
    }
}
