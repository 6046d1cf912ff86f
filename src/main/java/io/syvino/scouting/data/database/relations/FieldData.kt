/*
 * Holds one row of a Room query about a field and its cross-reference.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.BboxConverter
import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.network.models.Centroid

/**
 * Without ColumnInfo names, the query columns must match the property names, and centroid and
 * crossRefBbox are read through the converters registered here.
 */
@TypeConverters(BboxConverter::class, CentroidConverter::class)
data class FieldData(
    val fieldId: Int,
    val fieldUuid: String,
    val fieldName: String?,
    val fieldArea: Double,
    val fieldGeom: String,
    val sharingCodeId: Int?,
    val crossRefId: Int,
    val crossRefUuid: String,
    val centroid: Centroid,
    val crossRefBbox: List<Double>,
    val lastCleanSourceId: String?
)
