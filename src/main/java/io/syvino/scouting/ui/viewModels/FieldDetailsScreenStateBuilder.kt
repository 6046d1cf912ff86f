package io.syvino.scouting.ui.viewModels

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log

import androidx.compose.ui.graphics.Color as ComposeColor

import io.syvino.scouting.R
import io.syvino.scouting.data.database.entity.NdviMetaEntity
import io.syvino.scouting.data.database.relations.FieldNoteWithRelated
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.datamanager.models.IssueType
import io.syvino.scouting.network.utils.dataWrapper.NetworkType
import io.syvino.scouting.ui.viewModels.states.MetaRangeModel
import io.syvino.scouting.ui.viewModels.states.field_details.CloudState
import io.syvino.scouting.ui.viewModels.states.field_details.CropInfoListState
import io.syvino.scouting.ui.viewModels.states.field_details.CropItemState
import io.syvino.scouting.ui.viewModels.states.field_details.DetailsPreferenceState
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsDataModel
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import io.syvino.scouting.ui.viewModels.states.field_details.LayerButtonState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaListState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaSourceState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState
import io.syvino.scouting.ui.viewModels.states.notes.NoteItemState
import io.syvino.scouting.ui.viewModels.states.notes.NoteTypeState
import io.syvino.scouting.utils.CalculateNdviLegend
import io.syvino.scouting.utils.Utils

import kotlin.text.isLowerCase

