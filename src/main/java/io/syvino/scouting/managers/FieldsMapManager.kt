/*
 * Turns database field rows into list-item states for a fields screen. groupFieldsByCrossRef
 * collapses rows that share a cross-reference into one row whose crop name joins all translated
 * crop names. mapFieldsToItemStates then labels areas with a unit, adds a total-area header, sorts
 * by the chosen order and direction, and builds one state per field for the selected map layer and
 * NDVI mode. Heterogeneity mode is handed to mapHeterogeneityNdviItems, which scales each field's
 * NDVI standard deviation against the season's range. PrefManager supplies the base URL, token,
 * workspace and season filter that these methods read.
 */
package io.syvino.scouting.managers

import android.util.Log

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.relations.FieldWithCropData
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.extentions.sortedByOrder
import io.syvino.scouting.extentions.sortedByOrderDesc
import io.syvino.scouting.ui.composables.FieldsDirectionOrder
import io.syvino.scouting.ui.composables.FieldsSortOrder
import io.syvino.scouting.ui.composables.GradientProgressBarValues
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsListItemState
import io.syvino.scouting.utils.CalculateNdviLegend
import io.syvino.scouting.utils.FieldNdvi
import io.syvino.scouting.utils.FieldNdviToColorModel
import io.syvino.scouting.utils.Utils
import io.syvino.scouting.utils.buildAverageNdviResult
import io.syvino.scouting.utils.buildHeterogeneityResult

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.ceil

/**
 * Injected singleton with no mutable state of its own, so every call reads preferences afresh and
 * results depend only on its arguments and what the injected managers return at that moment.
 */
