/*
 * Its defaults ("mobile", temporary) let callers build this request body with no arguments.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class SignUpTempUserBody(
    @SerializedName("created_from")
    val crateFrom: String = "mobile",
    @SerializedName("is_temp")
    val isTemp: Boolean = true,
)
