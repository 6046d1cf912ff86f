/*
 * Room result row combining a field's columns, its optional crop's columns and field metrics
 * (area, NDVI average and spread), plus group, cleaning and centroid details.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.Embedded
import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.BboxConverter
import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.entity.FieldEntity
import io.syvino.scouting.network.models.Centroid

/**
 * Room sets crop to null when all its columns are null. Geom stays a raw string here, while the
 * non-null centroid is rebuilt by CentroidConverter.
 */
@TypeConverters(BboxConverter::class, CentroidConverter::class)
data class FieldsWithLabelAndCrop(
    @Embedded val field: FieldEntity,
    val bbox: List<Double>?,
    @Embedded val crop: CropEntity?,

    // Field metrics
    val areaField: Double,
    val ndviAvg: Double?,
    val ndviStd: Double?,

    val groupUUID: String,
    val lastCleanDate: String?,
    val crossRefUUID: String,
    val geom: String?,
    val createAt: String?,

    val centroid: Centroid,
    val lastCleanSourceID: String?,
)
