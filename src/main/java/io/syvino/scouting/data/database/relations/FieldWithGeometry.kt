/*
 * Carries a field's identifier, name, index, bounding box, geometry, area and creation string.
 * BboxConverter is registered so that Room can convert the bbox list.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.BboxConverter

@TypeConverters(BboxConverter::class)
data class FieldWithGeometry(
    val fieldUUID: String,
    val fieldName: String?,
    val indexNumber: Int,
    val bbox: List<Double>?,
    val geom: String?,
    val areaField: Double?,
    val createAt: String?
)
