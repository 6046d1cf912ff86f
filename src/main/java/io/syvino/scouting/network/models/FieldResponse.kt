/*
 * Holds one field record as Gson parses it from the server, and maps it to a local database row.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.FieldEntity

data class FieldResponse(

    @SerializedName("id")
    val id: Int,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("title")
    val title: String?,

    @SerializedName("index_number")
    val indexNumber: Int,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("updated_at")
    val updatedAt: String,

    @SerializedName("error_code")
    val errorCode: String?

) {
    fun toEntity(): FieldEntity {
        // The uuid goes in before the numeric id, errorCode is not carried over, and every mapped
        // row gets the fixed status SYNCHRONIZED.
        return FieldEntity(
            uuid,
            id,
            title,
            indexNumber,
            createdAt,
            updatedAt,
            "SYNCHRONIZED"
        )
    }
}
