/*
 * Request body sending one token under the JSON key "token" for social sign-in.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class SignSocialBody(
    @SerializedName("token")
    val token: String,
)
