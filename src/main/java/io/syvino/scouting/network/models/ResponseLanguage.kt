package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * One translation row: the key and its text in the requested language.
 */
data class ResponseLanguage(
    @SerializedName("key_name") val keyName: String,
    @SerializedName("value") val value: String
)
