/*
 * Builds the Success state for the add-fields map screen from a season's stored fields. Fields are
 * loaded, de-duplicated, limited to the selected group filter tree and turned into GeoJSON
 * features. Those features are merged into the shared featuresState under the mutex, and
 * updateGeoJsonData is then launched to refresh the map data. The same filtered rows also supply
 * the label titles, layer styles and camera bounding boxes, alongside translated texts, tab items
 * and map gesture settings. It suspends on data reads and the mutex, so it must run inside a
 * coroutine.
 */
package io.syvino.scouting.ui.viewModels

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.lifecycle.viewModelScope
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.ColorValue
import com.mapbox.maps.extension.compose.style.DoubleValue
import com.mapbox.maps.extension.compose.style.LongValue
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
import io.syvino.scouting.data.static_data.EntryPoint
import io.syvino.scouting.network.models.PredictFeatureUiModel
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.CreateFieldsMapState
import io.syvino.scouting.ui.viewModels.states.add_fields.TabItem
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState
import io.syvino.scouting.utils.Utils
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * colorHex sets the workspace colour and point picks the camera behaviour; a null point falls back
 * to EntryPoint.FROM_FIELD.
 */
internal suspend fun AddFieldsViewModel.createAddFieldsSuccess(
    seasonUuid: String,
    colorHex: String?,
    point: EntryPoint?
): AddFieldsScreenState.Success {

    val fields = addFieldsDataManager.getFieldsWithLabelAndCrop(seasonUuid)

    val centerZoomState = prefManager.centerZoomState
    // Only the second and third components are used; the first is ignored by the destructuring.
    val (_, zoom, bbox) = centerZoomState

    val mapFieldState = prefManager.mapFieldState
    val (_, selectedGroupFilterId) = mapFieldState

    // All three conditions must hold for isAskGeos, e.g. no fields and no saved zoom but a saved
    // bbox and group filter gives false.
    val isEmpty = fields.isEmpty() && zoom == null && (bbox == null || selectedGroupFilterId == null)

    // The group filter id is read straight from prefManager here, not from the destructured
    // mapFieldState.
    val groupIds = fieldDataManager.getAllNestedGroupUuids(prefManager.selectedGroupFilterId)

    // distinctBy keeps the first row for each uuid, then rows whose group is outside the nested
    // set are dropped, e.g. rows A(g1), A(g2), B(g3) with groups {g1} leave only A(g1).
    val withoutDupes = fields
        .distinctBy { it.field.uuid }
        .filter { groupIds.contains(it.groupUUID) }


    // mapNotNull skips rows without a bbox, so the list can be shorter than the number of fields.
    val bboxes = if (withoutDupes.isNotEmpty()) {
        withoutDupes.mapNotNull { it.bbox }
    } else {
        emptyList()
    }

    // A null title becomes a single space, so every remaining uuid gets a label entry.
    val titlesMap = withoutDupes
        .associate { it.field.uuid to (it.field.title ?: " ") }

    // geom is force-unwrapped, so a row with a null geometry throws NullPointerException and the
    // whole state build fails.
    val featureMap = withoutDupes.map { fieldRow ->

        val feature = Feature.fromJson(
            Utils.buildFeatureJson(
                featureId = fieldRow.field.uuid,
                geoJsonString = fieldRow.geom!!,
                dateCreateField = fieldRow.field.createdAt
            ),
        ).apply {
            addNumberProperty("area", fieldRow.areaField)
            addBooleanProperty("background_selected", false)
            addStringProperty("is_added_fields", "true")

            addStringProperty("id", fieldRow.field.uuid)
        }

        // Each entry is keyed by field uuid and marked as already added and dirty.
        fieldRow.field.uuid to PredictFeatureUiModel(
            feature = feature,
            isAdded = true,
            area = fieldRow.areaField,
            isDirty = true
        )
    }
    // The read and the write of featuresState happen inside one lock, so another coroutine holding
    // the same mutex cannot change the value between them.
    mutex.withLock {
        featuresState.value = featuresState.value + featureMap
    }

    // Launched without being awaited, so the Success state is returned before the map data update
    // finishes.
    viewModelScope.launch {
        updateGeoJsonData()
    }

    // Index 0 is the select tab and index 1 is the draw tab.
    val tabItem = listOf(
        TabItem(
            localizationManager.translate("map.field.select"),
            R.drawable.ic_tab_select_field
        ),
        TabItem(
            localizationManager.translate("map.field.draw"),
            R.drawable.ic_tab_draw_field
        )
    )

    // Users can rotate and scroll the map, but pitch (tilt) is disabled.
    val mapState = MapState().apply {
        gesturesSettings = GesturesSettings {
            rotateEnabled = true
            pitchEnabled = false
            scrollEnabled = true
        }
    }

    val oliveScoutGeoJson = Utils.readBingJson(context)

    // parseColor throws IllegalArgumentException if colorHex is not a valid colour string.
    val colorInt = android.graphics.Color.parseColor(
        colorHex ?: String.format("#%06X", 0x060350)
    )

    val fillLayerState = FillLayerState().apply {
        fillColor = ColorValue(buildFillColorExpression())
        fillOpacity = DoubleValue(buildFillOpacityExpression())
        // The fill layer is hidden below zoom 9.
        minZoom = LongValue(9L)

    }
    val lineLayerState = LineLayerState().apply {
        lineColor = ColorValue(buildFillColorExpression())
        lineWidth = DoubleValue(1.0)
        lineCap = LineCapValue.ROUND

    }
    val symbolLayerState = SymbolLayerState().apply {
        // Label text is built from titlesMap, so only fields that passed the filtering above get
        // labels.
        textField = FormattedValue(buildFieldColorExpression(titlesMap))
        textSize = DoubleValue(12.0)
        textColor = ColorValue(ComposeColor(Color.WHITE))
        textHaloColor = ColorValue(ComposeColor(Color.BLACK))
        textHaloWidth = DoubleValue(1.0)
        // With overlap and ignore-placement off, a label that collides with another is not drawn.
        iconAllowOverlap = BooleanValue(false)
        iconIgnorePlacement = BooleanValue(false)
        textAllowOverlap = BooleanValue(false)
        textIgnorePlacement = BooleanValue(false)
        textJustify = TextJustifyValue(Value(TextJustify.CENTER.value))
        textAnchor = TextAnchorValue(Value(TextAnchor.CENTER.value))
    }
    val translate = TranslateAddFieldsState(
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
        areaText = localizationManager.translate("map.field.continue_with_field_area"),
        dialogDiscardTitle = localizationManager.translate("map.field.discard_warning_header"),
        dialogDiscardMessage = localizationManager.translate("map.field.discard_warning_text"),
        dialogConfirmText = localizationManager.translate("map.add_field.exit"),
        dialogCancelText = localizationManager.translate("map.add_field.cancel"),
        dialogDiscardText = localizationManager.translate("map.add_field.discard"),
        fieldPalaceholder = localizationManager.translate("map.add.field_name.value"),
        restriction2000Ha = localizationManager.translate("map.field.warning_area"),
        loadingTitle = localizationManager.translate("map.loading_boundaries")
    )
    // The camera is built from the collected bboxes, and keys carries the uuids of the fields
    // shown on the map.
    return AddFieldsScreenState.Success(
        workspaceColor = colorInt,
        tabItems = tabItem,
        translateData = translate,
        fieldMapState = CreateFieldsMapState(
            mapState = mapState,
            mapStyle = oliveScoutGeoJson,
            fillLayerState = fillLayerState,
            laneLayerState = lineLayerState,
            symbolLayerState = symbolLayerState,
            zoomLevel = 12,
            buildCameraOptions = getZoomViewState(bboxes, point ?: EntryPoint.FROM_FIELD),
            keys = titlesMap.keys
        ),
        isAskGeos = isEmpty
    )
}
