/*
 * Holds one query row: a group's UUID with its optional bounding box.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.BboxConverter

@TypeConverters(BboxConverter::class)
data class FieldsWithBbox(
    val bbox: List<Double>?, val groupUUID: String
)
