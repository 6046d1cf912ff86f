/*
 * Runs a Compose map screen where the user outlines fields as polygons by tapping the map, then
 * confirms them in a create sheet that submits them to the view model. onCreateView stores the
 * entry point in the view model and renders the loading, error or data screen, whichever the view
 * model's state flow holds. The data screen keeps the drawing in remembered snapshot lists:
 * currentPoints for the shape in progress, polygonsList for finished shapes and undoStack for the
 * change log. It hands these lists to MapContent, which draws them and writes taps and drags back
 * into them. Location access goes from a permission request to Utils.enableLocationServices with a
 * resolution launcher, and success sets the view model's geos flag, while any change in the view
 * model's field list clears the drawing.
 */
package io.syvino.scouting.ui.add_field

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.extension.compose.DisposableMapEffect
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.MapboxMapComposable
import com.mapbox.maps.extension.compose.annotation.ViewAnnotation
import com.mapbox.maps.extension.compose.annotation.generated.CircleAnnotation
import com.mapbox.maps.extension.compose.annotation.generated.PolygonAnnotation
import com.mapbox.maps.extension.compose.annotation.generated.PolylineAnnotation
import com.mapbox.maps.extension.compose.style.ColorValue
import com.mapbox.maps.extension.compose.style.DoubleListValue
import com.mapbox.maps.extension.compose.style.DoubleValue
import com.mapbox.maps.extension.compose.style.layers.generated.FillLayer
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayer
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.viewannotation.annotationAnchor
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.mapbox.turf.TurfMeasurement
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.EntryPoint
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.bottom_sheets.CreateFieldBottomSheet
import io.syvino.scouting.ui.composables.ConfirmationDialog
import io.syvino.scouting.ui.composables.ErrorBox
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState
import io.syvino.scouting.ui.viewModels.states.add_fields.UndoableOperation
import io.syvino.scouting.utils.Utils
import java.util.UUID

/**
 * Marked for Hilt injection; both view models come from the fragment-scoped viewModels() delegate,
 * so they live as long as the fragment and outlast view recreation.
 */
@AndroidEntryPoint
class DrawFieldsFragment : Hilt_DrawFieldsFragment() {

