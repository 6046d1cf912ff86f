/*
 * Describes a builder that turns field and note inputs into ready-to-render map state objects for
 * the note, field and note-adding screens. Callers hand in geometry, layer choices and URLs, and
 * the implementation decides how each state is assembled.
 */
package io.syvino.scouting.datamanager

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import io.syvino.scouting.data.database.relations.FieldsWithLabel
import io.syvino.scouting.data.static_data.NDVIRasterEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteImageSourceMapState
import io.syvino.scouting.ui.viewModels.states.field_details.FieldMapState
import io.syvino.scouting.ui.viewModels.states.field_details.NoteMapState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesMapState
import io.syvino.scouting.ui.viewModels.states.notes.NoteMode


interface MapBoxManager {
    /**
     * Both single-field builders take a nullable loading bitmap, so callers may leave the loading
     * image out.
     */
    fun createNoteMap(ndviMapBoxUrl: String, fieldBbox: List<Double>, fieldGeom: String, iconResId: Int,
        notePoint: Centroid, loadingBitmap: Bitmap?): NoteMapState
    fun createFieldMap(ndviLayerUrl: String, fieldBbox: List<Double>, fieldGeom: String, loadingBitmap: Bitmap?): FieldMapState
    fun createAddNotesMap(fieldsBbox: List<FieldsWithLabel>, noteCreationMode: NoteMode): AddNotesMapState
    /**
     * Unlike the other builders, this one also takes the chosen raster layers, existing note
     * points and a base URL.
     */
    fun createAddNoteImageSourceMap(
        fieldsBbox: List<FieldsWithLabel>,
        rasterLayerEnum: RasterLayerEnum,
        ndviRasterEnum: NDVIRasterEnum,
        noteMode: NoteMode,
        notesMapPoints: List<Point>,
        baseUrl: String
    ): AddNoteImageSourceMapState
}
