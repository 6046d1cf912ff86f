/*
 * Flattens one note, its field cross-reference and an optional crop into a single row. Each
 * property reads the query column named in its ColumnInfo, so the query must alias its columns to
 * those names. Field title, crop uuid, name and color, and source id may be null, while every
 * other column must hold a value.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.ColumnInfo
import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.network.models.Centroid

/**
 * CentroidConverter turns the note_point column into a Centroid, while dates, sync states and
 * field geometry stay raw strings.
 */
@TypeConverters(CentroidConverter::class)
data class FieldNoteExtended (
   @ColumnInfo(name = "note_uuid")
   val noteUuid: String,
   @ColumnInfo(name = "note_id")
   val noteId: Int,
   @ColumnInfo(name="note_text")
   val noteText: String,
   @ColumnInfo(name= "color")
   val noteColor: String,
   @ColumnInfo(name = "note_type")
   val noteType: String,
   @ColumnInfo(name = "note_point")
   val noteCentroid: Centroid,
   @ColumnInfo(name = "note_created_at")
   val noteCreateDate: String,
   @ColumnInfo(name = "note_sync")
   val noteSyncStatus: String,
   @ColumnInfo(name = "field_title")
   val fieldName: String?,
   @ColumnInfo(name = "cross_reference_geom")
   val fieldGeom: String,
   @ColumnInfo(name = "cross_reference_area")
   val fieldArea: Double,
   @ColumnInfo(name = "cross_reference_folder_uuid")
   val folderUuid: String,
   @ColumnInfo(name = "cross_reference_season_uuid")
   val seasonUuid: String,
   @ColumnInfo(name = "cross_reference_uuid")
   val crossRefUuid: String,
   @ColumnInfo(name = "cross_reference_sync")
   val crossRefSync: String,
   @ColumnInfo(name = "crop_uuid")
   val cropUuid: String?,
   @ColumnInfo(name = "crop_name")
   val cropName: String?,
   @ColumnInfo(name = "crop_color")
   val cropColor: String?,
   @ColumnInfo(name = "source_id")
   val lastCleanSourceId: String?
)
