/*
 * Builds the note detail screen state from a note's database relations and the user's display
 * preferences. When the relations are null, it returns an Error state instead. The view model's
 * managers supply the formatted date and time, the unit and layer labels, the legend, the share
 * code and the map state. Images and issues marked as locally deleted are dropped before they are
 * mapped. The raster URL is built from the preferences and the note, and it drives both the disk
 * bitmap lookup and the map creation.
 */
package io.syvino.scouting.ui.viewModels

import android.graphics.Bitmap
import io.syvino.scouting.R
import io.syvino.scouting.data.database.relations.NoteDataRelations
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.datamanager.models.NoteColor
import io.syvino.scouting.ui.viewModels.states.field_details.DetailsPreferenceState
import io.syvino.scouting.ui.viewModels.states.field_details.LayerButtonState
import io.syvino.scouting.ui.viewModels.states.notes.NoteViewScreenState
import io.syvino.scouting.utils.CalculateNdviLegend
import io.syvino.scouting.utils.Utils

internal suspend fun buildNoteViewScreenState(
    relations: NoteDataRelations?,
    preferences: DetailsPreferenceState,
    viewModel: NotesViewModel,
    loadedBitmap: Bitmap?
): NoteViewScreenState {
    if (relations == null) {
        return NoteViewScreenState.Error(errorMessage = "Note not found")
    }

    val note = relations.fieldNote
    // A failed parse gives null here, so date and time both stay null and later show as "Date
    // error".
    val createDateMillis = viewModel.dataTimeManager.parseIsoToMillis(note.noteCreateDate)
    val date = createDateMillis
        ?.let { dateMillis ->
            viewModel.dataTimeManager.formatDate(dateMillis, "MMM dd")
        }
    val time = createDateMillis
        ?.let { dateMillis ->
            viewModel.dataTimeManager.formatDate(dateMillis, "h:mm a")
        }
    val unit = when (preferences.unitEnum) {
        UnitEnum.METRIC -> viewModel.localizationManager.translate("settings.unit_system.ha")
        UnitEnum.IMPERIAL -> viewModel.localizationManager.translate("settings.unit_system.ac")
        UnitEnum.HYBRID -> viewModel.localizationManager.translate("settings.unit_system.bu")
    }
    // The area is converted with the preferred unit system and formatted to one decimal in the
    // default locale. For example, a converted 12.345 becomes "12.3" followed by the translated
    // unit label.
    val fieldAreaText = String.format("%.1f %s", Utils.convertToAcres(note.fieldArea, preferences.unitEnum), unit)
    // Rows whose syncStatus is "LOCAL_DELETED" are hidden from the screen but are still passed in
    // by the relations.
    val allImages = relations.images.filter { it.syncStatus != "LOCAL_DELETED" }
    val allIssues = relations.issues.filter { it.syncStatus != "LOCAL_DELETED" }
    val issueDetails = viewModel.mapIssueItems(allIssues)
    val imageNames = viewModel.mapImageEntityToEditState(allImages)
    val selectedLayerEnum = preferences.indexEnum.toLayerEnum()
    val layerName = viewModel.localizationManager.translate(LayerEnum.toLayerLabelKey(selectedLayerEnum))
    val layerIcon = LayerEnum.getLayerAltIconRes(preferences.indexEnum.toLayerEnum())
    val layerButtonState = LayerButtonState(layerName, layerIcon)

    // Only the VEGETATION index has a legend; every other index leaves legendViewState null.
    val ndviLegend = when (preferences.indexEnum) {
        RasterLayerEnum.VEGETATION -> CalculateNdviLegend.createNdviLegendViewState(
            viewModel.localizationManager,
            preferences.ndviEnum
        )

        else -> null
    }
    // The share code is looked up only when the note has a sharing code; otherwise it stays null.
    val shareCode = note.noteSharingCode?.let { viewModel.shareCodeDataManager.getShareCodeById(it) }

    // The map marker uses the first issue's type icon, and a note without issues falls back to the
    // cut drawable.
    val firstIssueIcon = issueDetails.firstOrNull()?.issueType?.iconResId
        ?: R.drawable.outline_content_cut_24
    // A note without a sourceId still gets a raster URL, built with "No ndvi" as its key.
    val rasterKey = note.sourceId ?: "No ndvi"
    val urlLayerType = CalculateNdviLegend.buildRasterUrl(
        viewModel.prefManager.baseUrl,
        preferences.indexEnum,
        preferences.ndviEnum,
        note.crossRefUuid,
        rasterKey,
    )

    // A bitmap already on disk for this URL wins over the loadedBitmap passed in by the caller.
    val imageBitmap = viewModel.imageCacheManager.loadBitmapFromDisk(urlLayerType)
    val mapState = viewModel.mapBoxManager.createNoteMap(
        urlLayerType,
        note.crossRefBbox,
        note.fieldGeom,
        firstIssueIcon,
        note.noteCentroid,
        imageBitmap ?: loadedBitmap
    )

    return NoteViewScreenState.Success(
        noteUuid = note.noteUuid,
        noteId = note.noteId,
        noteCreateFormattedDate = date ?: "Date error",
        noteCreateTime = time ?: "Date error",
        noteText = note.noteText,
        noteIssues = issueDetails,
        noteImages = imageNames,
        noteType = note.noteType,
        // Unknown color names fall back to the first entry
        noteColor = (NoteColor.entries.firstOrNull { it.colorName == note.noteColor }
            ?: NoteColor.entries.first()).toComposeColor(),
        noteSharingCode = shareCode,
        noteMapState = mapState,
        legendViewState = ndviLegend,
        layerButtonState = layerButtonState,
        crossRefUuid = note.crossRefUuid,
        fieldName = note.fieldName,
        fieldArea = fieldAreaText,
        fieldGeom = note.fieldGeom,
        cropColor = note.cropColor,
        workspaceRoleEnum = preferences.workSpaceRoleEnum
    )
}
