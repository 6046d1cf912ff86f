package io.syvino.scouting.datamanager

import android.graphics.Bitmap
import io.syvino.scouting.data.static_data.NDVIRasterEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.field_details.FieldMapState
import io.syvino.scouting.ui.viewModels.states.field_details.NoteMapState
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteImageSourceMapState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesMapState
import io.syvino.scouting.ui.viewModels.states.notes.NoteMode

/**
 * Builds map state objects for field, note and add-note screens from field lists.
 */
interface MapBoxManager {
    fun createNoteMap(fieldId: String, fields: List<FieldEntity>, organizationId: String, zoom: Int,
        centroid: Centroid, bitmap: Bitmap?): NoteMapState
    /**
     * organizationId may be null here, unlike in createNoteMap. The bitmap is optional in both.
     */
    fun createFieldMap(fieldId: String, allFields: List<FieldEntity>, organizationId: String?, bitmap: Bitmap?): FieldMapState
    fun createAddNotesMap(fields: List<FieldEntity>, noteModel: NoteMode): AddNotesMapState
    /**
     * Because images is out-projected, a list of any SimpleUploadImageModel subtype can be passed,
     * but nothing can be added through it.
     */
    fun createAddNoteImageSourceMap(
        images: MutableList<out SimpleUploadImageModel>,
        rasterLayerEnum: RasterLayerEnum,
        rasterNDVI: NDVIRasterEnum,
        noteModel: NoteMode,
        selectedField: List<SelectedField>
    ): AddNoteImageSourceMapState
}
