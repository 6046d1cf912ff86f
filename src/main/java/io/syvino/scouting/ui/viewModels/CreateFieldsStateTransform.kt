/*
 * Builds the success state for the create-fields screen from a list of GeoJSON features. For each
 * feature it derives a numbered default title, a closed outer ring, a centroid, crop rows from the
 * predicted crops whose fieldId matches the feature's "id" property, and a crop-suggestion flow
 * that only starts when collected. Each item is also written into the view model's featureMapFlow
 * under its field UUID, and a title already stored there takes precedence over the generated one.
 * Translated labels and a bounding box over all polygon points complete the state.
 */
package io.syvino.scouting.ui.viewModels

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.network.models.PredictedCropList
import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState
import io.syvino.scouting.ui.viewModels.states.add_fields.CreateFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.FieldsCreateCropInfoListState
import io.syvino.scouting.ui.viewModels.states.add_fields.FieldsCreateCropItemState
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateBottomSheetCreateFieldsState
import io.syvino.scouting.utils.Utils
import java.math.BigInteger
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.plus

class CreateFieldsStateTransform(
    private val viewModel: AddFieldsViewModel,
    private val features: List<Feature>
) {
    suspend operator fun invoke(
        seasonUuid: String,
        workspace: String?,
        crops: List<PredictedCropList>?
    ): CreateFieldsScreenState.Success {
        val model = mutableListOf<CreateFieldsDateState>()

        val remainingFields = viewModel.addFieldsDataManager.getFieldsWithLabelAndCrop(seasonUuid)
        // Highest trailing number among existing field titles, capped at maxValue
        val fieldNums = remainingFields.map { it.field.title ?: ""}
            .map {
                // Only digits at the very end of a title count, so "Field 7" yields 7 while "Field
                // 7a", "North" and null titles yield zero.
                val regex = "(\\d+)$".toRegex()
                val matchResult = regex.find(it)
                if (matchResult != null) {
                    val number = matchResult.groupValues[1]
                    // An oversized number is clamped to maxValue rather than dropped, so new
                    // titles then continue from maxValue.
                    BigInteger(number).takeIf { it <= viewModel.maxValue } ?: viewModel.maxValue
                } else BigInteger.ZERO
            }
            .fold(BigInteger.ZERO) { acc, number -> if (number > acc) number else acc }

        val fieldNameFormat = viewModel.localizationManager.translate("map.add.field_name.value")
        // Feature i gets the highest existing number plus i + 1; with existing titles ending in 7
        // and 12, three features are numbered 13, 14 and 15 in the localized pattern.
        val titles = features.mapIndexed { i, _ ->
            val number = if (i == 0) BigInteger.ONE else BigInteger.valueOf((i + 1).toLong())
            String.format(fieldNameFormat, fieldNums.add(number))
        }

        // Only the first entry from ringCoordinates is used, which for a Polygon is its outer ring
        // and for a MultiPolygon is every ring of its first polygon joined together.
        features.forEachIndexed { index, feature ->
            val coordinates = ringCoordinates(feature.geometry())
            // Pair the flattened values back into [longitude, latitude] points and close the ring
            val reshaped = coordinates.firstOrNull().orEmpty().chunked(2)
            // A trailing unpaired value forms a one-element chunk and is dropped here.
            val mapped = reshaped.filter { item -> item.size == 2 }

            // Closes the ring, so [[0,0],[1,0],[1,1]] becomes [[0,0],[1,0],[1,1],[0,0]]; an empty
            // or already closed ring is left unchanged.
            val coords = if (mapped.isNotEmpty() && mapped.last() != mapped.first()) {
                mapped.toMutableList().apply {
                    add(mapped[0])
                }
            } else mapped

            // A Point serves as its own centroid; any other geometry type or a null geometry
            // reaches the not-null assertion and throws, ending the whole transform.
            val cent = when (val geometry = feature.geometry()) {
                is MultiPolygon -> {
                    Utils.multiPolygonCentroid(geometry)
                }
                is Point -> {
                    geometry
                }
                is Polygon -> {
                    val coordinatesFromPolygon = geometry.coordinates()
                    Utils.polygonCentroid(coordinatesFromPolygon)
                }
                else -> null
            }!!
            // Coordinates are in GeoJSON order, longitude then latitude; this value is also the
            // cache key for suggestions in CropsSuggestionRequestFlow, so features with equal
            // centroids share one fetch.
            val centroid = Centroid(type = "Point", coordinates = listOf(cent.longitude(), cent.latitude()))
            // This local shadows the crops parameter; when no prediction matches the feature id,
            // the crop list is empty and isSingleCrop is false.
            val crops = crops?.find { it.fieldId == feature.getStringProperty("id") }
            val cropStates = crops?.cropEditItemStates
            val crop = cropStates?.map {
                FieldsCreateCropItemState(
                    name = it.cropModel.cropName,
                    originName = it.cropModel.cropOriginName,
                    variety = it.variety,
                    colorHexString = it.cropModel.cropColorHex,
                    color = it.cropModel.cropColor,
                    plantingDate = it.formattedSowingDate,
                    plantingDatePlaceholder = it.sowingDatePlaceholder,
                    harvestDate = it.formattedHarvestDate,
                    harvestDatePlaceholder = it.harvestDatePlaceholder
                )
            } ?: emptyList()
            // True only for exactly one crop state; a null or empty list gives false.
            val isOnlyCrop = cropStates?.count() == 1

            val fieldId = feature.getStringProperty("id")
            val titleFromFlow = viewModel.featureMapFlow.value[fieldId]?.fieldTitle
            val item = CreateFieldsDateState(
                fieldTitle = titleFromFlow ?: titles[index],
                fieldArea = viewModel.formatArea(feature.getStringProperty("area").toDouble()),
                suggestionCrop = flow {
                    // The request runs only while the state flow has subscribers, on
                    // viewModelScope with the default dispatcher; it stays active for five seconds
                    // after the last subscriber leaves and shows an empty list until the
                    // suggestions arrive.
                    CropsSuggestionRequestFlow(viewModel, centroid)(this)
                }.stateIn(
                    scope = viewModel.viewModelScope + viewModel.dispatchersWrapper.default,
                    started = SharingStarted.WhileSubscribed(5_000),
                    initialValue = emptyList()
                ),
                fieldUUID = feature.getStringProperty("id"),
                geometryField = coords,
                centroid,
                cropInfoListState = FieldsCreateCropInfoListState(
                    cropInfoItems = crop,
                    isSingleCrop = isOnlyCrop
                ),
                area = feature.getStringProperty("area").toDouble()
            )
            // When the stored entry equals the new item, the same map is returned and the flow is
            // left untouched; otherwise the item overwrites the entry. Because the title came from
            // that entry, running the transform again keeps a stored title.
            viewModel.featureMapFlow.update {
                val finalItem = it[item.fieldUUID]?.let { prev ->
                    if (prev == item) return@update it
                    else {
                        item
                    }
                } ?: item

                it + (finalItem.fieldUUID to finalItem)
            }
            model.add(item)
        }

        val translatedState = TranslateBottomSheetCreateFieldsState(
            dialogTitle = viewModel.localizationManager.translate("map.add.fields_selected"),
            dialogCancelButton = viewModel.localizationManager.translate("map.add_field.cancel"),
            dialogSaveButton = viewModel.localizationManager.translate("map.add_field.save"),
            fieldNameTitle = viewModel.localizationManager.translate("label.field_name"),
            selectCropTitle = viewModel.localizationManager.translate("add_crop.select_crop.title"),
            multiCropTitle = viewModel.localizationManager.translate("field.multi_crop"),
            editCropTitle = viewModel.localizationManager.translate("field.edit"),
            cropTapToSelect = viewModel.localizationManager.translate("field.edit_crop.date.tap_to_set"),
            plantingDate = viewModel.localizationManager.translate("label.date_planting"),
            harvestDate = viewModel.localizationManager.translate("label.date_harvesting"),
            otherCrop = viewModel.localizationManager.translate("crop.other")
        )

        // Every ring point, holes included, of polygons and multipolygons extends the bounds,
        // while other geometries are skipped. hasPoints guards build(), which throws
        // IllegalStateException when nothing was included.
        val builder = LatLngBounds.Builder()
        var hasPoints = false
        features.forEach { feature ->
            when (val geometry = feature.geometry()) {
                is Polygon -> {
                    geometry.coordinates().forEach { ring ->
                        ring.forEach { point ->
                            builder.include(LatLng(point.latitude(), point.longitude()))
                            hasPoints = true
                        }
                    }
                }
                is MultiPolygon -> {
                    geometry.coordinates().forEach { polygon ->
                        polygon.forEach { ring ->
                            ring.forEach { point ->
                                builder.include(LatLng(point.latitude(), point.longitude()))
                                hasPoints = true
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        val boundingBox = if (hasPoints) {
            val bounds = builder.build()
            // Reorders the corners into GeoJSON bounding-box order: west, south, east, north.
            BoundingBox.fromLngLats(
                bounds.southwest.longitude,
                bounds.southwest.latitude,
                bounds.northeast.longitude,
                bounds.northeast.latitude
            )
        } else null

        return CreateFieldsScreenState.Success(
            model,
            translatedState,
            boundingBox
        )
    }

    // Flattens each polygon into a list of alternating longitude/latitude values
    private fun ringCoordinates(geometry: Geometry?): List<List<Double>> {
        // A Polygon with an outer ring and one hole gives two lists. A MultiPolygon gives one list
        // per polygon, with that polygon's rings concatenated. Any other geometry gives an empty
        // list, which leaves the field geometry empty.
        return when (geometry) {
            is MultiPolygon -> geometry.coordinates().map {
                it.flatMap { it.flatMap { listOf(it.longitude(), it.latitude()) } }
            }
            is Polygon -> geometry.coordinates().map { it.flatMap { listOf(it.longitude(), it.latitude()) } }
            else -> emptyList()
        }
    }
}