private suspend fun FieldDetailsViewModel.buildFieldDetailsScreenState(
    ndviSource: NdviMetaSourceState,
    dataModel: FieldDetailsDataModel,
    preferenceState: DetailsPreferenceState,
    networkType: NetworkType,
    bitmap: Bitmap?,
    initialFieldUuid: String
): FieldDetailsScreenState {
    // Every later access to fieldData depends on this early return while it is still null.
    if (dataModel.fieldData == null) return FieldDetailsScreenState.Loading

    val unitSuffix =
        when (preferenceState.unitEnum) {
            UnitEnum.METRIC -> localizationManager.translate("settings.unit_system.ha")
            UnitEnum.IMPERIAL -> localizationManager.translate("settings.unit_system.ac")
            UnitEnum.HYBRID -> localizationManager.translate("settings.unit_system.bu")
        }
    // removeShareCode runs on every build while the field has a sharingCodeId, and its result is
    // what the screen receives as sharingCode.
    val shareCode = dataModel.fieldData.sharingCodeId?.let{ code ->  shareCodeDataManager.getShareCodeById(code)}
    val areaValue = Utils.convertToAcres(dataModel.fieldData.fieldArea, preferenceState.unitEnum)
    // String.format uses the default locale, so the decimal separator follows the device. For
    // example, 12.34 with "ha" gives "12.3 ha".
    val fieldAreaFormatted = String.format("%.1f %s", areaValue, unitSuffix)
    val fieldName = dataModel.fieldData.fieldName

    /**FILTER CLOUD DAYS IF NEED*/
    val dirtyMetaList = ndviSource.ndviMetaList
    // When hideCloudyDays is on, only entries at least 90 percent clean are kept.
    val metaList = if (ndviSource.hideCloudyDays) dirtyMetaList.filter { it.cleanPercent >= 90.0 } else dirtyMetaList

    val sourcePair = ndviSource.metaSource.associateBy { it.sourceID }
    Log.d("META_TAG", "LAST CLEAN DATE SOURCE: ${dataModel.fieldData.lastCleanSourceId}")
    val sourceId = sourcePair[dataModel.fieldData.lastCleanSourceId]
    Log.d("META_TAG", "LAST CLEAN DATE SOURCE: $sourceId")

    // Fallback order: the explicit selection, then the last entry in list order with cleanPercent
    // >= 90, then the source matching lastCleanSourceId, then that raw id, then the literal "No
    // Ndvi". This id also decides which item isActive.
    val needMetaId = ndviSource.selectedMetaSourceId ?: metaList.lastOrNull { (it.cleanPercent) >= 90.0 }?.sourceId ?: sourceId?.sourceID ?: dataModel.fieldData.lastCleanSourceId ?: "No Ndvi"

    val rasterUrl = CalculateNdviLegend.buildRasterUrl(
        preferenceState.indexEnum, preferenceState.ndviEnum, initialFieldUuid,
        needMetaId
    )

    val loaded = imageCacheManager.getCachedBitmap(rasterUrl)

    val mapState = mapBoxManager.createFieldMapState(
        rasterUrl, dataModel.fieldData.crossRefBbox, dataModel.fieldData.fieldGeom,
        loaded

    )

    // Only the vegetation layer has a legend; every other index gets null.
    val legendState = when (preferenceState.indexEnum) {
        RasterLayerEnum.VEGETATION -> CalculateNdviLegend.createNdviLegendViewState(
            localizationManager,
            preferenceState.ndviEnum

        )

        else -> null
    }

    val layerEnum =  preferenceState.indexEnum.toLayerEnum()
    val layerName = localizationManager.translate(LayerEnum.toLayerLabelKey(layerEnum))

    val layerState = LayerButtonState(
        layerName,
        LayerEnum.getLayerAltIconRes(preferenceState.indexEnum.toLayerEnum())
    )

    val metaItems = mutableListOf<NdviMetaState.NdviMetaItemState>()
    // The difference is taken against the last entry that was clear enough
    metaList.fold(null as NdviMetaEntity?) { previousMeta, currentMeta ->
        val url = CalculateNdviLegend.buildRasterUrl(
            preferenceState.indexEnum,
            preferenceState.ndviEnum,
            currentMeta.fieldForeignUuid,
            currentMeta.sourceId
        )
        val dateInMillis = dataTimeManager.parseDateWithPattern(currentMeta.date,  "yyyy-MM-dd")
        val dateFormatted = dateInMillis?.let { dataTimeManager.formatDate(it, "MMM dd") } ?: "Date Error"
        val cleanRounded = CalculateNdviLegend.clampToUnit(currentMeta.ndviAvg)
        val ndviFormatted = String.format("%.2f", cleanRounded)
        // With no earlier clear entry the baseline is 0.0, so the first diff equals its own value.
        // For example, an ndviAvg of 0.63 shows as "+0.63".
        val cleanPrev = previousMeta?.let { CalculateNdviLegend.clampToUnit(it.ndviAvg) } ?: 0.0
        val diff = cleanRounded - cleanPrev
        // A diff of exactly zero shows no text, yet the color and arrow below still come out green
        // and up because they test diff >= 0.
        val diffFormatted = if (diff != 0.0) {
            val sign = if (diff >= 0.0) "+" else ""
            String.format("%s%.2f", sign, diff)
        } else {
            null
        }

        val diffColorRes = if (diff >= 0.0) R.color.ndvi_light_green else R.color.ndvi_light_red
        val diffArrowRes = if (diff >= 0.0) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
        val cloudState = currentMeta.cleanPercent.let { percent ->
            when {
                // A cleanPercent of 0 gives MostlyCloud, a value strictly between 0 and 90 gives
                // PartlyCloud, and 90 or more (or a negative value) gives no cloud marker.
                percent == 0.0 -> CloudState.MostlyCloud
                percent > 0.0 && percent < 90 -> CloudState.PartlyCloud
                else -> null
            }
        }

        // Only an entry with cleanPercent strictly above 90 becomes the baseline for later diffs;
        // an entry at exactly 90 passes the hideCloudyDays filter but leaves the previous baseline
        // in place.
        val next = if(currentMeta.cleanPercent > 90.0) currentMeta else previousMeta
        metaItems.add(
            NdviMetaState.NdviMetaItemState(
                uuid = currentMeta.sourceId,
                metaUuid = currentMeta.uuid,
                url = url,
                dateFormatted = dateFormatted,
                dateInMillis = dateInMillis,
                ndviFormatted = ndviFormatted,
                diffFormatted = diffFormatted,
                diffColor = diffColorRes,
                diffArrow = diffArrowRes,
                cloudState = cloudState,
                isActive = currentMeta.sourceId == needMetaId
            )
        )
        next
    }

    // This is the date of the first meta item in list order, and source items are cut off against
    // it.
    val oldestMetaDate = metaItems.firstOrNull()?.dateInMillis
    Log.d("META_TAG", "Oldest meta date: $oldestMetaDate | ${metaItems.firstOrNull()?.dateFormatted}")
    Log.d("META_TAG", "Meta size: ${metaItems.size}")
    Log.d("META_TAG", "Source size: ${metaList.size}")

    val sourceItems = buildList {
        ndviSource.metaSource.forEach { currentMeta ->
            val dateInMillis = dataTimeManager.parseDateWithPattern(currentMeta.date, "yyyy-MM-dd")
            // A source entry is kept only when its date is strictly earlier than the first meta
            // item's date, or when either date is missing or unparseable, so sources dated on or
            // after that item are dropped.
            if(oldestMetaDate == null || dateInMillis == null || oldestMetaDate > dateInMillis) {
                val dateFormatted = dateInMillis?.let { dataTimeManager.formatDate(it, "MMM dd") } ?: "Date Error"

                val url = CalculateNdviLegend.buildRasterUrl(
                    preferenceState.indexEnum,
                    preferenceState.ndviEnum,
                    currentMeta.fieldForeignUuid,
                    currentMeta.sourceID
                )
                add(
                    NdviMetaState.NdviSourceMetaItemState(
                        uuid = currentMeta.sourceID,
                        url = url,
                        dateFormatted = dateFormatted,
                        dateInMillis = dateInMillis,
                        isActive = (currentMeta.sourceID == needMetaId)
                    )
                )
            }
        }
    }

    val combinedItems = metaItems+sourceItems
    // A list of one item gives -1 and an empty list gives -2.
    val index = combinedItems.size - 2
    // Mode follows the type of the first item. A source item can only come first when metaItems is
    // empty, which gives MODE_CHART; a meta item first, or an empty list, gives MODE_SOURCE.
    val mode = when(combinedItems.firstOrNull()) {
        is NdviMetaState.NdviMetaItemState -> NdviMetaListState.PreloadMode.MODE_SOURCE
        is NdviMetaState.NdviSourceMetaItemState -> NdviMetaListState.PreloadMode.MODE_CHART
        else -> NdviMetaListState.PreloadMode.MODE_SOURCE
    }

    val metaListState = NdviMetaListState(
        combinedItems,
        index,
        mode,
        dataModel.fieldData?.fieldGeom
    )

    val newestDate = dirtyMetaList.firstOrNull()?.date
        ?.let { dataTimeManager.parseDateWithPattern(it, "yyyy-MM-dd") }
    val oldestDate = dirtyMetaList
        .lastOrNull()
        ?.date
        ?.let { dataTimeManager.parseDateWithPattern(it, "yyyy-MM-dd") }
    val isStaleDate = oldestDate?.let { dataTimeManager.isPastDate(it) }
    // Ranges come from the unfiltered list, so toggling hideCloudyDays never changes them. An
    // update range is built only when the list is non-empty and its last entry's date is in the
    // past.
    val shouldCheckUpdates = dirtyMetaList.isNotEmpty() && isStaleDate == true
    Log.d("META_TAG", "Need checkUpdates $shouldCheckUpdates")
    val updateRange = if (shouldCheckUpdates) oldestDate?.let { dataTimeManager.getDateRangeFromDate(it) } else null
    val preloadRange =
        if (dirtyMetaList.isNotEmpty() && newestDate != null) {
            // The 14-day window is anchored on the startDate of the one-day range for newestDate,
            // not on newestDate itself. It falls back to today when the list is empty or the date
            // fails to parse.
            dataTimeManager.getDateRangeForDays(14, dataTimeManager.getDateRangeForDays(1, newestDate)
                .startDate)
        } else {
            dataTimeManager.getDateRangeForDays(14, dataTimeManager.getTodayStartMillis())
        }

    Log.d("META_TAG", "Need to update for range 14: $isStaleDate || ${dirtyMetaList.isEmpty()}")

    val metaRangeState =
        MetaRangeModel(
            dirtyMetaList.isEmpty(),
            updateRange,
            preloadRange,
        )

    // The same range rules are applied to metaSource so that source entries get their own update
    // and preload windows.
    val sourceNewestDate = ndviSource.metaSource.firstOrNull()?.date
        ?.let { dataTimeManager.parseDateWithPattern(it, "yyyy-MM-dd") }
    val sourceOldestDate = ndviSource.metaSource
        .lastOrNull()
        ?.date
        ?.let { dataTimeManager.parseDateWithPattern(it, "yyyy-MM-dd") }
    val sourceIsStaleDate = sourceOldestDate?.let { dataTimeManager.isPastDate(it) }
    val sourceShouldCheckUpdates = ndviSource.metaSource.isNotEmpty() && sourceIsStaleDate == true
    Log.d("META_TAG", "Need checkUpdates $sourceShouldCheckUpdates")
    val sourceUpdateRange = if (sourceShouldCheckUpdates) sourceOldestDate?.let { dataTimeManager.getDateRangeFromDate(it) } else null
    val sourcePreloadRange =
        if (ndviSource.metaSource.isNotEmpty() && sourceNewestDate != null) {
            dataTimeManager.getDateRangeForDays(14, dataTimeManager.getDateRangeForDays(1, sourceNewestDate)
                .startDate)
        } else {
            dataTimeManager.getDateRangeForDays(14, dataTimeManager.getTodayStartMillis())
        }

    Log.d("META_TAG", "Need to update for range 14: $sourceIsStaleDate || ${ndviSource.metaSource.isEmpty()}")

    val sourceRangeState = MetaRangeModel(
        needUpdate = ndviSource.metaSource.isEmpty(),
        updateRange = sourceUpdateRange,
        preloadRange = sourcePreloadRange
    )

    val cropItems =
        dataModel.crops.map { cropData ->
            CropItemState(
                cropName = localizationManager.translate("crop.${cropData.cropName}"),
                variety = cropData.variety?.takeIf { it.isNotBlank() },
                color = cropData.color?.let { ComposeColor(Color.parseColor(it)) },
                sowingDate = cropData.sowingDate?.let { dataTimeManager.reformatDate(it, "yyyy-MM-dd", "MMM dd, yyyy") },
                sowingPlaceholder = localizationManager.translate("field.date.not_set"),
                harvestDate = cropData.harvestDate?.let { dataTimeManager.reformatDate(it, "yyyy-MM-dd", "MMM dd, yyyy") },
                harvestPlaceholder = localizationManager.translate("field.date.not_set"),
                productivity = null
            )
        }

    val cropState = CropInfoListState(
        crops = cropItems,
        displaySingle = cropItems.size == 1
    )
    val fieldCenter = dataModel.fieldData.centroid
    val cropsEmpty = cropItems.isEmpty()

    // Several rows can share a noteUuid. They collapse into one note whose fields come from the
    // first row, with images and issues each deduplicated by uuid.
    val groupedNotes: List<FieldNoteWithRelated> = dataModel.notes
        .groupBy { it.fieldNote.noteUuid }
        .map { (_, rows) ->
            FieldNoteWithRelated(
                note = rows.first().fieldNote,
                images = rows.mapNotNull { it.image }.distinctBy { it.uuid },
                issues = rows.mapNotNull { it.issue }.distinctBy { it.uuid }
            )
        }

    val notes = buildList {
        groupedNotes.forEach { noteWithRelated ->
                val dateInMillis = dataTimeManager.parseIsoToMillis(noteWithRelated.note.noteCreateDate)
                val dateFormatted = dateInMillis?.let { dataTimeManager.formatDate(it, "MMM d, h:mma") }
                val imagesState = noteWithRelated.images.map { openingUri ->
                    imageManager.getImageUriFromUuid(openingUri.uuid)
                }
                // Only the first issue decides the note type. A label with no matching IssueType
                // leaves the type null.
                val issueType = IssueType.entries.firstOrNull { it.label == noteWithRelated.issues.firstOrNull()?.type }
                val issueIcon = issueType?.iconResId

                add(
                    NoteItemState(
                        fieldUuid = initialFieldUuid,
                        uuid = noteWithRelated.note.noteUuid,
                        dateFormatted = dateFormatted ?: "Date error",
                        dateMillis = dateInMillis ?: System.currentTimeMillis(),
                        images = imagesState,
                        text = noteWithRelated.note.noteText,
                        type = issueType?.run {
                            NoteTypeState(
                                iconRes = issueIcon!!,
                                label = this.label.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                            )
                        }
                    )
                )
            }
        }.sortedByDescending { it.dateMillis  }

    Log.d("META_TAG", "\n \n===== PREPARE NEW META =====")
    Log.d("META_TAG", "\n \nSource meta range")
    logDateRanges(
        sourceRangeState.preloadRange,
        sourceRangeState.updateRange
    )

    Log.d("META_TAG", "\n \nNdvi meta range")
    logDateRanges(
        metaRangeState.preloadRange,
        metaRangeState.updateRange
    )

    return FieldDetailsScreenState.Success(
        fieldId = initialFieldUuid,
        cropId = dataModel.fieldData.crossRefId,
        internalUuid = dataModel.fieldData.fieldUuid,
        indexNum = dataModel.fieldData.fieldId,
        name = fieldName ?: "",
        area = fieldAreaFormatted,
        mapState = mapState,
        sharingCode = shareCode,
        legendState = legendState,
        layerState = layerState,
        metaListState = metaListState,
        cropInfoState = cropState,
        rangeState = metaRangeState,
        sourceRangeState = sourceRangeState,
        hideCloudyDays = ndviSource.hideCloudyDays,
        cropsEmpty = cropsEmpty,
        centroid = fieldCenter,
        isConnected = networkType.isConnected,
        notes = notes,
        workSpaceRoleEnum = preferenceState.workSpaceRoleEnum
    )
}
