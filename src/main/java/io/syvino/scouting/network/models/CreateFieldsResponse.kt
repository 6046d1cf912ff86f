/*
 * Response wrapper whose rows array Gson parses into FieldResponse items.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class CreateFieldsResponse(
    @SerializedName("rows") val rows: List<FieldResponse>
)
