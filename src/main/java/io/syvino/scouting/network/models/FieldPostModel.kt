/*
 * Request body that sends a field's name as its title.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class FieldPostModel(
    @SerializedName("title") val fieldName: String?
)
