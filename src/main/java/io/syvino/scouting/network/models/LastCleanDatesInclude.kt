/*
 * Pairs a UUID with its last clean date, which Gson leaves null when absent.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class LastCleanDatesInclude(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("last_clean_date")
    val lastCleanDate: FieldLastCleanDate?
)