    /**
     * Shared by every composable below: it supplies the screen state, field flows and the geos
     * flag, and it receives the created fields.
     */
    val addFieldsViewModel: AddFieldsViewModel by viewModels()

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started; it is handed to Utils.enableLocationServices on both granted paths.
     */
    private val resolutionLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()){
        // Only RESULT_OK turns the location on; a cancelled settings dialog changes nothing.
        if (it.resultCode == Activity.RESULT_OK) {
            addFieldsViewModel.setEnableGeos(true)
        }
    }

    /**
     * Only handed on to CreateFieldBottomSheet; nothing in this fragment reads from it directly.
     */
    private val viewModel by viewModels<CropsViewModel>()

    /**
     * The callback receives a map from each requested permission name to whether it was granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){ isGranted ->
            val allPermissionsGranted = isGranted.values.all { it }
            when(allPermissionsGranted){
                // Same call as the already-granted path in requestLocationPermissions, with the
                // same callback that sets the geos flag.
                true -> Utils.enableLocationServices(
                    requireContext(), resolutionLauncher
                ){ addFieldsViewModel.setEnableGeos(true) }
                // A denial ends here with no message, and the geos flag stays as it was.
                false -> {}
            }
        }

    /**
     * Uses viewContainer as the anchor, so it can only be called after onCreateView has assigned
     * it.
     */
    private fun showLocationErrorSnackbar() {
        Snackbar.make(
            viewContainer,
            getString(R.string.location_needed),
            Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.settings)) {}
            .show()
    }

    /**
     * Chooses one of three paths in order: permissions already held, a rationale is due, or a
     * fresh request. It acts on the fragment passed in rather than on this one, and every path
     * needs that fragment attached, because requireContext throws otherwise.
     */
    internal fun requestLocationPermissions(fragment: DrawFieldsFragment) {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        when {
            Utils.hasAllPermissions(fragment.requireContext(), permissions) -> {
                Utils.enableLocationServices(
                    fragment.requireContext(),
                    fragment.resolutionLauncher
                ) { fragment.addFieldsViewModel.setEnableGeos(true) }
            }
            // When the system says a rationale should be shown, no request is made; the snackbar
            // appears instead and the flag is left alone.
            Utils.shouldShowPermissionRationale(fragment, permissions) -> {
                fragment.showLocationErrorSnackbar()
            }
            else -> {
                // The answer arrives in permissionLauncher's callback above.
                fragment.permissionLauncher.launch(permissions)
            }
        }
    }

    /**
     * Assigned in onCreateView and returned as the fragment's view; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewContainer: ComposeView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing argument falls back to FROM_FIELD. The string must match an EntryPoint
        // constant name exactly, because valueOf throws IllegalArgumentException otherwise.
        val sourceStartCreateFieldKey = arguments?.getString("SOURCE_START_CREATE_FIELD_KEY") ?: "FROM_FIELD"
        // Written on every view creation, so coming back to this fragment resets the selection to
        // the current argument.
        addFieldsViewModel.selectionFlow.value = EntryPoint.valueOf(sourceStartCreateFieldKey)
        viewContainer =
            ComposeView(requireContext()).apply {
                // Keeps the composition alive until the view tree's lifecycle is destroyed, which
                // ties it to the fragment's view rather than to window attachment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Each new state from the view model recomposes the screen and can switch it
                    // between the three screen variants.
                    val screenState by addFieldsViewModel.drawFieldsScreenState.collectAsState()
                    DrawFieldsScreen(screenState, sourceStartCreateFieldKey)
                }
            }
        // This callback is bound to the view lifecycle and pops while no data is shown. Once data
        // is shown, the composable BackHandler decides whether to confirm or to pop.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { findNavController().popBackStack() }
        return viewContainer
    }
    /**
     * Picks exactly one screen per state; only Success carries the texts, map state and geos flag
     * that the drawing screen needs.
     */
    @Composable
    fun DrawFieldsScreen(screenState: DrawFieldsScreenState, sourceStartCreateFieldKey: String) {
        when (screenState) {
            is DrawFieldsScreenState.Loading -> DrawFieldsScreenLoading()
            is DrawFieldsScreenState.Error -> DrawFieldsScreenError(screenState.errorCode)
            is DrawFieldsScreenState.Success -> DrawFieldsScreenWithData(screenState, sourceStartCreateFieldKey)
        }
    }

    @Composable
    fun DrawFieldsScreenError(errorCode: Int) {
        ErrorBox(errorCode)
    }

    @Composable
    fun DrawFieldsScreenLoading() {
        // A full-size box with a transparent background keeps the spinner centred on the whole
        // screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(android.R.color.transparent)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * Owns all drawing state for one stay on the data screen. The state lives in remember blocks,
     * so it lasts only while this branch stays composed; a switch to Loading or Error drops it.
     * The buttons, dialogs and MapContent all read and write these same objects, and that is how a
     * tap on the map reaches the buttons and undo.
     */
    @Composable
    fun DrawFieldsScreenWithData(
        success: DrawFieldsScreenState.Success,
        sourceStartCreateFieldKey: String
    ) {
        val translateData = success.translateData
        val isAskGeos = success.isAskGeos
        // Keyed on the flag, so it runs on first composition and again each time isAskGeos
        // changes; nothing is asked when the flag is false or null.
        LaunchedEffect(isAskGeos) {
            if (success.isAskGeos == true) {
                requestLocationPermissions(this@DrawFieldsFragment)
            }
        }
        // Vertices of the shape being drawn or edited, in drawing order; the first point is not
        // repeated at the end, and the ring is closed only where it is drawn or saved.
        val currentPoints = remember { mutableStateListOf<Point>() }
        // Finished polygons as open rings; MapContent draws only the ones with at least three
        // points.
        val polygonsList = remember { mutableStateListOf<List<Point>>() }
        // Source for the saved fields' fill, outline and label layers; MapContent fills it from
        // createdFieldStateFlow.
        val geoJsonSourceState = remember { GeoJsonSourceState() }
        val geoJsonDataState = addFieldsViewModel.createdFieldStateFlow.collectAsState()
        // Drives the leave-confirmation dialog; BackHandler raises it while anything is drawn.
        val openAlertDialog = remember { mutableStateOf(false) }
        // Index of the drawn polygon whose area chip was tapped, -1 for none; confirming the
        // discard dialog sets annotationClicked, and that chip removes its polygon.
        val polygonToDiscard = remember { mutableStateOf(-1) }
        // True from the third vertex on: false with 2 points, true with 3. It is passed to
        // MapContent as isEditable, which switches the drawing colours.
        val canCompletePolygon = remember { derivedStateOf { currentPoints.size >= 3 } }
        // This is the view model's own state object, so a toggle made elsewhere reaches the
        // location MapEffect in MapContent.
        val showCurrentLocation = remember { addFieldsViewModel.showCurrentLocation }
        val drawingStep = remember { mutableIntStateOf(1) }
        // Raised outside MapContent and lowered by MapContent's completion effect after it has
        // acted.
        val shouldCompletePolygon = remember { mutableStateOf(false) }
        // Index in polygonsList of the polygon being re-edited, or -1 for none. That polygon's
        // fill, outline and chip are hidden while its points sit in currentPoints.
        val editingPolygonIndex = remember { mutableIntStateOf(-1) }
        // Hides the discard dialog once it turns true.
        val annotationClicked = remember { mutableStateOf(false) }
        val fields = addFieldsViewModel.fieldsFlow.collectAsStateWithLifecycle(emptyList())
        // True from the moment fields are submitted until fieldCreationState next changes.
        val isCreatingField = remember { mutableStateOf(false) }
        val fieldCreationState = addFieldsViewModel.fieldCreationState.collectAsState()
        // Shared by the top row, so the back button, spacer and tabs sit below the status bar.
        val modifier = Modifier.statusBarsPadding()
        // Each entry is one change to the drawing, so undo can revert it.
        val undoStack = remember { mutableStateListOf<UndoableOperation>() }
        val hasPolygons = remember { derivedStateOf { polygonsList.isNotEmpty() } }
        // Starting tab index handed to TabsContent.
        val selectedTab = remember { mutableIntStateOf(1) }
        // Raised from the continue button path and lowered by either sheet callback.
        val showCreateSheet = remember { mutableStateOf(false) }

        if (openAlertDialog.value) {
            ConfirmationDialog(
                { openAlertDialog.value = false },
                {
                    openAlertDialog.value = false
                    // Confirming leaves without saving; the drawn shapes go away with the
                    // composition.
                    findNavController().popBackStack()
                },
                translateData.dialogTitle,
                translateData.dialogMessage,
                translateData.dialogConfirmText,
                translateData.dialogCancelText
            )
        }

        // Runs on first composition and whenever the saved field list changes, dropping both the
        // shape in progress and the finished polygons.
        LaunchedEffect(fields.value) {
            currentPoints.clear()
            polygonsList.clear()
        }

        // Any change in creation state lowers the creating flag, and so does the first
        // composition.
        LaunchedEffect(fieldCreationState.value) {
            isCreatingField.value = false
        }

        // Shown while a chip index is pending and not yet confirmed. Cancel resets the index to
        // -1, and confirming hides the dialog because this condition turns false.
        if (polygonToDiscard.value >= 0 && !annotationClicked.value) {
            ConfirmationDialog(
                { polygonToDiscard.value = -1 },
                {
                    annotationClicked.value = true
                },
                translateData.dialogDiscardTitle,
                translateData.dialogDiscardMessage,
                translateData.dialogDiscardText,
                translateData.dialogCancelText
            )
        }

        // Ask before leaving while a drawing is in progress
        BackHandler {
            if (polygonsList.isNotEmpty() || currentPoints.isNotEmpty()) {
                openAlertDialog.value = true
            } else {
                findNavController().popBackStack()
            }
        }

        CreationNavigationEffect(isCreatingField, this@DrawFieldsFragment, fieldCreationState)

        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // backRef and endRef bound the tabs, hintRef centres the first-point hint, and
            // buttonsRef pins the action column to the bottom.
            val (backRef, tabsRef, endRef, hintRef, buttonsRef) = createRefs()
            // Draws the base style from success and, inside its content scope, all of the drawing
            // annotations and layers.
            MapboxMap(
                modifier = Modifier.fillMaxSize(),
                mapState = success.fieldMapState.mapState,
                style = { DrawFieldsMapStyle(success)() }
            ) {
                MapContent(
                    currentPoints,
                    polygonsList,
                    editingPolygonIndex,
                    canCompletePolygon.value,
                    geoJsonSourceState,
                    geoJsonDataState,
                    annotationClicked,
                    polygonToDiscard,
                    shouldCompletePolygon,
                    showCurrentLocation,
                    success,
                    undoStack
                )
            }

            // Back asks before leaving when something is drawn.
            IconButton(
                onClick = ExitDrawFieldsAction(currentPoints, polygonsList, this@DrawFieldsFragment, openAlertDialog),
                modifier = modifier
                    .size(48.dp)
                    .background(Color.White, CircleShape)
                    .constrainAs(backRef) {
                        start.linkTo(parent.start, Padding.Large)
                        top.linkTo(parent.top, Padding.Large)
                    }
            ) {
                Icon(painterResource(R.drawable.ic_field_back), contentDescription = null)
            }
            // Keeps the tabs centred between the back button and the end edge.
            Box(
                modifier = modifier
                    .size(48.dp)
                    .constrainAs(endRef) {
                        end.linkTo(parent.end, Padding.Large)
                        top.linkTo(parent.top, Padding.Large)
                    }
            )
            TabsContent(modifier, tabsRef, backRef, endRef, success, this@DrawFieldsFragment, sourceStartCreateFieldKey, selectedTab)

            // The hint shows only while nothing is drawn, so the first tap makes it disappear.
            AnimatedVisibility(
                visible = currentPoints.isEmpty() && polygonsList.isEmpty(),
                modifier = Modifier.constrainAs(hintRef) { centerTo(parent) }
            ) {
                DrawFieldsFirstPointHint(translateData)(this)
            }

            Column(
                modifier = Modifier.constrainAs(buttonsRef) {
                    start.linkTo(parent.start, Padding.Large)
                    end.linkTo(parent.end, Padding.Large)
                    bottom.linkTo(parent.bottom, Padding.XLarge)
                    width = Dimension.fillToConstraints
                },
                verticalArrangement = Arrangement.spacedBy(Padding.Small)
            ) {
                // Undo appears once any change is recorded and hides again when the stack is
                // empty.
                AnimatedVisibility(visible = undoStack.isNotEmpty()) {
                    with(UndoButtonVisibility(currentPoints, polygonsList, undoStack, translateData)) { Content() }
                }
                // The boundary button appears from the third vertex on, since fewer points cannot
                // form a polygon.
                AnimatedVisibility(visible = currentPoints.size >= 3) {
                    DrawFieldsBoundaryButton(
                        currentPoints,
                        this@DrawFieldsFragment,
                        remember { derivedStateOf { !canCompletePolygon.value } },
                        drawingStep,
                        currentPoints,
                        shouldCompletePolygon,
                        translateData
                    )(this)
                }
                // Continue needs no shape in progress and at least one finished polygon; two
                // finished polygons plus one tapped vertex keep it hidden.
                AnimatedVisibility(visible = currentPoints.isEmpty() && hasPolygons.value) {
                    AnimatedContinueButton(polygonsList, showCreateSheet, translateData, this@DrawFieldsFragment)(this)
                }
            }
        }

        // The sheet needs at least one polygon, so emptying polygonsList while the sheet is open
        // removes it.
        if (showCreateSheet.value && polygonsList.isNotEmpty()) {
            // One feature per drawn polygon, with a fresh id and its area in hectares, as the
            // create sheet builds its rows from features.
            val createState = remember(polygonsList.toList()) {
                // Keyed on a copy of the list, so new ids are made only when the polygons change,
                // not on every recomposition.
                addFieldsViewModel.initCreateFieldsState(
                    polygonsList.map { polygon ->
                        val geometry = Polygon.fromLngLats(listOf(polygon + polygon.first()))
                        Feature.fromGeometry(geometry).apply {
                            addStringProperty("id", UUID.randomUUID().toString())
                            // Turf returns square metres, and dividing by 10,000 gives hectares;
                            // 25,000 m² is stored as 2.5.
                            addNumberProperty("area", TurfMeasurement.area(geometry) / 10_000.0)
                        }
                    }
                )
            }
            // The first callback only closes the sheet; the second receives the chosen fields and
            // submits them.
            CreateFieldBottomSheet(
                addFieldsViewModel,
                viewModel,
                createState,
                { showCreateSheet.value = false }
            ) { fields ->
                showCreateSheet.value = false
                // Raised before the request is made, so it is already true when fieldCreationState
                // next changes.
                isCreatingField.value = true
                addFieldsViewModel.analyticsManager.logUiEvent(AnalyticsManager.UIEvents.SELECT_DRAW)
                addFieldsViewModel.createFieldsDraws(fields)
            }
        }
    }

    /**
     * Turns the drawing lists into map content and sends map gestures back into them. Taps append
     * vertices, vertex drags move them in place, midpoint drags insert new ones, and polygon taps
     * load a finished polygon for editing; every insert is logged on undoStack with the index it
     * took. Two extra GeoJSON sources hold the dashed closing edge and the drag preview edge, and
     * effects rebuild them from snapshot state.
     */
    @Composable
    @MapboxMapComposable
    fun MapContent(
        currentPoints: SnapshotStateList<Point>,
        polygonsList: SnapshotStateList<List<Point>>,
        editingPolygonIndex: MutableIntState,
        isEditable: Boolean,
        geoJsonSourceState: GeoJsonSourceState,
        geoJsonDataState: State<String?>,
        annotationClicked: MutableState<Boolean>,
        polygonToDiscard: MutableState<Int>,
        shouldCompletePolygon: MutableState<Boolean>,
        showCurrentLocation: MutableState<Boolean>,
        success: DrawFieldsScreenState.Success,
        undoStack: SnapshotStateList<UndoableOperation>
    ) {
        // Layers are added only after the style callback fires, so they are never attached before
        // the style has loaded.
        val isStyleLoaded = remember { mutableStateOf(false) }
        // GeoJSON of the dashed edge from the last vertex to the first, or null below three
        // vertices.
        val closingLineGeoJson = remember { mutableStateOf<String?>(null) }
        // Fixed source ids give each dashed line its own source, apart from the saved fields'
        // source.
        val closingLineSourceState = remember { GeoJsonSourceState("current-polygon-closing-line-source") }
        // GeoJSON of the dashed edge from a dragged midpoint back to the first vertex; it is set
        // only while a wrap-edge midpoint is dragged.
        val tempLineGeoJson = remember { mutableStateOf<String?>(null) }
        val tempLineSourceState = remember { GeoJsonSourceState("temp-dotted-line-source") }

        // Each map tap adds a vertex to the polygon being drawn
        DisposableMapEffect(Unit) { mapView ->
            val listener = OnMapClickListener { point ->
                undoStack.add(UndoableOperation.AddPoint(point, currentPoints.size))
                currentPoints.add(point)
                // Returning true marks the click as handled.
                true
            }
            mapView.gestures.addOnMapClickListener(listener)
            // Removing the same listener instance on dispose prevents a second registration when
            // MapContent is composed again.
            onDispose { mapView.gestures.removeOnMapClickListener(listener) }
        }

        // Runs once per composition: it marks the style as loaded in the getStyle callback, then
        // positions the camera.
        MapEffect(Unit) { mapView ->
            mapView.mapboxMap.getStyle { isStyleLoaded.value = true }
            // Fits the saved fields' bounds, or else restores the saved zoom and center.
            val zoomViewState = success.fieldMapState.zoomViewState
            Utils.updateMapCamera(
                Utils.computeBoundingBox(zoomViewState.bbox),
                mapView,
                zoomViewState.mapZoomAndCenter
            )
        }

        if (isStyleLoaded.value) {
            // The three saved-field layers share geoJsonSourceState, so one data update refreshes
            // fill, outline and labels together.
            FillLayer(geoJsonSourceState, "fields-fill", success.fieldMapState.fillLayerState)
            LineLayer(geoJsonSourceState, "fields-outline", success.fieldMapState.laneLayerState)
            SymbolLayer(geoJsonSourceState, "text-layer", success.fieldMapState.symbolLayerState)
            LineLayer(
                closingLineSourceState,
                "current-polygon-closing-line-layer",
                LineLayerState().apply {
                    // As called from DrawFieldsScreenWithData, the closing line exists only from
                    // three vertices, where isEditable is already true, so it shows in the
                    // editable colour.
                    lineColor = ColorValue(if (isEditable) Color(0xFFFDD14D) else Color.White)
                    lineWidth = DoubleValue(1.0)
                    lineOpacity = DoubleValue(1.0)
                    // Dash and gap lengths are in multiples of the line width.
                    lineDasharray = DoubleListValue(listOf(1.5, 2.0))
                }
            )
            LineLayer(
                tempLineSourceState,
                "temp-dotted-drag-line-layer",
                LineLayerState().apply {
                    // The drag preview edge is white and partly transparent, like the other
                    // preview shapes.
                    lineColor = ColorValue(Color.White)
                    lineWidth = DoubleValue(1.0)
                    lineOpacity = DoubleValue(0.7)
                    lineDasharray = DoubleListValue(listOf(1.5, 2.0))
                }
            )
        }

        LaunchedEffect(geoJsonDataState.value) {
            // A null value keeps the previous data rather than clearing the saved fields.
            geoJsonDataState.value?.let { geoJsonSourceState.data = GeoJSONData(it) }
        }

        // Keyed only on the count and the two end points, because the closing edge uses nothing
        // else. Moving a middle vertex does not re-run it, while dragging the first or last vertex
        // does.
        LaunchedEffect(currentPoints.size, currentPoints.lastOrNull(), currentPoints.firstOrNull()) {
            closingLineGeoJson.value = if (currentPoints.size >= 3) {
                // With vertices A, B, C, D this gives the line D to A.
                LineString.fromLngLats(listOf(currentPoints.last(), currentPoints.first())).toJson()
            } else {
                null
            }
        }

        LaunchedEffect(closingLineGeoJson.value) {
            // An empty FeatureCollection replaces a stale line when there are fewer than three
            // vertices.
            closingLineSourceState.data = GeoJSONData(
                closingLineGeoJson.value ?: FeatureCollection.fromFeatures(emptyList<Feature>()).toJson()
            )
        }

        LaunchedEffect(tempLineGeoJson.value) {
            // Same fallback as the closing line, so the preview edge vanishes when the drag ends.
            tempLineSourceState.data = GeoJSONData(
                tempLineGeoJson.value ?: FeatureCollection.fromFeatures(emptyList<Feature>()).toJson()
            )
        }

        // Finished polygons are rebuilt as annotations from the list on each recomposition.
        polygonsList.forEachIndexed { index, polygonPoints ->
            if (polygonPoints.size >= 3) {
                val polygon = Polygon.fromLngLats(listOf(polygonPoints))
                val feature = Feature.fromGeometry(polygon)
                // Square metres from Turf, passed to the chip unconverted.
                val area = TurfMeasurement.area(polygon)
                PolygonAnnotation(points = listOf(polygonPoints)) {
                    // The polygon being edited turns transparent because its points are drawn
                    // again as the active shape.
                    fillColor = if (editingPolygonIndex.intValue == index) Color.Transparent else Color(0xFF27AD60)
                    fillOpacity = 0.4
                    // Tapping a finished polygon copies its points into currentPoints, dropping
                    // any vertices already there, and marks it as the one being edited; the copied
                    // points are not put on undoStack.
                    interactionsState.onClicked {
                        currentPoints.clear()
                        currentPoints.addAll(polygonPoints)
                        editingPolygonIndex.intValue = index
                        true
                    }
                }
                // The outline is closed by repeating the first point.
                PolylineAnnotation(points = polygonPoints + polygonPoints.first()) {
                    lineColor = if (editingPolygonIndex.intValue == index) Color.Transparent else Color(0xFF27AD60)
                    lineWidth = 3.0
                    lineOpacity = 1.0
                }
                ViewAnnotation(
                    options = viewAnnotationOptions {
                        // The chip is anchored by its centre at Turf's centre point of the
                        // polygon.
                        geometry(TurfMeasurement.center(feature).geometry()!!)
                        annotationAnchor {
                            anchor(ViewAnnotationAnchor.CENTER)
                        }
                        // The chip shows only between zoom 10 and 17, stays hidden where it would
                        // overlap another view annotation, and is hidden for the polygon being
                        // edited.
                        minZoom(10.0f)
                        maxZoom(17.0f)
                        allowOverlap(false)
                        visible(editingPolygonIndex.intValue != index)
                    }
                ) {
                    // Tapping the chip asks whether to discard this polygon.
                    PolygonAreaChip(
                        annotationClicked,
                        polygonsList,
                        index,
                        undoStack,
                        polygonToDiscard,
                        this@DrawFieldsFragment,
                        area
                    )
                }
            }
        }

        if (currentPoints.size >= 3) {
            // Fill for the active shape from the third vertex on; the list is copied, so the
            // annotation gets a plain list instead of the snapshot list.
            PolygonAnnotation(points = listOf(currentPoints.toList())) {
                fillColor = if (isEditable) Color(0xFFFDD14D) else Color.White
                fillOpacity = 0.4
            }
        }

        if (currentPoints.size >= 2) {
            // Both branches give all the vertices, so this outline stays open; the last-to-first
            // edge comes from the dashed closing line layer.
            val linePoints = if (currentPoints.size >= 3) currentPoints.subList(0, currentPoints.size) else currentPoints
            PolylineAnnotation(points = linePoints) {
                lineColor = if (isEditable) Color(0xFFFDD14D) else Color.White
                lineWidth = 2.0
                lineOpacity = 1.0
            }
        }

        // One draggable handle per vertex; each handle captures its own index, so a drag writes
        // over that slot.
        currentPoints.forEachIndexed { index, point ->
            CircleAnnotation(point = point) {
                circleRadius = 12.0
                circleColor = if (isEditable) Color(0xFFFDD14D) else Color.White
                circleStrokeColor = if (isEditable) Color(0xFFFDD14D) else Color.White
                interactionsState.onDragged {
                    // A drag replaces the vertex in place and adds no undo entry.
                    currentPoints[index] = it.point
                }.isDraggable = true
            }
        }

        if (currentPoints.size >= 2) {
            // Midpoint handles: dragging one inserts a new vertex on that edge
            val midPoints = ArrayList<Point>()
            val insertIndices = ArrayList<Int>()
            val size = currentPoints.size
            // The edges include the wrap edge from the last vertex to the first, so n vertices
            // give n midpoints; 3 vertices give 3.
            for (i in 0 until size) {
                val point = currentPoints[i]
                val nextIndex = (i + 1) % currentPoints.size
                val nextPoint = currentPoints[nextIndex]
                // A plain average of longitude and latitude: (10, 20) and (12, 22) give (11, 21).
                val midPoint = Point.fromLngLat(
                    (nextPoint.longitude() + point.longitude()) / 2,
                    (nextPoint.latitude() + point.latitude()) / 2
                )
                midPoints.add(midPoint)
                // The new vertex goes at the index of the edge's end point, which puts it between
                // the two; for the wrap edge that index is 0.
                insertIndices.add(nextIndex)
            }
            midPoints.forEachIndexed { index, midPoint ->
                key(midPoint.longitude(), midPoint.latitude()) {
                    val insertIndex = insertIndices[index]
                    val isDragging = remember { mutableStateOf(false) }
                    val dragPoint = remember { mutableStateOf<Point?>(null) }
                    CircleAnnotation(point = midPoint) {
                        circleRadius = 8.0
                        circleColor = if (isEditable) Color(0xFFFDD14D) else Color.White
                        circleStrokeColor = if (isEditable) Color(0xFFFDD14D) else Color.White
                        circleStrokeWidth = 8.0
                        circleStrokeOpacity = 0.3
                        interactionsState
                            .onDragStarted {
                                // Starting a drag clears any old preview edge before the first
                                // preview is drawn.
                                isDragging.value = true
                                dragPoint.value = it.point
                                tempLineGeoJson.value = null
                            }
                            .onDragged {
                                dragPoint.value = it.point
                            }
                            .onDragFinished {
                                // A vertex is inserted only if the drag reported a position, and
                                // the undo entry uses the same index.
                                dragPoint.value?.let { draggedPoint ->
                                    undoStack.add(UndoableOperation.AddPoint(draggedPoint, insertIndex))
                                    currentPoints.add(insertIndex, draggedPoint)
                                }
                                // State is reset whether or not a vertex was added, which ends the
                                // preview.
                                isDragging.value = false
                                dragPoint.value = null
                                tempLineGeoJson.value = null
                            }
                            .isDraggable = true
                    }
                    // While a drag lasts, a white preview of the shape with the new vertex is
                    // drawn over the active shape.
                    if (isDragging.value && dragPoint.value != null) {
                        val draggedPoint = dragPoint.value!!
                        val previewPoints = currentPoints.toMutableList()
                        // Index 0 is the wrap edge. Appending the dragged point at the end gives
                        // the same ring as inserting it at the front, and the edge back to the
                        // first vertex is drawn dashed through tempLineGeoJson instead of solid.
                        if (insertIndex == 0 && currentPoints.size >= 2) {
                            val linePoints = ArrayList<Point>()
                            linePoints.addAll(currentPoints)
                            linePoints.add(draggedPoint)
                            if (linePoints.size >= 2) {
                                PolylineAnnotation(points = linePoints) {
                                    lineColor = Color.White
                                    lineWidth = 2.0
                                    lineOpacity = 0.7
                                }
                            }
                            if (currentPoints.size >= 2) {
                                // Written during composition; the LaunchedEffect keyed on this
                                // value then pushes it into the preview source.
                                tempLineGeoJson.value = FeatureCollection.fromFeatures(
                                    listOf(
                                        Feature.fromGeometry(
                                            LineString.fromLngLats(listOf(draggedPoint, currentPoints.first()))
                                        )
                                    )
                                ).toJson()
                            } else {
                                tempLineGeoJson.value = null
                            }
                            val polygonPoints = ArrayList<Point>()
                            polygonPoints.addAll(currentPoints)
                            polygonPoints.add(draggedPoint)
                            if (polygonPoints.size >= 3) {
                                PolygonAnnotation(points = listOf(polygonPoints)) {
                                    fillColor = Color.White
                                    fillOpacity = 0.3
                                }
                            }
                        } else {
                            // Other edges preview the real insertion: for vertices A, B, C and
                            // insertIndex 2 the preview is A, B, X, C, closed back to A.
                            previewPoints.add(insertIndex, draggedPoint)
                            if (previewPoints.size >= 2) {
                                val linePoints: List<Point> =
                                    if (previewPoints.size >= 3) previewPoints + previewPoints.first() else previewPoints
                                PolylineAnnotation(points = linePoints) {
                                    lineColor = Color.White
                                    lineWidth = 2.0
                                    lineOpacity = 0.7
                                }
                            }
                            if (previewPoints.size >= 3) {
                                PolygonAnnotation(points = listOf(previewPoints)) {
                                    fillColor = Color.White
                                    fillOpacity = 0.3
                                }
                            }
                            tempLineGeoJson.value = null
                        }
                    } else {
                        // No active drag means no preview edge.
                        tempLineGeoJson.value = null
                    }
                }
            }
        }

        // A polygon is completed only with at least 3 vertices. The flag is always reset, so
        // setting it again re-triggers this effect. A polygon being edited is replaced by the
        // completed one.
        LaunchedEffect(shouldCompletePolygon.value) {
            // Acts only while the flag is raised; the reset below re-runs the effect with false,
            // which does nothing.
            if (shouldCompletePolygon.value) {
                if (currentPoints.size >= 3 && editingPolygonIndex.intValue >= 0) {
                    // The edited polygon is removed first and the index reset, so when later
                    // polygons shift down the index cannot point at the wrong one.
                    polygonsList.removeAt(editingPolygonIndex.intValue)
                    editingPolygonIndex.intValue = -1
                }
                closeDrawnPolygon(shouldCompletePolygon, currentPoints, polygonsList, undoStack)
                shouldCompletePolygon.value = false
            }
        }

        // Keyed on the flag's value, so each change applies the location component setting again.
        MapEffect(showCurrentLocation.value) { mapView ->
            mapView.location.updateSettings {
                enabled = showCurrentLocation.value
            }
        }
    }

}
