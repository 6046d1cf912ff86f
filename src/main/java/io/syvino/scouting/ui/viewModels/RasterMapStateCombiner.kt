/*
 * Builds the map view state for the selected season, folder, layer and NDVI mode. It combines
 * season fields from the view model's field data manager with note points and the selection
 * parameters. The result holds GeoJSON polygons, raster entries with bounds and optional image
 * URLs, Mapbox match expressions that colour polygons by uuid, and a crop or NDVI legend. The work
 * runs in order: resolve the folder's groups, deduplicate the season fields, build the features,
 * clear the shared label state, then branch on the layer and, for vegetation, on the NDVI mode.
 */
package io.syvino.scouting.ui.viewModels

import android.graphics.Color
import com.google.gson.Gson
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.maps.extension.style.expressions.generated.Expression
import io.syvino.scouting.data.database.entity.NoteMapPoint
import io.syvino.scouting.data.database.relations.FieldWithAllDataBbox
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.network.models.Geometry
import io.syvino.scouting.ui.viewModels.states.CropLegend
import io.syvino.scouting.ui.viewModels.states.CropLegendViewState
import io.syvino.scouting.ui.viewModels.states.LegendNdviMinMax
import io.syvino.scouting.ui.viewModels.states.NdviLegendViewState
import io.syvino.scouting.ui.viewModels.states.RasterDataState
import io.syvino.scouting.ui.viewModels.states.map.MapRasterViewState
import io.syvino.scouting.ui.viewModels.states.map.RasterSelectionParams
import io.syvino.scouting.utils.CalculateNdviLegend
import io.syvino.scouting.utils.FieldNdvi
import io.syvino.scouting.utils.FieldNdviToColorModel
import io.syvino.scouting.utils.buildAverageNdviResult
import io.syvino.scouting.utils.buildHeterogeneityResult
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil

/**
 * Holds only the view model, through which it reads the field data, localization and preference
 * managers and writes mapLabelsState; it keeps no state of its own between calls.
 */
internal class RasterMapStateCombiner(private val viewModel: MapsViewModel) {

