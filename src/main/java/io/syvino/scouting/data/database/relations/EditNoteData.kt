/*
 * Describes one row of a Room query result that pairs a note with its field and cross-reference,
 * so the query must return columns under exactly the names given in each ColumnInfo annotation.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.ColumnInfo
import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.BboxConverter
import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.network.models.Centroid

/**
 * The converters listed here let Room read note_point into a Centroid, and only field_title may
 * come back null.
 */
@TypeConverters(BboxConverter::class, CentroidConverter::class)
data class EditNoteData(
    @ColumnInfo(name = "note_uuid")
    val noteUuid: String,
    @ColumnInfo(name = "note_id")
    val noteId: Int,
    @ColumnInfo(name = "note_text")
    val noteText: String,
    @ColumnInfo(name = "color")
    val noteColor: String,
    @ColumnInfo(name = "note_type")
    val noteType: String,
    @ColumnInfo(name = "note_season_id")
    val seasonId: Int,
    @ColumnInfo(name = "note_point")
    val noteCentroid: Centroid,
    @ColumnInfo(name = "cross_reference_uuid")
    val crossRefUuid: String,
    @ColumnInfo(name = "field_title")
    val fieldName: String?,
    @ColumnInfo(name = "field_uuid")
    val fieldUuid: String
)
