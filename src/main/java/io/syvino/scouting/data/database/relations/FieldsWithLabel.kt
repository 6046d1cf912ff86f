/*
 * Room result row that flattens a FieldEntity's columns into one object alongside group UUID,
 * last-cleaning and cross-reference values.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.Embedded
import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.BboxConverter
import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.data.database.converters.GeometryConverter
import io.syvino.scouting.data.database.entity.FieldEntity
import io.syvino.scouting.network.models.Geometry

/**
 * The class-level converters let Room rebuild the bbox list and the Geometry object from stored
 * column values, and both may be null.
 */
@TypeConverters(BboxConverter::class, CentroidConverter::class, GeometryConverter::class)
data class FieldsWithLabel(
    @Embedded val field: FieldEntity,
    val bbox: List<Double>?,
    val groupUUID: String,
    val lastCleanDate: String?,
    val lastCleanSourceId: String?,
    val crossRefUUID: String,
    val geom: Geometry?
)
