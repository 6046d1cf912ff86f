/*
 * Request body that Gson serializes with the single key confirmation_token.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class ConfirmDeleteUserBody(
  @SerializedName("confirmation_token") val confirmToken: String
)
