/*
 * Builds the initial Success state for a season's draw-fields screen. It loads the season's saved
 * fields, restores them into featuresState as added, dirty features, and publishes their
 * collection as JSON on createdFieldFlow. It then puts together the map gesture settings, style,
 * fill, line and symbol layer states, the translated texts and a zoom view state taken from the
 * saved bboxes. featuresState is changed only while holding the mutex that the other
 * AddFieldsViewModel extensions share. The dirty flag set here is what updateGeoJsonData later
 * uses to stamp each feature's selection.
 */
package io.syvino.scouting.ui.viewModels

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.ColorValue
import com.mapbox.maps.extension.compose.style.DoubleValue
import com.mapbox.maps.extension.compose.style.layers.FormattedValue
import com.mapbox.maps.extension.compose.style.layers.generated.FillLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.LineCapValue
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.TextAnchorValue
import com.mapbox.maps.extension.compose.style.layers.generated.TextJustifyValue
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import io.syvino.scouting.R
import io.syvino.scouting.network.models.PredictFeatureUiModel
import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsMapState
import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.TabItem
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState
import io.syvino.scouting.utils.Utils
import io.syvino.scouting.data.static_data.EntryPoint
import kotlinx.coroutines.sync.withLock

internal suspend fun AddFieldsViewModel.initDrawFieldsState(
    seasonUuid: String,
    groupColor: String?,
    entryPoint: EntryPoint
): DrawFieldsScreenState.Success {
    val fields = addFieldsDataManager.getFieldsWithLabelAndCrop(seasonUuid)
    val currentGroupId = prefManager.selectedGroupFilterId
    val allGroups = fieldDataManager.getAllNestedGroupUuids(currentGroupId)
    // Keeps the first row for each field uuid, and only fields whose group is the selected filter
    // group or nested under it; this filtered list feeds only the bboxes used for zoom.
    val filteredFieldsById = fields
        .distinctBy { it.field.uuid }
        .filter { it.groupUUID in allGroups }
    // Only the saved center and bbox are used here, and they decide hasExistFields below.
    val (_, previousCenter, previousBbox) = prefManager.centerZoomState
    val (_, mapProjection) = prefManager.mapFieldState

    // Fields without a bbox are dropped, so an empty list reaches getZoomViewState when no field
    // has one.
    val allBboxes = if (filteredFieldsById.isNotEmpty()) {
        filteredFieldsById.mapNotNull { it.bbox }
    } else emptyList()

    // Titles and restored features are built from all fields, not the group-filtered list, so
    // fields outside the current group still get labels and are put on the map; with duplicate
    // uuids, associate keeps the last row.
    val allFieldTitles = fields.associate {
        it.field.uuid to (it.field.title.orEmpty())
    }

    // Every row must have a non-null geom, since the !! throws otherwise and the whole init fails.
    val restoredFeatures = fields.associate { fieldCrop ->
        val featureJson = Utils.buildFeatureJson(
            fieldCrop.field.uuid,
            fieldCrop.geom!!,
            fieldCrop.field.createdAt
        )
        // The "id" property added here is what the selection code matches against
        // selectedFieldIds.
        val feature = Feature.fromJson(featureJson).apply {
            addNumberProperty("area", fieldCrop.areaField)
            addStringProperty("is_added_fields", "true")
            addStringProperty(
                "id",
                fieldCrop.field.uuid
            )
        }

        // isDirty true marks each restored feature so that updateGeoJsonData stamps its
        // background_selected flag on its next pass.
        fieldCrop.field.uuid to PredictFeatureUiModel(
            feature = feature,
            isAdded = true,
            isDirty = true,
            area = fieldCrop.areaField,
        )
    }

    // Read-modify-write under the shared mutex so that a concurrent selection update is not lost;
    // restored entries replace any existing model with the same uuid.
    mutex.withLock {
        val newFeaturesMap = featuresState.value.toMutableMap().apply {
            putAll(restoredFeatures)
        }
        featuresState.value = newFeaturesMap.toMap()
    }

    val tabs = listOf(
        TabItem(localizationManager.translate("map.field.select"), R.drawable.ic_tab_select_field),
        TabItem(localizationManager.translate("map.field.draw"), R.drawable.ic_tab_draw_field)
    )

    // Rotation and pitch are turned off, and other gestures keep their defaults.
    val mapState = MapState().apply {
        gesturesSettings = GesturesSettings {
            rotateEnabled = false
            pitchEnabled = false
        }
    }

    val mapStyle = Utils.readBingJson(context)
    // A null groupColor falls back to a fixed hex value; Color.parseColor throws
    // IllegalArgumentException on a string it cannot parse.
    val backgroundColor = Color.parseColor(groupColor ?: "#060350")
    val fillLayerState = FillLayerState().apply {
        fillColor =
            ColorValue(buildFillColorExpression())
        fillOpacity =
            DoubleValue(buildFillOpacityExpression())
    }
    // The outline uses the same color expression as the fill.
    val lineLayerState = LineLayerState().apply {
        lineColor =
            ColorValue(buildFillColorExpression())
        lineWidth =
            DoubleValue(1.0)
        lineCap =
            LineCapValue.ROUND
    }
    // Labels are centered on the feature, and with the overlap and ignore-placement flags false,
    // colliding labels are hidden rather than drawn over each other.
    val symbolLayerState = SymbolLayerState().apply {
        textField = FormattedValue(
            buildFieldColorExpression(
                allFieldTitles
            )
        )
        textSize = DoubleValue(12.0)
        textColor = ColorValue(ComposeColor.White)
        textHaloColor = ColorValue(ComposeColor.Black)
        textHaloWidth = DoubleValue(1.0)
        iconAllowOverlap =
            BooleanValue(false)
        iconIgnorePlacement =
            BooleanValue(false)
        textAllowOverlap =
            BooleanValue(false)
        textIgnorePlacement =
            BooleanValue(false)
        textJustify =
            TextJustifyValue(Value(TextJustify.CENTER.value))
        textAnchor =
            TextAnchorValue(Value(TextAnchor.CENTER.value))
    }
    // This read happens outside the lock, so it sees the map just written plus any later change;
    // only models flagged isAdded, restored ones included, go into the collection.
    val addedFeatures = featuresState.value.values
        .filter { it.isAdded }
        .map { it.feature }
    val getAddedFieldFeatureCollection = FeatureCollection.fromFeatures(addedFeatures)
    val fieldsNearbyFeatures = getAddedFieldFeatureCollection.features()

    // features() may return null on a FeatureCollection, hence the let; an empty list still
    // publishes the JSON of an empty collection.
    fieldsNearbyFeatures?.let { features ->
        val fieldsNearbyFeatureCollection = FeatureCollection.fromFeatures(features.toList())
        createdFieldFlow.value = fieldsNearbyFeatureCollection.toJson()
    }

    val screenText = TranslateAddFieldsState(
        zoomText = localizationManager.translate("map.zoom_in_mobile"),
        buttonContinueTitle = localizationManager.translate("map.field.continue_with_field"),
        buttonContinueSubtitle = localizationManager.translate("map.field.continue_with_field_total.area"),
        dialogTitle = localizationManager.translate("map.field.draw.exit_dialog.title"),
        dialogMessage = localizationManager.translate("map.field.draw.exit_dialog.text"),
        dialogCancelButton = localizationManager.translate("season.cancel.button"),
        dialogExitButton = localizationManager.translate("map.add_field.exit"),
        undoButton = localizationManager.translate("map.undo"),
        firstPointDrawText = localizationManager.translate("map.place_1_point"),
        finishFieldsBoundary = localizationManager.translate("map.field.finish_field_boundary"),
        areaText =  localizationManager.translate("map.field.continue_with_field_area"),
        dialogDiscardTitle = localizationManager.translate("map.field.discard_warning_header"),
        dialogDiscardMessage =  localizationManager.translate("map.field.discard_warning_text"),
        dialogConfirmText =  localizationManager.translate("map.add_field.exit"),
        dialogCancelText =  localizationManager.translate("map.add_field.cancel"),
        dialogDiscardText =  localizationManager.translate("map.add_field.discard"),
        fieldPalaceholder =  localizationManager.translate("map.add.field_name.value"),
        restriction2000Ha =  localizationManager.translate("map.field.warning_area"),
        loadingTitle =  localizationManager.translate("map.loading_boundaries")
    )

    // True only when there are no saved fields, no saved center, and either the bbox or the
    // projection is missing. For example, no fields, a null center, a set bbox and a null
    // projection give true, while any saved field gives false; the result becomes isAskGeos.
    val hasExistFields =
        fields.isEmpty() && previousCenter == null && (previousBbox == null || mapProjection == null)

    // Zoom is computed from the group-filtered bboxes only.
    val zoomProj =
        getZoomViewState(
            allBboxes,
            entryPoint
        )

    return DrawFieldsScreenState.Success(
        workspaceColor = backgroundColor,
        tabs,
        screenText,
        fieldMapState = DrawFieldsMapState(
            mapState,
            mapStyle,
            fillLayerState,
            lineLayerState,
            symbolLayerState,
            14,
            zoomProj
        ),
        isAskGeos = hasExistFields,
    )
}
