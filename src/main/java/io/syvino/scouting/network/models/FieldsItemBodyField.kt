/*
 * Gson model of one field: uuid, MultiPolygon geometry, title, linked season ids, source, crops
 * and area, each read from its annotated JSON key.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class FieldsItemBodyField(
    @SerializedName("uuid") val uuidField: String,
    @SerializedName("geometry") val geometry: GeometryBodyFiled,
    @SerializedName("title") val title: String,
    @SerializedName("seasons") val seasons: List<SeasonBodyFields>,
    @SerializedName("source") val source: String,
    @SerializedName("crops") val crops: List<CropBodyFields>,
    @SerializedName("area") val area: Double
)
