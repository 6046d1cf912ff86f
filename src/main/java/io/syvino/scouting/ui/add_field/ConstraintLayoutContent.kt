/*
 * Composes the screen for drawing fields on a Mapbox map inside a constraint layout. It places the
 * map, round icon buttons and several animated panels against ten layout references taken from the
 * scope. Every panel reads the same shared snapshot lists of drawn `points` and `polygons`, so
 * their visibility switches as those lists change. When `showCreateSheet` is true, the drawn
 * polygons become GeoJSON features with areas and go to a bottom sheet for saving. After each
 * composition, a side effect hands the layout's constraint set to `ConstraintSetSyncLambda`.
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
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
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
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.channels.Channel

/**
 * Holds every state object the layout content needs, and is itself the composable lambda run as
 * the constraint layout's content.
 */
@Suppress("LongParameterList")
internal class ConstraintLayoutContent(
    val ready: MutableState<Unit?>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val constraintSets: Channel<RawConstraintSet>,
    val constraintSet: MutableState<RawConstraintSet?>,
    val previousConstraintSet: MutableState<RawConstraintSet?>,
    val successState: DrawFieldsScreenState.Success,
    val fragment: DrawFieldsFragment,
    val modifier: Modifier,
    val points: SnapshotStateList<List<Point>>,
    val showCreateSheet: MutableState<Boolean>,
    val polygons: SnapshotStateList<List<Point>>,
    val selectedIndex: MutableIntState,
    val geoJsonSource: GeoJsonSourceState,
    val zoomState: State<Any?>,
    val drawMode: MutableState<Any?>,
    val markerState: MutableState<Any?>,
    val shapeState: MutableState<Any?>,
    val nameState: MutableState<Any?>,
    val vertexList: SnapshotStateList<Any?>,
    val visibleState: State<Boolean>,
    val dismissState: MutableState<Any?>,
    val translateState: TranslateAddFieldsState,
    val title: String,
    val pageIndex: MutableIntState,
    val cropState: State<Any?>,
) : @Composable () -> Unit {
    @OptIn(ExperimentalUuidApi::class)
    @Composable
    @Suppress("LongMethod")
    override operator fun invoke() {
        // Written on every composition, so `ready` is non-null once content has been composed at
        // least once.
        ready.value = Unit
        // Only an unset source is replaced, so a source already recorded elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value = CompositionSource.Content
        scope.d()
        // The ten references come back in this fixed order, and every call to
        // `ConstraintLayoutScope.a` below pairs a modifier with one of them.
        val (map, showEmptyState, zoomControlTopStart, drawControlTopEnd, panelTopEnd, panelBottom, drawBox, showListColumn, showMarkersText, panelTopStart) = scope.c()
        MapboxMap(modifier = ConstraintLayoutScope.a(Modifier, map, remember { ConstrainFirstLambda }), mapState = successState.fieldMapState.mapState, scaleBar = scaleBarContent, style = StyleContent(successState), content = MapStyleContent(fragment, points, polygons, selectedIndex, geoJsonSource, zoomState, drawMode, markerState, shapeState, nameState, successState, vertexList, visibleState))
        val clearAction = remember(fragment) { ClearDrawnPointsAction(points, polygons, fragment, dismissState) }
        IconButton(clearAction, ConstraintLayoutScope.a(modifier.size(48.dp).zIndex(8f).background(Color.White, CircleShape), zoomControlTopStart, remember { ConstrainTopLambda }), content = smallIconContent)

        // With alpha 0 and `enabled` passed as false, this button is invisible and ignores taps,
        // yet it still takes up its 48 dp slot that other constraints can refer to.
        IconButton(remember { UndoLambda }, ConstraintLayoutScope.a(modifier.size(48.dp).zIndex(8f).alpha(0f).background(colorResource(R.color.drawable_background), CircleShape), drawControlTopEnd, remember(showEmptyState) { ConstrainToReferenceLambda(showEmptyState) }), false, content = sizedIconContent)
        // The top toolbar follows `visibleState` and is placed between the two top control
        // references.
        AnimatedVisibility(visibleState.value, ConstraintLayoutScope.a(modifier, panelTopStart, remember(zoomControlTopStart, drawControlTopEnd) { ConstrainBetweenLambda(zoomControlTopStart, drawControlTopEnd) }), content = ToolbarContent(scope, modifier, panelTopStart, zoomControlTopStart, drawControlTopEnd, translateState))
        // The 250 dp prompt panel stays visible only while no point has been drawn, and hides once
        // the first point is added.
        AnimatedVisibility(points.isEmpty(), ConstraintLayoutScope.a(modifier.width(250.dp), showEmptyState, remember(zoomControlTopStart, drawControlTopEnd) { ConstrainWidthLambda(zoomControlTopStart, drawControlTopEnd) }), content = PanelContent(scope, modifier, showEmptyState, zoomControlTopStart, drawControlTopEnd, successState, fragment, title, pageIndex))
        IconButton(remember(fragment) { OnUndoAction(fragment) }, ConstraintLayoutScope.a(modifier.size(48.dp).background(colorResource(R.color.drawable_background), CircleShape), panelTopEnd, remember { RedoConstraintLambda(selectedIndex, polygons, points, cropState) }), content = largeIconContent)
        // The sheet is only part of the composition while this flag is true, and the feature list
        // below is rebuilt on each such composition.
        if (showCreateSheet.value) {
            // Each drawn ring is closed if needed and turned into a feature with a random id and its area in hectares
            val fields: List<Feature> = FeatureCollection.fromJson(FeatureCollection.fromFeatures(polygons.mapIndexed { _, ring ->
                val closedRing = if (ring.last() == ring.first()) ring else (listOf(ring.last()) + ring)
                val polygon = MultiPolygon.fromLngLats(listOf(listOf(closedRing)))
                val area = TurfMeasurement.area(polygon)
                // Turf gives the area in square metres, so dividing by 10,000 stores hectares. For
                // example, 25,000 m² becomes 2.5.
                Feature.fromGeometry(polygon, JsonObject().apply { addProperty("id", Uuid.random().toString()); addProperty("area", area / 10000) })
            }).toJson()).features()
            val createFieldsState = fragment.addFieldsViewModel.initCreateFieldsState(fields)
            CreateFieldBottomSheet(fragment.addFieldsViewModel, fragment.cropsViewModel.value as CropsViewModel, createFieldsState, remember(fragment) { SaveSheetAction(fragment, showCreateSheet) }, remember(fragment) { OnSheetChangeAction(fragment) })
        }
        // The list of finished polygons shows once at least one polygon exists.
        AnimatedVisibility(polygons.size > 0, ConstraintLayoutScope.a(Modifier, panelBottom, remember { ConstrainBottomLambda }), content = ShowPolygonsContent(polygons, showCreateSheet, translateState, fragment))
        val markerConstraint = remember { ConstrainCenterLambda }
        // This panel needs three or more drawn points, because three is the fewest vertices that
        // can enclose an area.
        AnimatedVisibility(points.size >= 3, ConstraintLayoutScope.a(Modifier, showMarkersText, markerConstraint), content = ShowMarkersContent(points, fragment, visibleState, selectedIndex, polygons, shapeState, translateState))
        // The empty-state hint appears only when there are neither loose points nor finished
        // polygons.
        AnimatedVisibility(points.isEmpty() && polygons.isEmpty(), ConstraintLayoutScope.a(Modifier, drawBox, remember(panelTopEnd) { ConstrainEndLambda(panelTopEnd) }), content = EmptyStateContent(translateState))
        // The vertex list is shown while a shape is in progress, meaning at least one point has
        // been drawn.
        AnimatedVisibility(points.isNotEmpty(), ConstraintLayoutScope.a(Modifier, showListColumn, remember(panelTopEnd) { ConstrainAboveLambda(panelTopEnd) }), content = ListContent(points, polygons, vertexList, translateState))
        // `SideEffect` runs after every successful composition. The lambda is remembered per scope
        // and channel, so each run builds a fresh constraint set.
        SideEffect(remember(scope, constraintSets) { ConstraintSetSyncLambda(scope, constraintSet, previousConstraintSet, constraintSets) })
    }
}