@Singleton
class FieldsMapManager @Inject constructor(
    private val localizationManager: LocalizationManager,
    private val fieldDataManager: FieldDataManger,
    private val prefManager: PrefManager,
    private val dataTimeManager: DataTimeManager
) {
    /**
     * Returns one entry per crossRefUuid, in the order each key first appears, because groupBy
     * keeps first-seen key order and the LinkedHashMap preserves insertion order. For example,
     * three rows for one key with crop names "wheat", null and "wheat" become a single copy of the
     * first row whose cropName is the translations of "crop.wheat" and "crop.no_crops" joined by
     * ", ". An empty input gives an empty map.
     */
    fun groupFieldsByCrossRef(fieldList: List<FieldWithCropData>):
            LinkedHashMap<String, FieldWithCropData> {
        val groupedByCrossRef = fieldList.groupBy { it.crossRefUuid }
        val fieldsByCrossRef = LinkedHashMap<String, FieldWithCropData>()

        groupedByCrossRef.forEach { (crossRef, list) ->
            val cropNames = list.map { field ->
                field.cropName?.let {
                    // The raw crop name is turned into a localization key by prefixing "crop."; a
                    // null crop name uses the "crop.no_crops" key instead.
                    localizationManager.translate("crop.$it")
                } ?: localizationManager.translate("crop.no_crops")
            }
            // Duplicates are removed after translation, so two raw names that translate to the
            // same text appear once, and the order follows the first occurrence in the group.
            val jointCropName = cropNames.distinct().joinToString(", ")

            // groupBy never creates an empty group, so first() cannot throw; every other column of
            // the result comes from that first row only.
            fieldsByCrossRef[crossRef] = list.first().copy(cropName = jointCropName)
        }

        return fieldsByCrossRef
    }


    /**
     * Builds a header followed by one item per field, or returns an empty list when there are no
     * fields. Every branch converts and formats the area the same way, and any field that lacks
     * the data its layer needs falls back to FieldNoLayerDataState rather than being dropped.
     */
    suspend fun mapFieldsToItemStates(
        fieldList: List<FieldWithCropData>,
        sortOrder: FieldsSortOrder,
        directionOrder: FieldsDirectionOrder,
        unitEnum: UnitEnum,
        selectedLayer: LayerEnum,
        ndviCalculateTypeEnum: NDVIEnum,
        groupItemName: String
    ): List<FieldsListItemState> {

        // Chooses the unit label shown next to every area; HYBRID is labelled with the "bu"
        // translation key, not "ha" or "ac".
        val unitIndex = when (unitEnum) {
            UnitEnum.METRIC -> localizationManager.translate("settings.unit_system.ha")
            UnitEnum.IMPERIAL -> localizationManager.translate("settings.unit_system.ac")
            UnitEnum.HYBRID -> localizationManager.translate("settings.unit_system.bu")
        }

        // The total is summed from the converted per-field areas and printed to one decimal with
        // the default locale. For example, 12.34 and 5.02 sum to 17.36, shown as "17.4" plus the
        // unit label.
        val fieldsTotalArea =
            fieldList.sumOf { field -> Utils.convertToAcres(field.fieldArea, unitEnum) }
        val total = "%.1f %s".format(fieldsTotalArea, unitIndex)

        // The header is built before the fields are known to be non-empty; the return statement
        // discards it when the mapped list is empty.
        val headerItem = listOf(FieldsListItemState.TotalAreaHeaderState(groupItemName, total))

        // Sorting happens once, before layer mapping, so every layer branch emits items in the
        // same order. The NDVI mode is passed along with the sort order.
        var sortedFields = when (directionOrder) {
            FieldsDirectionOrder.START_TO_END ->
                fieldList.sortedByOrder(sortOrder, ndviCalculateTypeEnum)

            FieldsDirectionOrder.END_TO_START ->
                fieldList.sortedByOrderDesc(sortOrder, ndviCalculateTypeEnum)
        }


        val fieldStateList = when (selectedLayer) {
            LayerEnum.CROP -> {
                sortedFields.map { crop ->
                    val area = "%.1f %s".format(Utils.convertToAcres(crop.fieldArea, unitEnum), unitIndex)
                    // Token and workspace are read from preferences inside the loop, so each
                    // preview URL reflects their values at the moment it is built.
                    val token = prefManager.user?.token
                    val workspaceId = prefManager.selectedWorkspaceId
                    // The %s placeholders are filled in order with crossRefId (not crossRefUuid),
                    // the token and the workspace id, and the preview size is fixed at 144 by 144.
                    val previewUrl =
                        "${prefManager.baseUrl}v2/fields-users-seasons/%s/preview?token=%s&workspace_uuid=%s&key=&width=144&height=144".format(
                            crop.crossRefId,
                            token,
                            workspaceId
                        )
                    // A field whose cropName is still null stops the whole mapping with
                    // IllegalStateException, so callers must provide rows that carry a crop name.
                    FieldsListItemState.FieldCropState(
                        crop.crossRefUuid,
                        crop.fieldName ?: "",
                        area,
                        previewUrl,
                        crop.cropName
                            ?: error("Localized crop cant be null"),
                        crop.fieldGeom,
                        crop.cropColor
                    )
                }
            }
            LayerEnum.SATELLITE_IMAGE -> {
                sortedFields.map { field ->
                    val area = "%.1f %s".format(Utils.convertToAcres(field.fieldArea, unitEnum), unitIndex)
                    val satelliteDate = field.lastCleanDate

                    when {
                        // A satellite image is shown only when both the clean date and the source
                        // id exist; if either is missing the field gets the no-data state.
                        satelliteDate != null && field.sourceId != null -> {
                            // The stored date is converted from the "yyyy-MM-dd" pattern into the
                            // "MMM dd, yyyy" display pattern.
                            val formattedDate =
                                dataTimeManager.reformatDate(
                                    satelliteDate,
                                    "yyyy-MM-dd",
                                    "MMM dd, yyyy"
                                )
                            FieldsListItemState.FieldSatelliteState(
                                crossRefUuid = field.crossRefUuid,
                                fieldName = field.fieldName ?: "",
                                fieldArea = area,
                                fieldSatelliteImageUrl = "${prefManager.baseUrl}en/v2/fields-users-seasons/${field.crossRefUuid}/satellite/${field.sourceId}/rgb.png",
                                fieldImageDate = formattedDate,
                                geom = field.fieldGeom
                            )
                        }
                        else -> FieldsListItemState.FieldNoLayerDataState(
                            crossRefUuid = field.crossRefUuid,
                            fieldName = field.fieldName ?: "",
                            fieldArea = area,
                            fieldGeom = field.fieldGeom
                        )
                    }
                }
            }
            LayerEnum.VEGETATION -> {
                when (ndviCalculateTypeEnum) {
                    NDVIEnum.NDVI_HETEROGENEITY -> {
                        // Heterogeneity mode uses its own mapper, which needs season-wide
                        // standard-deviation bounds.
                        mapHeterogeneityNdviItems(sortedFields, unitIndex, unitEnum)
                    }
                    NDVIEnum.BASIC_NDVI -> {
                        sortedFields.map { field ->
                            val area =
                                "%.1f %s".format(Utils.convertToAcres(field.fieldArea, unitEnum), unitIndex)

                            when {
                                // Basic mode needs only the average. The clamped value serves as
                                // both the bar progress against a fixed maximum of 1.0 and the
                                // two-decimal label.
                                field.ndviAvg != null -> {
                                    val imageUrl =
                                        "${prefManager.baseUrl}en/v2/fields-users-seasons/${field.crossRefUuid}/ndvi/${field.sourceId}/rgb.png"
                                    val ndviAvg = CalculateNdviLegend.clampToUnit(field.ndviAvg)
                                    val baseProgressValues = GradientProgressBarValues(ndviAvg, 1.0)

                                    FieldsListItemState.FieldNdviState(
                                        crossRefUuid = field.crossRefUuid,
                                        fieldName = field.fieldName ?: "",
                                        fieldArea = area,
                                        geom = field.fieldGeom,
                                        fieldNdviUrl = imageUrl,
                                        fieldNdviProgressValues = baseProgressValues,
                                        fieldNdviText = "%.2f".format(ndviAvg),
                                        ndviType = NDVIEnum.BASIC_NDVI,
                                        progressPalette = CalculateNdviLegend.basicNdviColors
                                    )
                                }
                                else -> {
                                    FieldsListItemState.FieldNoLayerDataState(
                                        crossRefUuid = field.crossRefUuid,
                                        fieldName = field.fieldName ?: "",
                                        fieldArea = area,
                                        fieldGeom = field.fieldGeom
                                    )
                                }
                            }
                        }
                    }
                    NDVIEnum.CONTRASTED_NDVI -> {
                        sortedFields.map { field ->
                            val area =
                                "%.1f %s".format(Utils.convertToAcres(field.fieldArea, unitEnum), unitIndex)
                            // The contrasted image URL is built for every field but is used only
                            // by the branch that has full NDVI data.
                            val imageUrl =
                                "${prefManager.baseUrl}en/v2/fields-users-seasons/${field.crossRefUuid}/ndvi/${field.sourceId}/contrasted_rgb.png"

                            when {
                                // Contrast mode needs average, minimum and maximum together; if
                                // any one is null, the field is shown as having no layer data.
                                field.ndviAvg != null && field.ndviMin != null && field.ndviMax != null -> {
                                    val ndviAvg = CalculateNdviLegend.clampToUnit(field.ndviAvg)
                                    val ndviMin = CalculateNdviLegend.clampToUnit(field.ndviMin)
                                    // The maximum is used as stored, while the average and minimum
                                    // pass through clampToUnit.
                                    val ndviMax = field.ndviMax

                                    Log.d("NDVI_MAP", " \nContrasted NDVI | Field: ${field.fieldName}")
                                    // The bar is rebased so the field minimum sits at zero. For
                                    // example, avg 0.6, min 0.2 and max 0.8 give a progress of 0.4
                                    // out of a maximum of 0.6, while the label still shows the
                                    // unshifted average "0.60".
                                    val rangedAvg = ndviAvg - ndviMin
                                    Log.d(
                                        "NDVI_MAP",
                                        "Ndvi avg: $rangedAvg = $ndviAvg - $ndviMin"
                                    )

                                    val rangedMax = ndviMax - ndviMin
                                    Log.d(
                                        "NDVI_MAP",
                                        "Ndvi max: $rangedMax = $ndviMax - $ndviMin"
                                    )

                                    val contrastedProgressValues = GradientProgressBarValues(
                                        progress = rangedAvg,
                                        maxValue = rangedMax
                                    )

                                    FieldsListItemState.FieldNdviState(
                                        crossRefUuid = field.crossRefUuid,
                                        fieldName = field.fieldName ?: "",
                                        fieldArea = area,
                                        geom = field.fieldGeom,
                                        fieldNdviUrl = imageUrl,
                                        fieldNdviProgressValues = contrastedProgressValues,
                                        fieldNdviText = "%.2f".format(ndviAvg),
                                        ndviType = NDVIEnum.CONTRASTED_NDVI,
                                        progressPalette = CalculateNdviLegend.contrastedNdviColors
                                    )
                                }
                                else -> {
                                    FieldsListItemState.FieldNoLayerDataState(
                                        crossRefUuid = field.crossRefUuid,
                                        fieldName = field.fieldName ?: "",
                                        fieldArea = area,
                                        fieldGeom = field.fieldGeom
                                    )
                                }
                            }
                        }
                    }
                    NDVIEnum.AVRG_NDVI -> {
                        // Every field goes into the colour model, including those with a null
                        // average. The cast relies on the standard map producing an ArrayList.
                        val params = sortedFields.map { it ->
                            FieldNdviToColorModel(
                                it.crossRefUuid,
                                FieldNdvi(
                                    ndviAvg = it.ndviAvg,
                                    ndviStd = it.ndviSTD
                                )
                            )
                        } as ArrayList<FieldNdviToColorModel>

                        // Colours are computed once for the whole list and then looked up per
                        // field by crossRefUuid; a field with no entry gets a null colour.
                        val fieldsNdviAvgRgbColor = buildAverageNdviResult(params)

                        sortedFields.map { field ->
                            val area =
                                "%.1f %s".format(Utils.convertToAcres(field.fieldArea, unitEnum), unitIndex)

                            when {
                                // Like the basic mode, progress is the clamped average out of 1.0,
                                // but the item also carries the fill colour from the precomputed
                                // result.
                                field.ndviAvg != null -> {
                                    val avrgNdvi = CalculateNdviLegend.clampToUnit(field.ndviAvg)
                                    val baseProgressValues = GradientProgressBarValues(avrgNdvi, 1.0)

                                    FieldsListItemState.FieldColorNdviState(
                                        crossRefUuid = field.crossRefUuid,
                                        fieldName = field.fieldName ?: "",
                                        fieldArea = area,
                                        geom = field.fieldGeom,
                                        fieldNdviProgressValues = baseProgressValues,
                                        fieldNdviText = "%.2f".format(avrgNdvi),
                                        ndviType = NDVIEnum.AVRG_NDVI,
                                        progressPalette = CalculateNdviLegend.avrgNdviColors,
                                        colorNDVI = fieldsNdviAvgRgbColor.mapColors[field.crossRefUuid]?.fillColor
                                    )
                                }
                                else -> {
                                    FieldsListItemState.FieldNoLayerDataState(
                                        crossRefUuid = field.crossRefUuid,
                                        fieldName = field.fieldName ?: "",
                                        fieldArea = area,
                                        fieldGeom = field.fieldGeom
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // A non-empty field list always yields a header plus the items; an empty one yields
        // nothing, not even the header.
        return if (fieldStateList.isNotEmpty()) headerItem + fieldStateList else emptyList()
    }


    /**
     * Maps fields for the heterogeneity view. Each field's clamped standard deviation is shifted
     * by the season minimum and drawn against a maximum made of 18 rounded steps above that
     * minimum, and the fill colours come from buildHeterogeneityResult, computed over the full
     * list.
     */
    suspend fun mapHeterogeneityNdviItems(
        fieldList: List<FieldWithCropData>,
        unitIndex: String,
        unitEnum: UnitEnum
    ): List<FieldsListItemState> {

        // Builds the colour map from every field's average and standard deviation in a single
        // call; results are later looked up by crossRefUuid.
        val fieldsNdviRgbColor = buildHeterogeneityResult(
            fieldList.map { it ->
                FieldNdviToColorModel(
                    it.crossRefUuid,
                    FieldNdvi(
                        ndviAvg = it.ndviAvg,
                        ndviStd = it.ndviSTD
                    )
                )
            } as ArrayList<FieldNdviToColorModel>
        )


        return fieldList.map { field ->
            val area = "%.1f %s".format(Utils.convertToAcres(field.fieldArea, unitEnum), unitIndex)

            // The season bounds are fetched inside the loop, so there is one suspend call per
            // field, always for the same selected season filter id.
            val seasonStdRange = fieldDataManager.getMinMaxSeasonNdviStd(prefManager.selectedSeasonFilterId)

            when {
                // Needs the field's standard deviation and both season bounds; otherwise the field
                // is shown as having no layer data.
                field.ndviSTD != null && seasonStdRange.minNdviStd != null && seasonStdRange.maxNdviStd != null -> {
                    val stdNdvi = CalculateNdviLegend.clampToUnit(field.ndviSTD)
                    val seasonMinStdNdvi =
                        CalculateNdviLegend.clampToUnit(seasonStdRange.minNdviStd)
                    val seasonMaxStdNdvi = CalculateNdviLegend.clampToUnit(seasonStdRange.maxNdviStd)
                    Log.d("NDVI_MAP", " \nHeterogeneity NDVI | Field: ${field.fieldName}")

                    // Shifts the field's value so the season minimum maps to zero; for example,
                    // field 0.15 and season min 0.05 give 0.10.
                    val rangedStdNdvi = stdNdvi - seasonMinStdNdvi
                    Log.d(
                        "NDVI_MAP",
                        "Heterogeneity NDVI_STD: $rangedStdNdvi = $stdNdvi - $seasonMinStdNdvi"
                    )

                    val rangedSeasonMaxNdvi = seasonMaxStdNdvi - seasonMinStdNdvi
                    Log.d(
                        "NDVI_MAP",
                        "Season Heterogeneity NDVI_STD MAX: $rangedSeasonMaxNdvi = $seasonMaxStdNdvi - $seasonMinStdNdvi"
                    )

                    // The season range is split into 18 equal steps
                    val intervalCount = 18
                    // With season min 0.05 and max 0.25 the range is 0.20, so 0.20 / 18 ≈ 0.0111;
                    // scaling by 100 gives 1.11, ceil gives 2, and the step becomes 0.02.
                    val rangeLength =
                        rangedSeasonMaxNdvi.toDouble()
                    val stepSize =
                        ceil((rangeLength / intervalCount) * 100) / 100  // Step size rounded up to two decimals
                    // A zero or tiny season range would give a step of 0, so the step is held at
                    // no less than 0.01, which keeps the bar maximum above the season minimum.
                    val adjustedStepSize = if (stepSize < 0.01) 0.01 else stepSize
                    Log.d("NDVI_MAP", "Range step STD: $adjustedStepSize")

                    // The bar maximum is the season minimum plus 18 steps; with min 0.05 and step
                    // 0.02 that is 0.05 + 0.36 = 0.41, which can exceed the real season maximum
                    // because the step was rounded up.
                    val segmentedHeterogeneitySeasonNdvi =
                        seasonMinStdNdvi.plus(intervalCount * adjustedStepSize)
                    Log.d(
                        "NDVI_MAP",
                        "RangedMaxStdNdvi: $segmentedHeterogeneitySeasonNdvi"
                    )

                    // The comparison is exact double equality. Only when the shifted value equals
                    // the bar maximum exactly is it replaced by (value − step) / 2; for example,
                    // 0.41 with step 0.02 gives 0.195.
                    val preparedForClampNdviStd =
                        if (rangedStdNdvi == segmentedHeterogeneitySeasonNdvi) {
                            (rangedStdNdvi - adjustedStepSize) / 2
                        } else {
                            rangedStdNdvi
                        }

                    // BigDecimal(Double) takes the exact binary value before HALF_UP rounding to
                    // two decimals, so a value that prints as ending in 5 may round up or down
                    // depending on its binary form.
                    val clampedToAdjustedStepSizeNdviStd = BigDecimal(preparedForClampNdviStd)
                        .setScale(2, RoundingMode.HALF_UP)
                        .toDouble()
                    Log.d(
                        "NDVI_MAP",
                        "RoundedStdNdvi: $clampedToAdjustedStepSizeNdviStd"
                    )

                    // Progress is the rounded, shifted deviation, and the maximum is the stepped
                    // season bound computed above.
                    val baseProgressValues = GradientProgressBarValues(
                        clampedToAdjustedStepSizeNdviStd,
                        segmentedHeterogeneitySeasonNdvi
                    )

                    // The label shows the clamped, unshifted deviation, and the item is tagged
                    // with ndviType AVRG_NDVI while using the heterogeneity palette and the colour
                    // from buildHeterogeneityResult.
                    FieldsListItemState.FieldColorNdviState(
                        crossRefUuid = field.crossRefUuid,
                        fieldName = field.fieldName ?: "",
                        fieldArea = area,
                        geom = field.fieldGeom,
                        fieldNdviProgressValues = baseProgressValues,
                        fieldNdviText = "%.2f".format(stdNdvi),
                        ndviType = NDVIEnum.AVRG_NDVI,
                        progressPalette = CalculateNdviLegend.ndviHeterogeneityColors,
                        colorNDVI = fieldsNdviRgbColor.mapColors[field.crossRefUuid]?.fillColor
                    )

                }
                else -> {
                    FieldsListItemState.FieldNoLayerDataState(
                        crossRefUuid = field.crossRefUuid,
                        fieldName = field.fieldName ?: "",
                        fieldArea = area,
                        fieldGeom = field.fieldGeom
                    )
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
