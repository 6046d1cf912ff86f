/*
 * Room result that pairs a field with its bounding box, an optional crop, a group UUID and
 * last-clean details.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.Embedded
import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.BboxConverter
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.entity.FieldEntity

/**
 * BboxConverter maps the stored bbox column to a list of doubles; the query must alias crop
 * columns with the crop_ prefix.
 */
@TypeConverters(BboxConverter::class)
data class FieldWithAllDataBbox(
    @Embedded val field: FieldEntity,
    val bbox: List<Double>?,
    val geomUpdatedAt: String?,
    @Embedded(prefix = "crop_") val crop: CropEntity?,
    val groupUUID: String,
    val lastCleanDate: String?,
    val lastCleanSourceID: String?
)
