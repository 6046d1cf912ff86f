/*
 * Builds the field-drawing screen inside a ConstraintLayout scope: a Mapbox map fills one slot,
 * and buttons, a hint, cards and a save sheet sit in the other slots, each placed by a separate
 * constraint-block object. The same snapshot state, such as vertices, polygons, counters and
 * flags, goes both to the map content and to the overlays. Edits made on the map therefore change
 * which overlays show on the next recomposition. When showSaveSheet is true, the drawn polygons
 * are turned into GeoJSON features with an area and passed to the create-field bottom sheet.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.turf.TurfMeasurement
import io.syvino.scouting.R
import io.syvino.scouting.ui.bottom_sheets.CreateFieldBottomSheet
import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Holds every state object and callback the screen reads, so that Content can run inside the
 * constraint scope; the class keeps no state of its own beyond these references.
 */
@OptIn(ExperimentalUuidApi::class)
private class ConstraintLayoutContent(
    private val layoutFlag: MutableState<Any?>,
    private val constraintScope: ConstraintLayoutScope,
    private val onDismiss: () -> Unit,
    private val successState: DrawFieldsScreenState.Success,
    private val fragment: DrawFieldsFragment,
    private val modifier: Modifier,
    private val vertices: SnapshotStateList<Point>,
    private val showSaveSheet: MutableState<Boolean>,
    private val polygons: SnapshotStateList<List<Point>>,
    private val pointCounter: MutableIntState,
    private val geoJsonSource: GeoJsonSourceState,
    private val drawState: State<Boolean>,
    private val isDrawing: MutableState<Boolean?>,
    private val isEditing: MutableState<Boolean>,
    private val selectedPoint: MutableState<Int?>,
    private val cameraFollow: MutableState<Boolean?>,
    private val markers: SnapshotStateList<Point?>,
    private val showHint: State<Boolean>,
    private val pendingChanges: MutableState<Boolean>,
    private val translations: TranslateAddFieldsState,
    private val fieldLabel: String,
    private val nextIndex: MutableIntState,
    private val isDrawingMode: State<Boolean?>
) {
    @Composable
    fun Content(): Unit = with(constraintScope) {
        // Writes the shared layoutFlag state on every composition, before the scope is reset and
        // any constraints are declared.
        layoutFlag.value = Unit
        // Clears the refs and constraints left from the previous composition so that createRefs
        // below hands out a fresh set and constraints are not stacked twice.
        constraintScope.reset()
        // Which ref is which depends only on its position in this destructuring, so a new slot
        // needs a new name added here.
        val (mapRef, fieldCardRef, undoBtnRef, cancelBtnRef, hintClearRef, nameChangesRef, btnsRef, drawInfoRef, editCardRef, hintRef) = constraintScope.createRefs()

        MapboxMap(
            modifier = Modifier.constrainAs(
                mapRef,
                constrainBlock = DrawFieldsLambda9_1_1,
            ),
            scaleBar = scaleBarContent,
            mapState = successState.fieldMapState.mapState,
            style = DrawFieldsLambda9_2(successState),
            content = DrawFieldsLambda9_3(
                fragment,
                vertices,
                polygons,
                pointCounter,
                geoJsonSource,
                drawState,
                isDrawing,
                isEditing,
                selectedPoint,
                cameraFollow,
                successState,
                markers,
                showHint
            )
        )

        // Keyed only on fragment, the undo callback is built once per fragment and keeps the
        // vertices, polygons and pendingChanges objects it captured at that time.
        val undoLastPoint = remember(fragment) {
            DrawFieldsLambda9_4_1(
                vertices,
                polygons,
                fragment,
                pendingChanges
            )
        }
        // zIndex 8 draws the undo button above the map and the other unraised overlays.
        IconButton(
            onClick = undoLastPoint,
            modifier = modifier
                .size(size = 48.dp)
                .zIndex(8F)
                .background(
                    color = Color.White,
                    shape = CircleShape
                ).constrainAs(
                    undoBtnRef,
                    constrainBlock = DrawFieldsLambda9_5_1,
                ),
            content = smallIconContent
        )

        val cancelAction = remember(fieldCardRef) { DrawFieldsLambda9_6_1(fieldCardRef) }
        // The button has alpha 0 and enabled = false, so it is invisible and takes no clicks, yet
        // it still occupies cancelBtnRef, which the hint and the field card are constrained
        // against.
        IconButton(
            onClick = DrawFieldsLambda9_7_1,
            modifier = modifier
                .size(size = 48.dp)
                .zIndex(8F)
                .alpha(0F)
                .background(
                    color = colorResource(R.color.orange_10),
                    shape = CircleShape
                ).constrainAs(
                    cancelBtnRef,
                    constrainBlock = cancelAction
                ),
            enabled = false,
            content = sizedIconContent
        )

        // The hint's position depends on both the undo and cancel refs, so moving either button
        // moves the hint.
        AnimatedVisibility(
            visible = showHint.value,
            modifier = modifier.constrainAs(
                hintRef,
                constrainBlock = remember(undoBtnRef, cancelBtnRef) { DrawFieldsLambda9_8_1(undoBtnRef, cancelBtnRef) }
            )
        ) {
            DrawFieldsLambda9_9(
                constraintScope,
                modifier,
                hintRef,
                undoBtnRef,
                cancelBtnRef,
                translations
            )
        }

        val topAction = remember(undoBtnRef, cancelBtnRef) { DrawFieldsLambda9_10_1(undoBtnRef, cancelBtnRef) }
        // Shown only until the first vertex is placed; it and the draw-info panel below can never
        // be visible together, because one needs an empty list and the other a non-empty one.
        AnimatedVisibility(
            visible = vertices.isEmpty(),
            modifier =  modifier
                .width(250.dp)
                .constrainAs(
                    fieldCardRef,
                    constrainBlock = topAction,
                ),
        ) {
            DrawFieldsLambda9_11(
                constraintScope,
                modifier,
                fieldCardRef,
                undoBtnRef,
                cancelBtnRef,
                successState,
                fragment,
                fieldLabel,
                nextIndex
            )
        }

        val clearSelectAction = remember(fragment) {
            DrawFieldsLambda9_12_1(fragment)
        }
        // Unlike the undo and cancel buttons, this one has no zIndex, so it draws in normal order.
        IconButton (
            onClick = clearSelectAction,
            modifier = modifier
                .size(size = 48.dp)
                .background(
                    color = colorResource(R.color.orange_10),
                    shape = CircleShape
                )
                .constrainAs(
                    hintClearRef,
                    constrainBlock = remember {
                        // A remember with no keys builds this block on first composition and
                        // reuses it with the state objects captured then.
                        DrawFieldsLambda9_13_1(pointCounter, polygons, vertices, isDrawingMode)
                    },
                ),
            content = largeIconContent
        )

        // While the sheet is open, the GeoJSON is rebuilt on every recomposition of this content.
        if (showSaveSheet.value) {
            // Each drawn polygon becomes exactly one Feature.
            val geoJson = FeatureCollection.fromFeatures(
                polygons.map { poly ->
                    // Close the ring when the first and last points differ
                    val normalized =
                        if (poly.first() != poly.last()) poly + poly.first() else poly
                    // Wraps the single ring as one polygon with no holes inside a MultiPolygon.
                    val multipoly = MultiPolygon.fromLngLats(listOf(listOf(normalized)))
                    val area = TurfMeasurement.area(multipoly)
                    val props = JsonObject().apply {
                        // A new random id is generated each time the GeoJSON is built, so ids are
                        // not stable across recompositions.
                        addProperty("id", Uuid.random().toString())
                        // Turf returns square metres, and dividing by 10,000 gives hectares; for
                        // example, 25,000 m² is stored as 2.5.
                        addProperty("area", area / 10_000)
                    }
                    Feature.fromGeometry(multipoly, props)
                }
            ).toJson()

            // The features are serialized to JSON and parsed back before being passed to
            // initCreateFieldsState, and the !! relies on the parsed collection having a features
            // list.
            CreateFieldBottomSheet(
                viewModel = fragment.getAddFieldsViewModel(),
                companyViewModel = fragment.cropsViewModel.value,
                uiState = fragment.getAddFieldsViewModel().initCreateFieldsState(
                    FeatureCollection.fromJson(geoJson).features()!!
                ),
                onDismiss = remember(fragment) { DrawFieldsLambda9_14_1(fragment, showSaveSheet) },
                onCropsManualClick = remember(fragment) { DrawFieldsLambda9_15_1(fragment) },
            )
        }

        val bottomAction = remember {
            DrawFieldsLambda9_16_1
        }
        // The save-changes bar appears as soon as at least one polygon exists.
        AnimatedVisibility(
            visible = polygons.size > 0,
            modifier = Modifier.constrainAs(
                nameChangesRef,
                constrainBlock = bottomAction,
            ),
        ) {
            DrawFieldsLambda9_17(
                polygons,
                showSaveSheet,
                translations,
                fragment
            )
        }

        val editCardAction = remember {
            DrawFieldsLambda9_18_1
        }

        // Three vertices is the smallest count that can enclose an area, so the edit card appears
        // only from that point on.
        AnimatedVisibility(
            visible = vertices.size >= 3,
            modifier = Modifier
                .constrainAs(
                    editCardRef,
                    constrainBlock = editCardAction,
                )
                ,
        ) {
            DrawFieldsLambda9_19(
                vertices,
                fragment,
                showHint,
                pointCounter,
                polygons,
                selectedPoint,
                translations
            )
        }

        // The button row shows only while nothing at all is drawn, and it is positioned relative
        // to the clear button's ref.
        AnimatedVisibility(
            visible = vertices.isEmpty() && polygons.isEmpty(),
            modifier = Modifier
                .constrainAs(
                    btnsRef,
                    constrainBlock = remember(hintClearRef) { DrawFieldsLambda9_20_1(hintClearRef)},
                ),
        ) {
            DrawFieldsLambda9_21(
                translations
            )
        }

        AnimatedVisibility(
            visible = vertices.isNotEmpty(),
            modifier = Modifier
                .constrainAs(
                    drawInfoRef,
                    constrainBlock = remember(hintClearRef) { DrawFieldsLambda9_22_1(hintClearRef) },
                ),
        ) {
            DrawFieldsLambda9_23(
                vertices,
                polygons,
                markers,
                translations
            )
        }
    }
}
