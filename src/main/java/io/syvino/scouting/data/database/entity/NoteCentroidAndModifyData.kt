/*
 * Room query result that pairs a note's uuid and timestamps with its field uuid and centroid.
 * CentroidConverter decodes the centroid column into a Centroid.
 */
package io.syvino.scouting.data.database.entity

import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.network.models.Centroid

@TypeConverters(CentroidConverter::class)
data class NoteCentroidAndModifyData(
    val noteUuid: String,

    val noteCentroid: Centroid,
    val createAt: String,
    val updateAt: String,
    val fieldUuid: String
)
