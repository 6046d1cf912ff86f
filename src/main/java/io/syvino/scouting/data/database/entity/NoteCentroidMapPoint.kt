/*
 * Single-field Room query result holding only a note's centroid, which CentroidConverter decodes
 * into a Centroid.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.network.models.Centroid

@TypeConverters(CentroidConverter::class)
data class NoteCentroidMapPoint(
    val noteCentroid: Centroid,
)
