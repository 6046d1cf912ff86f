/*
 * Gson-mapped envelope that sends a list of note requests together in one batch.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

data class NoteBatchModel(
    @SerializedName("requests") val requests: List<NoteRequest>,
    @SerializedName("isolation_level") val isolationLevel: String = "BRANCH",
)
