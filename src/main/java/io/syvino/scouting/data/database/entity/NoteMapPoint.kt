/*
 * Holds one note's id, centroid, color and folder id as a flat record, with CentroidConverter
 * letting Room turn the Centroid field into a stored value and back.
 */
package io.syvino.scouting.data.database.entity

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.TypeConverters

import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.network.models.Centroid

@StabilityInferred(parameters = 0)
@TypeConverters(CentroidConverter::class)
data class NoteMapPoint(
    val noteUuid: String,
    val noteCentroid: Centroid,
    val noteColor: String,
    val folderUUID: String
)
