/*
 * Describes one result row of a query that joins a note with its field's cross-reference and field
 * details. Room fills each property from the column named in its ColumnInfo, so the query's result
 * column names, not the property names, must match; for example, the column date feeds
 * lastCleanDate and color feeds noteColor.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.ColumnInfo
import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.BboxConverter
import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.network.models.Centroid

/**
 * The class-level converters let Room read the note_point, cross_reference_centroid and
 * cross_reference_bbox columns into Centroid and List<Double>. Only the five nullable properties
 * accept NULL columns.
 */
@TypeConverters(BboxConverter::class, CentroidConverter::class)
data class NoteData(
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
    @ColumnInfo(name = "note_point")
    val noteCentroid: Centroid,
    @ColumnInfo(name = "note_created_at")
    val noteCreateDate: String,
    @ColumnInfo(name = "note_season_id")
    val noteSeasonId: Int,
    @ColumnInfo(name = "note_sharing_code")
    val noteSharingCode: Int?,
    @ColumnInfo(name = "cross_reference_uuid")
    val crossRefUuid: String,
    @ColumnInfo(name = "cross_reference_area")
    val fieldArea: Double,
    @ColumnInfo(name = "cross_reference_geom")
    val fieldGeom: String,
    @ColumnInfo(name = "cross_reference_centroid")
    val fieldCentroid: Centroid,
    @ColumnInfo(name = "cross_reference_bbox")
    val crossRefBbox: List<Double>,
    @ColumnInfo(name = "field_title")
    val fieldName: String?,
    @ColumnInfo(name = "source_id")
    val sourceId: String?,
    @ColumnInfo(name = "date")
    val lastCleanDate: String?,
    @ColumnInfo(name = "crop_color")
    val cropColor: String?
)
