package io.syvino.scouting.ui.viewModels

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

private suspend fun buildNoteViewScreenState(
    relations: NoteDataRelations?,
    preferences: DetailsPreferenceState,
    viewModel: NotesViewModel
): NoteViewScreenState {
    // A missing note gives an error state instead of throwing.
    if (relations == null) {
        return NoteViewScreenState.Error(message = "Note not found")
    }

    val note = relations.fieldNote
    val createDateMillis = viewModel.dataTimeManager.parseIsoToMillis(note.noteCreateDate)
    // If the ISO date fails to parse, date and time both stay null and later show "Date error".
    val date = createDateMillis
        ?.let { dateMillis ->
            viewModel.dataTimeManager.formatDate(dateMillis, "MMM dd")
        }
    val time = createDateMillis
        ?.let { dateMillis ->
            viewModel.dataTimeManager.formatDate(dateMillis, "h:mm a")
        }
    val unit = when (preferences.unitEnum) {
        UnitEnum.HECTARE -> viewModel.localizationManager.translate("settings.unit_system.ha")
        UnitEnum.ACRE -> viewModel.localizationManager.translate("settings.unit_system.ac")
        UnitEnum.BUSHEL -> viewModel.localizationManager.translate("settings.unit_system.bu")
    }
    // Keeps one decimal, so a converted area of 12.345 shows as "12.3" plus the translated unit.
    // String.format uses the default locale, so the decimal separator may be a comma.
    val fieldAreaText = String.format("%.1f %s", Utils.convertToAcres(note.fieldArea, preferences.unitEnum), unit)
    // Items marked LOCAL_DELETED are left out of the lists and out of the map icon choice.
    val allImages = relations.images.filter { it.syncStatus != "LOCAL_DELETED" }
    val allIssues = relations.issues.filter { it.syncStatus != "LOCAL_DELETED" }
    val issueDetails = mapIssueItems(viewModel, allIssues)
    val imageNames = loadNoteImages(viewModel, allImages)
    val selectedLayerEnum = preferences.indexEnum.toLayerEnum()
    val layerName = viewModel.localizationManager.translate(LayerEnum.toLayerLabelKey(selectedLayerEnum))
    val layerIcon = LayerEnum.getLayerAltIconRes(preferences.indexEnum.toLayerEnum())
    val layerButtonState = LayerButtonState(layerName, layerIcon)

    // The NDVI legend card appears only for the vegetation layer; other layers get null.
    val ndviLegend = when (preferences.indexEnum) {
        RasterLayerEnum.VEGETATION -> CalculateNdviLegend.createNdviLegendViewState(
            localizationManager = viewModel.localizationManager,
            ndviIndex = preferences.ndviEnum
        )

        else -> null
    }
    val shareCode = note.noteSharingCode?.let { viewModel.shareCodeDataManager.generateShareCode(it) }

    // The map marker uses the first visible issue's icon, or a default drawable when no issues
    // remain.
    val firstIssueIcon = issueDetails.firstOrNull()?.issueType?.iconResId
        ?: R.drawable.outline_content_cut_24
    // Notes without a sourceId still get a raster URL, built with a fixed placeholder key.
    val rasterKey = note.sourceId ?: "No ndvi"
    val urlLayerType = CalculateNdviLegend.buildRasterUrl(
        preferences.indexEnum,
        preferences.ndviEnum,
        note.crossRefUuid,
        rasterKey,
    )

    // The same URL is used for the disk bitmap lookup and as the static map layer.
    val imageBitmap = viewModel.imageCacheManager.loadBitmapFromDisk(urlLayerType)
    val mapState = viewModel.mapBoxManager.createNoteMapState(
        staticUrl = urlLayerType,
        bboxString = note.crossRefBbox,
        polygonGeoJsonData = note.fieldGeom,
        drawableImage = firstIssueIcon,
        locationGeoJsonData = note.noteCentroid,
        bitmap = imageBitmap
    )

    return NoteViewScreenState.Success(
        noteId = note.noteUuid,
        originalId = note.noteId,
        date = date ?: "Date error",
        time = time ?: "Date error",
        text = note.noteText,
        issueDetails = issueDetails,
        allImages = imageNames,
        noteType = note.noteType,
        // Unknown color names fall back to the first entry
        noteColor = (NoteColor.entries.firstOrNull { it.colorName == note.noteColor }
            ?: NoteColor.entries.first()).toComposeColor(),
        shareCode = shareCode,
        mapBoxState = mapState,
        ndviValueCard = ndviLegend,
        layerButtonState = layerButtonState,
        crossRefUuid = note.crossRefUuid,
        fieldName = note.fieldName,
        fieldArea = fieldAreaText,
        fieldGeom = note.fieldGeom,
        cropColor = note.cropColor,
        workspaceRoleEnum = preferences.workSpaceRoleEnum
    )
}