    /**
     * Called as a function; a suspend call because it awaits the field data manager. Throws if
     * selectedLayer, or selectedNDVI in the crop and vegetation layers, is not the name of an enum
     * constant.
     */
    suspend operator fun invoke(
        selectionParams: RasterSelectionParams,
        fields: List<FieldWithAllDataBbox>,
        notePoints: List<NoteMapPoint>,
    ): MapRasterViewState? {

        // Every group uuid nested under the selected folder; it decides which fields count as
        // selected and which notes are shown.
        val folderGroupIds = viewModel.fieldDataManger.getAllNestedGroupUuids(selectionParams.folderUUID)

        // The same field can appear here more than once; the distinctBy on crossRefUUID below
        // removes the repeats.
        val seasonFields = viewModel.fieldDataManger.getFieldsWithLabelAndCrop(selectionParams.seasonUUID)
        val loc = viewModel.localizationManager

        // distinctBy keeps the first row for each crossRefUUID, so that row's crop, NDVI values
        // and geometry are used.
        val uniqueSeasonFields = seasonFields
            .distinctBy { it.crossRefUUID }

        // The selected subset: unique season fields whose group lies inside the folder.
        // Expressions built from it colour only these, while the season-wide ones cover every
        // unique field.
        val groupFields = uniqueSeasonFields.filter { field ->
            folderGroupIds.contains(field.groupUUID)
        }
        // Taken from the list before deduplication, so a field that appears twice contributes two
        // centroids.
        val boundaries = seasonFields.map { it.centroid }
        val notes = notePoints.filter { folderGroupIds.contains(it.folderUUID) }

        // Passed into the satellite and vegetation results; the crop branch calls the same builder
        // again with the same arguments.
        val colorExpression: Expression? =
            MapsViewModel.buildFieldMatchExpression(
                viewModel,
                selectionParams.selectedLabelName,
                uniqueSeasonFields,
                seasonFields,
            )

        val rasterData = mutableListOf<RasterDataState>()

        // One polygon feature per unique season field. The geom JSON is parsed into Geometry and
        // serialized again so that MultiPolygon.fromJson can read it, and the !! throws if parsing
        // yields null.
        val features = uniqueSeasonFields.map { mark ->
            val polygon = Gson().fromJson(mark.geom, Geometry::class.java)!!
            val uuid = mark.crossRefUUID
            // valueOf throws IllegalArgumentException for an unknown name, so a bad layer fails
            // here, before any branch runs.
            val selectedLayer = LayerEnum.valueOf(selectionParams.selectedLayer).name
            val geometry = MultiPolygon.fromJson(Gson().toJson(polygon))
            val polygonFeature = Feature.fromGeometry(geometry).apply {
                // Every match expression below reads this property through Expression.get("uuid"),
                // so it must equal the crossRefUUID keys used there.
                addStringProperty("uuid", uuid)
            }
            polygonFeature.addStringProperty(
                "selected_layer",
                selectedLayer
            )

            polygonFeature
        }

        // Clears the shared label map on every call, before any branch returns.
        viewModel.mapLabelsState.value = emptyMap()

        when (LayerEnum.valueOf(selectionParams.selectedLayer)) {
            LayerEnum.SATELLITE_IMAGE -> {
                // Only fields in the folder get an entry; a field with no lastCleanSourceID gets a
                // null URL and keeps its bounds.
                groupFields.mapTo(rasterData) {
                    val imageUrl = it.lastCleanSourceID?.let { sourceID ->
                        "${viewModel.prefManager.baseUrl}en/v2/fields-users-seasons/${it.crossRefUUID}/satellite/$sourceID/rgb.png"
                    }
                    RasterDataState(it.crossRefUUID, imageUrl, it.bbox)
                }

                // The NDVI mode, both fill expressions and the NDVI legend are null for satellite
                // imagery.
                return MapRasterViewState(
                    LayerEnum.valueOf(selectionParams.selectedLayer),
                    null,
                    colorExpression,
                    null,
                    null,
                    null,
                    notesMapPointsBySeasonUuid = notes,
                    clopLegend = null,
                    centroidList = boundaries,
                    ndviUriMap = rasterData,
                    geoJsonFeatures = FeatureCollection.fromFeatures(features)
                )
            }

            LayerEnum.CROP -> {
                // Fields with no crop fall back to white and the key "crop.no_crops". An empty
                // season gives no legend.
                var cropLegendState: CropLegendViewState? = null
                if (seasonFields.isEmpty()) cropLegendState = null
                else {
                    val uniqueCrops = mutableSetOf<CropLegend>()
                    val uniqueFields = seasonFields.distinctBy { it.crossRefUUID }
                    uniqueFields.forEach { field ->
                        val color = field.crop?.color ?: "#FFFFFF"
                        val name = field.crop?.cropName ?: "no_crops"
                        uniqueCrops.add(
                            CropLegend(color, loc.translate("crop.$name"))
                        )
                    }
                    cropLegendState = CropLegendViewState(uniqueCrops.toList(), loc.translate("layer.crop"))
                }

                // Bounds-only entries for every unique field; in this layer polygons are coloured
                // by expressions, not images.
                uniqueSeasonFields.mapTo(rasterData) {
                    RasterDataState(it.crossRefUUID, null, it.bbox)
                }

                // Built as alternating uuid literal and colour. Color.parseColor throws on a
                // colour string it cannot parse.
                val selectedFillMap = mutableListOf<Expression>()
                groupFields.forEach { field ->
                    selectedFillMap.add(Expression.literal(field.crossRefUUID))
                    val color = field.crop?.color ?: "#FFFFFF"
                    selectedFillMap.add(Expression.color(Color.parseColor(color)))
                }

                val selectedColorExpression = if (selectedFillMap.isNotEmpty()) {
                    // The input and fallback are added only after the loop, to give match(input,
                    // label1, out1, …, fallback). For fields A red and B green this gives
                    // match(get("uuid"), "A", red, "B", green, transparent). An empty list yields
                    // null instead of a match with no labels.
                    selectedFillMap.add(0, Expression.get("uuid"))
                    selectedFillMap.add(Expression.color(Color.parseColor("#00000000")))
                    Expression.match(*selectedFillMap.toTypedArray())
                } else {
                    null
                }

                // Same pattern over every unique season field, not only the folder subset.
                val cropFillMap = mutableListOf<Expression>()
                uniqueSeasonFields.forEach { field ->
                    cropFillMap.add(Expression.literal(field.crossRefUUID))
                    val color = field.crop?.color ?: "#FFFFFF"
                    cropFillMap.add(Expression.color(Color.parseColor(color)))
                }

                val cropColorExpression = if (cropFillMap.isNotEmpty()) {
                    cropFillMap.add(0, Expression.get("uuid"))
                    cropFillMap.add(Expression.color(Color.parseColor("#00000000")))
                    Expression.match(*cropFillMap.toTypedArray())
                } else {
                    null
                }

                // The NDVI mode is parsed even for the crop layer, so selectedNDVI must be a valid
                // name here too.
                return MapRasterViewState(
                    LayerEnum.valueOf(selectionParams.selectedLayer),
                    NDVIEnum.valueOf(selectionParams.selectedNDVI),
                    stringExpression = MapsViewModel.buildFieldMatchExpression(
                        viewModel,
                        selectionParams.selectedLabelName,
                        uniqueSeasonFields,
                        seasonFields,
                    ),
                    selectedColorExpression,
                    cropColorExpression,
                    null,
                    notesMapPointsBySeasonUuid = notes,
                    clopLegend = cropLegendState,
                    centroidList = boundaries,
                    ndviUriMap = rasterData,
                    geoJsonFeatures = FeatureCollection.fromFeatures(features)
                )
            }

            LayerEnum.VEGETATION -> {
                // Each NDVI branch assigns all four values, and the compiler checks this before
                // they are read after the when.
                val minNdvi: String?
                val maxNdvi: String?
                val selectedColorExpression: Expression?
                val cropColorExpression: Expression?
                when (NDVIEnum.valueOf(selectionParams.selectedNDVI)) {
                    NDVIEnum.BASIC_NDVI -> {
                        // Fixed numeric bounds; images come from the ndvi rgb.png endpoint for
                        // folder fields with a clean source.
                        minNdvi = "0.0"
                        maxNdvi = "1.0"
                        groupFields.mapTo(rasterData) {
                            val imageUrl = it.lastCleanSourceID?.let { sourceID ->
                                "${viewModel.prefManager.baseUrl}en/v2/fields-users-seasons/${it.crossRefUUID}/ndvi/$sourceID/rgb.png"
                            }
                            RasterDataState(it.crossRefUUID, imageUrl, it.bbox)
                        }
                        selectedColorExpression = null
                        cropColorExpression = null
                    }

                    NDVIEnum.CONTRASTED_NDVI -> {
                        // The contrasted palette has no numeric scale, so the legend shows
                        // translated min and max labels.
                        minNdvi = loc.translate("legend.min")
                        maxNdvi = loc.translate("legend.max")
                        groupFields.mapTo(rasterData) {
                            val imageUrl = it.lastCleanSourceID?.let { sourceID ->
                                "${viewModel.prefManager.baseUrl}en/v2/fields-users-seasons/${it.crossRefUUID}/ndvi/$sourceID/contrasted_rgb.png"
                            }
                            RasterDataState(it.crossRefUUID, imageUrl, it.bbox)
                        }
                        selectedColorExpression = null
                        cropColorExpression = null
                    }

                    NDVIEnum.AVRG_NDVI -> {
                        minNdvi = "0.0"
                        maxNdvi = "1.0"
                        // Shadows the outer seasonFields and the fields parameter inside this
                        // branch; both are built from the deduplicated list.
                        val seasonFields = uniqueSeasonFields.map { field ->
                            FieldNdviToColorModel(
                                field.crossRefUUID,
                                FieldNdvi(field.ndviAvg, field.ndviStd)
                            )
                        }
                        val fields = groupFields.map { field ->
                            FieldNdviToColorModel(
                                field.crossRefUUID,
                                FieldNdvi(field.ndviAvg, field.ndviStd)
                            )
                        }

                        // Colours are computed separately for the folder subset and the whole
                        // season; each mapColors key is used as the uuid literal in a match.
                        val selectedLayerColors = buildAverageNdviResult(ArrayList(fields))
                        val allLayerColors = buildAverageNdviResult(ArrayList(seasonFields))

                        val cropFillMap = mutableListOf<Expression>()
                        allLayerColors.mapColors.forEach {
                            cropFillMap.add(Expression.literal(it.key))
                            cropFillMap.add(Expression.color(Color.parseColor(it.value.fillColor)))
                        }

                        cropColorExpression = if (cropFillMap.isNotEmpty()) {
                            cropFillMap.add(0, Expression.get("uuid"))
                            cropFillMap.add(Expression.color(Color.parseColor("#00000000")))
                            Expression.match(*cropFillMap.toTypedArray())
                        } else {
                            null
                        }

                        val selectedFillMap = mutableListOf<Expression>()
                        selectedLayerColors.mapColors.forEach {
                            selectedFillMap.add(Expression.literal(it.key))
                            selectedFillMap.add(Expression.color(Color.parseColor(it.value.fillColor)))
                        }
                        selectedColorExpression = if (selectedFillMap.isNotEmpty()) {
                            selectedFillMap.add(0, Expression.get("uuid"))
                            selectedFillMap.add(Expression.color(Color.parseColor("#00000000")))
                            Expression.match(*selectedFillMap.toTypedArray())
                        } else {
                            null
                        }
                    }

                    // Unlike the other modes, the legend bounds here come from the data, computed
                    // just below.
                    NDVIEnum.NDVI_HETEROGENEITY -> {
                        val seasonFields = uniqueSeasonFields.map { field ->
                            FieldNdviToColorModel(
                                field.crossRefUUID,
                                FieldNdvi(field.ndviAvg, field.ndviStd)
                            )
                        }
                        val fields = groupFields.map { field ->
                            FieldNdviToColorModel(
                                field.crossRefUUID,
                                FieldNdvi(field.ndviAvg, field.ndviStd)
                            )
                        }

                        // Legend bounds from the smallest and largest NDVI deviation; any missing value leaves them empty
                        val legendMinMax = run minMax@{
                            // The return@minMax inside the selector leaves the whole run block, so
                            // one null ndviStd in any field gives (null, null). An empty list
                            // makes minByOrNull return null, which the check below catches.
                            val minStd = uniqueSeasonFields.minByOrNull {
                                it.ndviStd ?: return@minMax LegendNdviMinMax(null, null)
                            }?.ndviStd
                            val maxStd = uniqueSeasonFields.maxByOrNull {
                                it.ndviStd ?: return@minMax LegendNdviMinMax(null, null)
                            }?.ndviStd
                            if (maxStd == null || minStd == null) return@minMax LegendNdviMinMax(null, null)
                            // BigDecimal is built from the decimal text, not the binary double,
                            // and HALF_DOWN takes an exact half down. Example: stds 0.031 and 0.2
                            // give min 0.03 and range 0.17. 0.17/18*100 rounds up to 1, so step is
                            // 0.01 and max is 0.01*18+0.03 = 0.21.
                            val min = BigDecimal(minStd.toString()).setScale(2, RoundingMode.HALF_DOWN).toDouble()
                            val range = BigDecimal(maxStd.toString()).setScale(2, RoundingMode.HALF_DOWN).toDouble() - min
                            val steps = 18.0
                            // step is rounded up to hundredths and is at least 0.01
                            val step = ceil(range / steps * 100.0) / 100.0
                            // With a zero or tiny range the step becomes 0.01, so max is always at
                            // least min plus 0.18. Both bounds are formatted to two decimals in
                            // the default locale.
                            val max = step.coerceAtLeast(0.01) * steps + min
                            LegendNdviMinMax(
                                String.format("%.2f", min),
                                String.format("%.2f", max)
                            )
                        }
                        minNdvi = legendMinMax.minValue
                        maxNdvi = legendMinMax.maxValue

                        // Same split as the average mode: one colouring for the folder subset and
                        // one for the season.
                        val selectedLayerColors = buildHeterogeneityResult(ArrayList(fields))
                        val allLayerColors = buildHeterogeneityResult(ArrayList(seasonFields))

                        val cropFillMap = mutableListOf<Expression>()
                        allLayerColors.mapColors.forEach {
                            cropFillMap.add(Expression.literal(it.key))
                            cropFillMap.add(Expression.color(Color.parseColor(it.value.fillColor)))
                        }

                        cropColorExpression = if (cropFillMap.isNotEmpty()) {
                            cropFillMap.add(0, Expression.get("uuid"))
                            cropFillMap.add(Expression.color(Color.parseColor("#00000000")))
                            Expression.match(*cropFillMap.toTypedArray())
                        } else {
                            null
                        }

                        val selectedFillMap = mutableListOf<Expression>()
                        selectedLayerColors.mapColors.forEach {
                            selectedFillMap.add(Expression.literal(it.key))
                            selectedFillMap.add(Expression.color(Color.parseColor(it.value.fillColor)))
                        }
                        selectedColorExpression = if (selectedFillMap.isNotEmpty()) {
                            selectedFillMap.add(0, Expression.get("uuid"))
                            selectedFillMap.add(Expression.color(Color.parseColor("#00000000")))
                            Expression.match(*selectedFillMap.toTypedArray())
                        } else {
                            null
                        }
                    }
                }

                // Added after any image entries from the NDVI branch, so in the basic and
                // contrasted modes a folder field has an image entry followed by a bounds-only
                // one.
                uniqueSeasonFields.mapTo(rasterData) {
                    RasterDataState(it.crossRefUUID, null, it.bbox)
                }

                var cropLegendState: NdviLegendViewState? = null
                // With no season fields there is no legend. Otherwise the palette depends on the
                // mode, and the bounds may be null in heterogeneity mode.
                if (seasonFields.isEmpty()) cropLegendState = null
                else {

                    // toMutableList gives each legend its own copy of the shared palette list.
                    val legend = when (NDVIEnum.valueOf(selectionParams.selectedNDVI)) {
                        NDVIEnum.BASIC_NDVI -> {
                            CalculateNdviLegend.basicNdviColors.toMutableList()
                        }

                        NDVIEnum.CONTRASTED_NDVI -> {
                            CalculateNdviLegend.contrastedNdviColors.toMutableList()
                        }

                        NDVIEnum.AVRG_NDVI -> {
                            CalculateNdviLegend.avrgNdviColors.toMutableList()
                        }

                        NDVIEnum.NDVI_HETEROGENEITY -> {
                            CalculateNdviLegend.ndviHeterogeneityColors.toMutableList()
                        }
                    }
                    cropLegendState = NdviLegendViewState(
                        legend,
                        loc.translate(NDVIEnum.toNdviLabelKey(NDVIEnum.valueOf(selectionParams.selectedNDVI))),
                        minNdvi,
                        maxNdvi
                    )
                }

                // Vegetation carries its legend in the NDVI legend slot and leaves the crop legend
                // null.
                return MapRasterViewState(
                    LayerEnum.valueOf(selectionParams.selectedLayer),
                    NDVIEnum.valueOf(selectionParams.selectedNDVI),
                    colorExpression,
                    selectedColorExpression,
                    cropColorExpression,
                    cropLegendState,
                    notesMapPointsBySeasonUuid = notes,
                    clopLegend = null,
                    centroidList = boundaries,
                    ndviUriMap = rasterData,
                    geoJsonFeatures = FeatureCollection.fromFeatures(features)
                )
            }
        }
        // Reached only for a layer value that none of the branches above handles.
        return null
    }
}
