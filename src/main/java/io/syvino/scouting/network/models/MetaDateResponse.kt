/*
 * Maps a source's id and date into a `MetaSourceEntity` row for a field.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.MetaSourceEntity

data class MetaDateResponse(
    @SerializedName("id") val id: String,
    @SerializedName("date") val date: String
) {
    /**
     * The key joins `crossRefUuid` and `yearId` with an underscore. For example, "abc" and 2 give
     * "abc_2", and a null `yearId` gives "abc_null".
     */
    fun toEntity(crossRefUuid: String, yearId: Long?) = MetaSourceEntity(
        uuid = "${crossRefUuid}_$yearId",
        sourceID = id,
        fieldForeignUuid = crossRefUuid,
        date = date
    )
}
