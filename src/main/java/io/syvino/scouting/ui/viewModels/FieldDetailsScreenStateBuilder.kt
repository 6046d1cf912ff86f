/*
 * Turns a field's stored data, its imagery metadata, the user's display preferences and the
 * network status into one screen state for the field details screen. It runs as an extension on
 * FieldDetailsViewModel and uses that view model's managers for translation, dates, map building,
 * image cache and share codes. The work runs in sequence: return Loading when no field data
 * exists, pick which imagery source to show, build its raster URL and map, and turn metadata
 * entries into list items. It then works out update and preload date ranges for the metadata and
 * source lists, maps crops, and merges note join rows into note items. The result is a single
 * Success value.
 */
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

/**
 * initialFieldUuid is the identifier used for the main raster URL and is also copied into
 * fieldCrossUuid and every note item's crossRefUuid.
 */
internal suspend fun FieldDetailsViewModel.buildFieldDetailsScreenState(
    ndviSource: NdviMetaSourceState,
    dataModel: FieldDetailsDataModel,
    preferenceState: DetailsPreferenceState,
    networkType: NetworkType,
    bitmap: Bitmap?,
    initialFieldUuid: String
): FieldDetailsScreenState {
    // Every later read of dataModel.fieldData relies on this early return, because Kotlin
    // smart-casts it to non-null after the check.
    if (dataModel.fieldData == null) return FieldDetailsScreenState.Loading

    // The when is exhaustive over UnitEnum, so adding a unit to that enum needs a branch here
    // before this compiles.
    val unitSuffix =
        when (preferenceState.unitEnum) {
            UnitEnum.METRIC -> localizationManager.translate("settings.unit_system.ha")
            UnitEnum.IMPERIAL -> localizationManager.translate("settings.unit_system.ac")
            UnitEnum.HYBRID -> localizationManager.translate("settings.unit_system.bu")
        }
    // getShareCodeById runs on every build while the field has a sharingCodeId, and its result is
    // what the screen receives as sharingCode.
    val shareCode = dataModel.fieldData.sharingCodeId?.let{ code ->  shareCodeDataManager.getShareCodeById(code)}
    // String.format uses the default locale, so an area of 12.34 with suffix "ha" becomes "12.3
    // ha", or "12,3 ha" where the comma is the decimal mark.
    val areaValue = Utils.convertToAcres(dataModel.fieldData.fieldArea, preferenceState.unitEnum)
    val fieldAreaFormatted = String.format("%.1f %s", areaValue, unitSuffix)
    val fieldName = dataModel.fieldData.fieldName

    /**FILTER CLOUD DAYS IF NEED*/
    val dirtyMetaList = ndviSource.ndviMetaList
    // With hiding on, an entry with cleanPercent 89.9 is dropped and one with 90.0 is kept; the
    // unfiltered dirtyMetaList is still used later for the date ranges.
    val metaList = if (ndviSource.hideCloudyDays) dirtyMetaList.filter { it.cleanPercent >= 90.0 } else dirtyMetaList

    // Indexes source entries by sourceID, so the lookup below yields the entry for
    // lastCleanSourceId or null.
    val sourcePair = ndviSource.metaSource.associateBy { it.sourceID }
    Log.d("META_TAG", "LAST CLEAN DATE SOURCE: ${dataModel.fieldData.lastCleanSourceId}")
    val sourceId = sourcePair[dataModel.fieldData.lastCleanSourceId]
    Log.d("META_TAG", "LAST CLEAN DATE SOURCE: $sourceId")

    // The selected id is chosen in this order: an explicit selection, then the last filtered entry
    // at least 90 percent clean, then the matched source entry's id, then lastCleanSourceId, then
    // the literal "No Ndvi". For example, with no selection and entries cleaned 95 then 40, the
    // first entry's sourceId wins.
    val needMetaId = ndviSource.selectedMetaSourceId ?: metaList.lastOrNull { (it.cleanPercent) >= 90.0 }?.sourceId ?: sourceId?.sourceID ?: dataModel.fieldData.lastCleanSourceId ?: "No Ndvi"

    val rasterUrl = CalculateNdviLegend.buildRasterUrl(
        prefManager.baseUrl, preferenceState.indexEnum, preferenceState.ndviEnum, initialFieldUuid,
        needMetaId
    )

    // A raster already cached on disk under this URL is handed to the map builder together with
    // the bbox and geometry.
    val loaded = imageCacheManager.loadBitmapFromDisk(rasterUrl)

    val mapState = mapBoxManager.createFieldMap(
        rasterUrl, dataModel.fieldData.crossRefBbox, dataModel.fieldData.fieldGeom,
        loaded

    )

    // Only the VEGETATION index gets a legend; every other index leaves legendViewState null.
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

    // The fold fills this list as a side effect; its accumulator is only the reference entry used
    // for the next difference.
    val metaItems = mutableListOf<NdviMetaState.NdviMetaItemState>()
    // The difference is taken against the last entry that was clear enough
    metaList.fold(null as NdviMetaEntity?) { previousMeta, currentMeta ->
        val url = CalculateNdviLegend.buildRasterUrl(
            prefManager.baseUrl,
            preferenceState.indexEnum,
            preferenceState.ndviEnum,
            currentMeta.fieldForeignUuid,
            currentMeta.sourceId
        )
        // If parsing fails, dateInMillis stays null and the label reads "Date Error".
        val dateInMillis = dataTimeManager.parseDateWithPattern(currentMeta.date,  "yyyy-MM-dd")
        val dateFormatted = dateInMillis?.let { dataTimeManager.formatDate(it, "MMM dd") } ?: "Date Error"
        val cleanRounded = CalculateNdviLegend.clampToUnit(currentMeta.ndviAvg)
        val ndviFormatted = String.format("%.2f", cleanRounded)
        // For the first entry there is no reference, so the previous value is 0.0 and the change
        // equals the entry's own clamped average.
        val cleanPrev = previousMeta?.let { CalculateNdviLegend.clampToUnit(it.ndviAvg) } ?: 0.0
        // For example, a reference of 0.40 and a current value of 0.55 give 0.15, shown as
        // "+0.15"; 0.55 then 0.40 gives "-0.15" from the format's own sign.
        val diff = cleanRounded - cleanPrev
        // An exact zero change shows no badge, but it still counts as non-negative for the colours
        // below.
        val diffFormatted = if (diff != 0.0) {
            val sign = if (diff >= 0.0) "+" else ""
            String.format("%s%.2f", sign, diff)
        } else {
            null
        }

        val diffColorRes = if (diff >= 0.0) R.color.ndvi_light_green else R.color.ndvi_light_red
        val diffTextColorRes = if (diff >= 0.0) R.color.green else R.color.redWarning
        // A clean percent of 0 means MostlyCloud, anything strictly between 0 and 90 means
        // PartlyCloud, and 90 or more gets no cloud marker.
        val cloudState = currentMeta.cleanPercent.let { percent ->
            when {
                percent == 0.0 -> CloudState.MostlyCloud
                percent > 0.0 && percent < 90 -> CloudState.PartlyCloud
                else -> null
            }
        }

        // Only entries strictly above 90 percent clean become the next reference; an entry at
        // exactly 90 keeps the old reference even though it has no cloud marker.
        val next = if(currentMeta.cleanPercent > 90.0) currentMeta else previousMeta
        metaItems.add(
            NdviMetaState.NdviMetaItemState(
                itemSourceId = currentMeta.sourceId,
                itemUuid = currentMeta.uuid,
                ndviUrl = url,
                dateFormatted = dateFormatted,
                dateInMillis = dateInMillis,
                avgNdviFormatted = ndviFormatted,
                avgNdviChange = diffFormatted,
                avgNdviChangeTextColor = diffTextColorRes,
                avgNdviChangeContainerColor = diffColorRes,
                cloudState = cloudState,
                isSelected = currentMeta.sourceId == needMetaId
            )
        )
        next
    }

    // This is the date of the first meta item and serves as the cut-off for which source entries
    // are added.
    val oldestMetaDate = metaItems.firstOrNull()?.dateInMillis
    Log.d("META_TAG", "Oldest meta date: $oldestMetaDate | ${metaItems.firstOrNull()?.dateFormatted}")
    Log.d("META_TAG", "Meta size: ${metaItems.size}")
    Log.d("META_TAG", "Source size: ${metaList.size}")

    val sourceItems = buildList {
        ndviSource.metaSource.forEach { currentMeta ->
            val dateInMillis = dataTimeManager.parseDateWithPattern(currentMeta.date, "yyyy-MM-dd")
            // A source entry is kept when there are no meta items, when its own date fails to
            // parse, or when its date is strictly earlier than the cut-off. For example, with a
            // cut-off of Jun 10, a Jun 5 source is kept and a Jun 10 source is not.
            if(oldestMetaDate == null || dateInMillis == null || oldestMetaDate > dateInMillis) {
                val dateFormatted = dateInMillis?.let { dataTimeManager.formatDate(it, "MMM dd") } ?: "Date Error"

                val url = CalculateNdviLegend.buildRasterUrl(
                    prefManager.baseUrl,
                    preferenceState.indexEnum,
                    preferenceState.ndviEnum,
                    currentMeta.fieldForeignUuid,
                    currentMeta.sourceID
                )
                add(
                    NdviMetaState.NdviSourceMetaItemState(
                        itemSourceId = currentMeta.sourceID,
                        ndviUrl = url,
                        dateFormatted = dateFormatted,
                        dateInMillis = dateInMillis,
                        isSelected = (currentMeta.sourceID == needMetaId)
                    )
                )
            }
        }
    }

    // Meta items come first and source items follow them; the index is the size minus two, so it
    // is -1 for one item and -2 for an empty list.
    val combinedItems = metaItems+sourceItems
    val index = combinedItems.size - 2
    // A list that starts with a meta item, or an empty list, gets MODE_SOURCE; a list that starts
    // with a source item gets MODE_CHART.
    val mode = when(combinedItems.firstOrNull()) {
        is NdviMetaState.NdviMetaItemState -> NdviMetaListState.PreloadMode.MODE_SOURCE
        is NdviMetaState.NdviSourceMetaItemState -> NdviMetaListState.PreloadMode.MODE_CHART
        else -> NdviMetaListState.PreloadMode.MODE_SOURCE
    }

    val metaListState = NdviMetaListState(
        combinedItems,
        index,
        mode,
        dataModel.fieldData.fieldGeom
    )

    // The first entry of the unfiltered list gives newestDate and the last entry gives oldestDate.
    val newestDate = dirtyMetaList.firstOrNull()?.date
        ?.let { dataTimeManager.parseDateWithPattern(it, "yyyy-MM-dd") }
    val oldestDate = dirtyMetaList
        .lastOrNull()
        ?.date
        ?.let { dataTimeManager.parseDateWithPattern(it, "yyyy-MM-dd") }
    val isStaleDate = oldestDate?.let { dataTimeManager.isPastDate(it) }
    // An update range is requested only when the list has entries and isPastDate reports the
    // oldest date as past; a null or unparseable date gives no update range.
    val shouldCheckUpdates = dirtyMetaList.isNotEmpty() && isStaleDate == true
    Log.d("META_TAG", "Need checkUpdates $shouldCheckUpdates")
    val updateRange = if (shouldCheckUpdates) oldestDate?.let { dataTimeManager.getDateRangeFromDate(it) } else null
    // Preloading covers 14 days counted from the start of newestDate's day, or from the start of
    // today when the list is empty or its first date cannot be parsed.
    val preloadRange =
        if (dirtyMetaList.isNotEmpty() && newestDate != null) {
            dataTimeManager.getDateRangeForDays(14, dataTimeManager.getDateRangeForDays(1, newestDate)
                .startDate)
        } else {
            dataTimeManager.getDateRangeForDays(14, dataTimeManager.getTodayStartMillis())
        }

    Log.d("META_TAG", "Need to update for range 14: $isStaleDate || ${dirtyMetaList.isEmpty()}")

    // metaIsEmpty is based on the unfiltered list, so hiding cloudy days never marks the metadata
    // as empty.
    val metaRangeState =
        MetaRangeModel(
            dirtyMetaList.isEmpty(),
            updateRange,
            preloadRange,
        )

    // These lines repeat the range logic above on the raw source list, so the sources get their
    // own stale check and 14-day preload window.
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
        metaIsEmpty = ndviSource.metaSource.isEmpty(),
        updateRange = sourceUpdateRange,
        preloadRange = sourcePreloadRange
    )

    // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
    // strings it cannot parse, which ends the whole build.
    val cropItems =
        dataModel.crops.map { cropData ->
            CropItemState(
                name = localizationManager.translate("crop.${cropData.cropName}"),
                variety = cropData.variety?.takeIf { it.isNotBlank() },
                color = cropData.color?.let { ComposeColor(Color.parseColor(it)) },
                plantingDate = cropData.sowingDate?.let { dataTimeManager.reformatDate(it, "yyyy-MM-dd", "MMM dd, yyyy") },
                plantingDatePlaceholder = localizationManager.translate("field.date.not_set"),
                harvestDate = cropData.harvestDate?.let { dataTimeManager.reformatDate(it, "yyyy-MM-dd", "MMM dd, yyyy") },
                harvestDatePlaceholder = localizationManager.translate("field.date.not_set")
            )
        }

    val cropState = CropInfoListState(
        cropInfoItems = cropItems,
        isSingleCrop = cropItems.size == 1
    )
    val fieldCenter = dataModel.fieldData.centroid
    val cropsEmpty = cropItems.isEmpty()

    // Each note row carries at most one image and one issue, so a note with 2 images and 2 issues
    // can arrive as 4 rows. Grouping by noteUuid, keyed in first-seen order, and removing
    // duplicate uuids turns them back into one note with 2 images and 2 issues.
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
                // The type comes from the first issue's type string matched against IssueType
                // labels; a note with no issues, or with an unmatched type, gets no noteTypeState.
                val issueType = IssueType.entries.firstOrNull { it.label == noteWithRelated.issues.firstOrNull()?.type }
                val issueIcon = issueType?.iconResId

                add(
                    NoteItemState(
                        crossRefUuid = initialFieldUuid,
                        noteUuid = noteWithRelated.note.noteUuid,
                        fullFormatedDate = dateFormatted ?: "Date error",
                        createTimestamp = dateInMillis ?: System.currentTimeMillis(),
                        imagesUris = imagesState,
                        noteText = noteWithRelated.note.noteText,
                        noteTypeState = issueType?.run {
                            NoteTypeState(
                                iconResId = issueIcon!!,
                                typeDisplayName = this.label.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                            )
                        }
                    )
                )
            }
        }.sortedByDescending { it.createTimestamp  }

    Log.d("META_TAG", "\n \n===== PREPARE NEW META =====")
    Log.d("META_TAG", "\n \nSource meta range")
    // The source ranges and then the NDVI ranges are written to the debug log through the
    // companion helper; this has no effect on the returned state.
    FieldDetailsViewModel.logDateRanges(
        this,
        sourceRangeState.preloadRange,
        sourceRangeState.updateRange
    )

    Log.d("META_TAG", "\n \nNdvi meta range")
    FieldDetailsViewModel.logDateRanges(
        this,
        metaRangeState.preloadRange,
        metaRangeState.updateRange
    )

    // A null field name becomes an empty string, and availableNetwork mirrors
    // networkType.isConnected at the moment of this build.
    return FieldDetailsScreenState.Success(
        fieldCrossUuid = initialFieldUuid,
        fieldCrossId = dataModel.fieldData.crossRefId,
        fieldUuid = dataModel.fieldData.fieldUuid,
        fieldId = dataModel.fieldData.fieldId,
        fieldName = fieldName ?: "",
        fieldAreaFormatted = fieldAreaFormatted,
        fieldMapState = mapState,
        fieldSharingCode = shareCode,
        legendViewState = legendState,
        layerButtonState = layerState,
        metaListState = metaListState,
        cropInfoListState = cropState,
        metaRange = metaRangeState,
        sourceRange = sourceRangeState,
        hideCloudDays = ndviSource.hideCloudyDays,
        withSuggestions = cropsEmpty,
        centroid = fieldCenter,
        availableNetwork = networkType.isConnected,
        notesList = notes,
        workspaceRoleEnum = preferenceState.workSpaceRoleEnum
    )
}
