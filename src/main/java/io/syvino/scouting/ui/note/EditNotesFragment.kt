/*
 * Shows a Compose screen for creating or editing a field note over a Mapbox map. onCreateView
 * builds a NoteMode from the navigation arguments, collects the screen and image-source flows from
 * EditNoteViewModel and hands them to AddNotesScreen, which picks a loading, error or data view.
 * The data view places the camera, draws a raster overlay per image together with loading markers
 * for fields whose bitmaps are not cached yet, and lays out buttons and a legend above a bottom
 * sheet whose visible height also pads the map. In create mode without a field, the field is
 * chosen by point-in-polygon or nearest-edge distance. When the sheet finishes, navigateBack may
 * store a map centre in EditNoteViewModel and then pops this destination.
 */
package io.syvino.scouting.ui.note

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.mapbox.bindgen.Value
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.ColorValue
import com.mapbox.maps.extension.compose.style.DoubleValue
import com.mapbox.maps.extension.compose.style.LongValue
import com.mapbox.maps.extension.compose.style.MapStyle
import com.mapbox.maps.extension.compose.style.layers.Filter
import com.mapbox.maps.extension.compose.style.layers.FormattedValue
import com.mapbox.maps.extension.compose.style.layers.generated.FillLayer
import com.mapbox.maps.extension.compose.style.layers.generated.FillLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.TextAnchorValue
import com.mapbox.maps.extension.compose.style.layers.generated.TextJustifyValue
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.maps.extension.compose.style.sources.generated.rememberImageSourceState
import com.mapbox.maps.extension.style.expressions.dsl.generated.inExpression
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.sources.updateImage
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.EntryPoint
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.bottom_sheets.CreateNoteBottomSheet
import io.syvino.scouting.ui.bottom_sheets.EditNoteBottomSheet
import io.syvino.scouting.ui.bottom_sheets.MapLayerFilerBottomSheet
import io.syvino.scouting.ui.composables.CustomBottomSheetState
import io.syvino.scouting.ui.composables.ErrorBox
import io.syvino.scouting.ui.composables.LayerIndexButton
import io.syvino.scouting.ui.composables.LayerIndexButtonMode
import io.syvino.scouting.ui.composables.LegendNdviView
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.EditNoteViewModel
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesImageSourceState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesScreenState
import io.syvino.scouting.ui.viewModels.states.notes.NoteMode
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditNotesFragment() : Hilt_EditNotesFragment() {

    /**
     * Assigned in onCreateView and used as the snackbar anchor; calling showErrorSnackbar before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var viewContainer: ComposeView

    private val navArgs by navArgs<EditNotesFragmentArgs>()
    /**
     * Fragment-scoped through viewModels(); it supplies both state flows, the bitmap cache and the
     * saved map centre.
     */
    internal val editNoteViewModel by viewModels<EditNoteViewModel>()
    /**
     * Scoped to this fragment by viewModels(), not to the activity, even though BottomSheetControl
     * receives it as activityViewModel.
     */
    private val notesViewModel by viewModels<NotesViewModel>()


    /**
     * Registered as a field so it exists before the fragment starts; any result other than
     * RESULT_OK, cancellation included, shows the enable-GPS snackbar.
     */
    internal val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { activityResult ->
        if (activityResult.resultCode != Activity.RESULT_OK) {
            showErrorSnackbar()
        }
    }
    /**
     * Asks for fine and coarse location in one request from the location button; the callback
     * ignores which permissions were granted.
     */
    internal val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
        }

    /**
     * Moves the map to the given centroid when the screen was opened from the map.
     */
    private suspend fun zoomToCentroidIfFromMap(sourceLaunchState: String, centroid: Centroid) {
        // EntryPoint.valueOf throws IllegalArgumentException unless the string matches a constant
        // name exactly; entry points other than FROM_MAP leave the stored state unchanged.
        if (EntryPoint.valueOf(sourceLaunchState) == EntryPoint.FROM_MAP) {
            // The camera is not touched here: only a MapZoomCenterState with zoom 14.0, the
            // centroid as GeoJSON text and a null third field is saved through the view model.
            editNoteViewModel.saveMapCenterState(
                MapZoomCenterState(14.0, centroid.toPoint().toJson(), null)
            )
        }
    }

    @Composable
    fun AddNotesScreen(
        mode: NoteMode,
        screenState: AddNotesScreenState,
        sourceLaunchState: String,
        imageSourceState: State<AddNotesImageSourceState>
    ) {
        // In the Success branch the layer button opens MapLayerFilerBottomSheet on
        // childFragmentManager, so that sheet belongs to this fragment.
        when (screenState) {
            is AddNotesScreenState.Loading -> AddNotesScreenLoading()

            is AddNotesScreenState.Error -> AddNotesScreenError(screenState.errorCode)

            is AddNotesScreenState.Success -> AddNotesScreenWithData(
                mode,
                screenState,
                { MapLayerFilerBottomSheet.showRaster(childFragmentManager) },
                sourceLaunchState,
                imageSourceState
            )
        }
    }

    @Composable
    fun AddNotesScreenError(errorCode: Int) {
        ErrorBox(errorCode)
    }

    @Composable
    fun AddNotesScreenLoading() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = android.R.color.transparent)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * Builds the camera, the bottom sheet and the field choice; the map, overlays and sheet are
     * then stacked in one bottom-aligned Box.
     */
    @Composable
    fun AddNotesScreenWithData(
        mode: NoteMode,
        screenState: AddNotesScreenState.Success,
        onRasterBottomSheetClick: () -> Unit,
        sourceLaunchState: String,
        imageSourceState: State<AddNotesImageSourceState>
    ) {
        // While data is shown, system back pops this destination from the navigation back stack.
        BackHandler {
            findNavController().popBackStack()
        }
        // Only Create mode carries a field uuid; in Edit mode it starts null and stays null,
        // because the nearest-field search below runs only in Create mode.
        val initialFieldCrossUuid = if (mode is NoteMode.Create) mode.fieldCrossUuid else null
        val fieldCrossUuid = remember { mutableStateOf(initialFieldCrossUuid) }
        // The sheet takes 60% of the screen height and starts hidden below it.
        val sheetHeightPx = with(LocalDensity.current) { (LocalConfiguration.current.screenHeightDp * 0.6f).dp.toPx() }
        val sheetScope = rememberCoroutineScope()
        // remember keeps the first pixel height, so a later change in screen height is not picked
        // up while this composable stays in composition.
        val sheetState = remember { CustomBottomSheetState(sheetHeightPx, sheetScope) }
        // Visible height of the sheet; for example, 800 dp screen height at density 2 gives height
        // 960 px, so an animatedOffset of 960 yields 0 and an offset of 0 yields 960 px.
        val sheetOffset = remember { derivedStateOf { sheetState.height - sheetState.animatedOffset.value } }
        // Converted to dp so the logo, legend and location button can be padded by the same height
        // and move with the sheet.
        val sheetHeightDp = with(LocalDensity.current) { sheetOffset.value.toDp() }
        val addNotesMapState = screenState.addNotesMapState
        val mapNotesState = navArgs.mapNoteState
        val point = if (mapNotesState != null) {
            // Point.fromLngLat takes longitude first, so the argument order is lng, lat.
            Point.fromLngLat(mapNotesState.lng, mapNotesState.lat)
        } else {
            null
        }
        // In Create mode the zoom comes from mapNoteState, else from the stored camera option; the
        // centre comes from the navigation point, else mode.initialPoint, else the stored centre.
        // Edit mode always starts at zoom 16 on the note's point.
        val cameraOptions = when (mode) {
            is NoteMode.Create -> cameraOptions {
                zoom(navArgs.mapNoteState?.zoom ?: addNotesMapState.cameraOption.zoom)
                center(point ?: mode.initialPoint ?: addNotesMapState.cameraOption.center)
            }

            is NoteMode.Edit -> cameraOptions {
                zoom(16.0)
                center(screenState.editNotePoint)
            }
        }
        // The initializer runs once, so cameraOptions recomputed on later recompositions do not
        // move the map.
        val mapViewportState = rememberMapViewportState {
            setCameraOptions(cameraOptions)
        }
        LaunchedEffect(Unit) {
            // Keep the map content above the bottom sheet
            snapshotFlow { sheetOffset.value }.collect { offset ->
                mapViewportState.setCameraOptions {
                    // EdgeInsets takes top, left, bottom and right, so only the bottom inset
                    // follows the sheet; snapshotFlow emits only when the offset value changes.
                    padding(EdgeInsets(0.0, 0.0, offset.toDouble(), 0.0))
                }
            }
        }
        val cameraCenter = remember { derivedStateOf { mapViewportState.cameraState?.center } }
        // Remembered from the first Success state; a later state with a different GeoJSON source
        // does not replace it here.
        val geoJsonSourceState = remember { screenState.addNotesMapState.geoJsonSourceState }
        val isMapReady = remember { mutableStateOf(false) }
        // The note is placed at the starting camera centre. In create mode without a field, it
        // goes to the field under that point, or else the nearest one.
        val selectedCentroid = remember {
            // Coordinates are stored in GeoJSON order, longitude then latitude; if the starting
            // centre is null the centroid stays null and no bottom sheet is shown.
            mutableStateOf(cameraOptions.center?.let { Centroid("Point", listOf(it.longitude(), it.latitude())) })
        }
        LaunchedEffect(Unit) {
            val center = cameraOptions.center
            // Runs once; if nearestFieldCrossUuid returns null, because there are no features or
            // the winner lacks the property, the create sheet stays hidden.
            if (mode is NoteMode.Create && fieldCrossUuid.value == null && center != null) {
                fieldCrossUuid.value = nearestFieldCrossUuid(addNotesMapState.featureCollection, center)
            }
        }
        // AddNotesScreenWithImages clears and refills this list with the URLs still loading.
        val loadingUuids = ArrayList<String>()

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            val imageSource = imageSourceState.value
            // The empty scaleBar lambda hides the scale bar, and the logo is lifted by the sheet
            // height; image layers are added only once the image state is Success.
            MapboxMap(
                modifier = Modifier.fillMaxSize(),
                scaleBar = { },
                logo = { Logo(modifier = Modifier.padding(bottom = sheetHeightDp)) },
                mapViewportState = mapViewportState,
                mapState = addNotesMapState.mapState,
                style = { MapStyle(style = screenState.addNotesMapState.mapStyle) },
                content = {
                    if (imageSource is AddNotesImageSourceState.Success) {
                        AddNotesScreenWithImages(
                            imageSource,
                            editNoteViewModel,
                            geoJsonSourceState,
                            loadingUuids
                        )
                    }
                }
            )
            // The layer button, legend and location button appear only after the image source
            // state reaches Success.
            if (imageSource is AddNotesImageSourceState.Success) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = Padding.medium, top = Padding.small)
                        .statusBarsPadding()
                ) {
                    LayerIndexButton(
                        LayerIndexButtonMode.DIALOG_MODE,
                        imageSource.layerButtonState,
                        { onRasterBottomSheetClick() }
                    )
                }
                // Bottom padding equal to the visible sheet height keeps the legend and location
                // button above the sheet as it animates.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = sheetHeightDp)
                ) {
                    val legendViewState = imageSource.legendViewState
                    if (legendViewState != null) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(bottom = Padding.medium)
                        ) {
                            LegendNdviView(legendViewState)
                        }
                    }
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = Padding.small, bottom = Padding.large)
                    ) {
                        // Only requests permissions; the empty launcher callback means the camera
                        // is not moved from here.
                        IconButton(
                            onClick = {
                                permissionsLauncher.launch(
                                    arrayOf(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    )
                                )
                            },
                            modifier = Modifier.background(
                                colorResource(id = R.color.map_button_background),
                                CircleShape
                            )
                        ) {
                            Icon(imageVector = Icons.Filled.LocationOn, contentDescription = null)
                        }
                    }
                }
            }
            val currentFieldCrossUuid = fieldCrossUuid.value
            val centroid = selectedCentroid.value
            // Without a centroid neither sheet is composed, so the note cannot be saved from this
            // screen.
            if (centroid != null) {
                BottomSheetControl(
                    sheetState,
                    centroid,
                    currentFieldCrossUuid,
                    mode,
                    notesViewModel,
                    sourceLaunchState
                )
            }
        }
    }

    /**
     * Adds one raster layer per image model, marks fields whose bitmaps are missing with a
     * translucent fill and a label, and pushes cached bitmaps into the map's image sources
     * whenever the cache contents change.
     */
    @Composable
    fun AddNotesScreenWithImages(
        imageState: AddNotesImageSourceState.Success,
        viewModel: EditNoteViewModel,
        geoJsonDataState: GeoJsonSourceState,
        loadingUuids: ArrayList<String>
    ) {
        val imageSourceModel = imageState.addNotesMapState.imageSourceModel
        // Images are keyed by their URL, as in the view model's bitmap cache. Every bitmap lookup
        // in this function uses the same key.
        val uuids = remember(imageSourceModel) {
            // Recomputed only when imageSourceModel changes by equality, so this list is also a
            // stable key for the effect below.
            imageSourceModel.map { it.imageUrl.value }
        }
        val bitmaps = viewModel.bitmapCache
        LaunchedEffect(uuids) {
            // Restarts when the URL list changes and requests only URLs missing from the cache;
            // for example, with [a, b, c] and b cached, it loads [a, c].
            viewModel.loadBitmapsLazy(ArrayList(uuids.filterNot { bitmaps.containsKey(it) }))
        }
        // UUIDs whose bitmaps are not loaded yet
        val loadingState = remember(imageSourceModel) {
            derivedStateOf {
                imageSourceModel
                    .map { it.imageUrl.value }
                    .filterNot { bitmaps.containsKey(it) }
            }
        }
        // The caller's list is mutated in place on every composition of this function.
        loadingUuids.clear()
        loadingUuids.addAll(loadingState.value)

        imageSourceModel.forEach { model ->
            val uuid = model.imageUrl.value
            val sourceId = model.sourceId
            // The key joins sourceId and URL, for example "s1_u1", so a new URL for the same
            // source gets a fresh source state; the coordinates are set only when that state is
            // created.
            val imageSource = rememberImageSourceState(
                key = "${sourceId}_$uuid",
                sourceId = sourceId
            ) {
                coordinates = model.imageSourceCoordinates
            }
            // One layer per source id; minZoom 10 hides every raster below zoom 10.
            RasterLayer(sourceState = imageSource, layerId = "raster_layer_$sourceId") {
                minZoom = LongValue(10L)
            }
        }

        if (loadingUuids.isNotEmpty()) {
            Log.d("EditNoteFragment", "addNotesMapState Loading UUIDs detected: $loadingUuids")
            // Matches features whose uuid_field property is a fieldUUID of a still-loading model;
            // models with a null fieldUUID are dropped, so their fields get no marker.
            val loadingFilter = inExpression {
                get("uuid_field")
                literal(imageSourceModel.filter { it.imageUrl.value in loadingUuids }.mapNotNull { it.fieldUUID })
            }
            // Fills loading fields in white at 20% opacity so the missing raster is visible as a
            // pale area.
            FillLayer(
                sourceState = geoJsonDataState,
                layerId = "fill_layer_loading",
                fillLayerState = FillLayerState().apply {
                    filter = Filter(loadingFilter)
                    fillColor = ColorValue(Color.White)
                    fillOpacity = DoubleValue(0.2)
                }
            )
            // Labels the same loading fields with the translated loading text, white with a black
            // halo, centred and anchored at its top.
            SymbolLayer(
                sourceState = geoJsonDataState,
                layerId = "text_layer_loading",
                symbolLayerState = SymbolLayerState().apply {
                    filter = Filter(loadingFilter)
                    textField = FormattedValue(Expression.literal(imageState.translate.loadingState))
                    textSize = DoubleValue(12.0)
                    textColor = ColorValue(Color.White)
                    textHaloColor = ColorValue(Color.Black)
                    textHaloWidth = DoubleValue(1.3)
                    iconAllowOverlap = BooleanValue(true)
                    textJustify = TextJustifyValue(Value(TextJustify.CENTER.value))
                    textAnchor = TextAnchorValue(Value(TextAnchor.TOP.value))
                }
            )
        }

        // Each key ends with the cached bitmap's hashCode or "null", for example "s1_u1_null"
        // becoming "s1_u1_12345", so the key changes when a bitmap arrives or is replaced.
        val bitmapKeys = imageSourceModel.map { model ->
            val uuid = model.imageUrl.value
            "${model.sourceId}_${uuid}_${bitmaps[uuid]?.hashCode() ?: "null"}"
        }
        // Recomputed only when bitmapKeys changes, and holds the same strings.
        val effectKeys = remember(bitmapKeys) {
            imageSourceModel.map { model ->
                val uuid = model.imageUrl.value
                "${model.sourceId}_${uuid}_${bitmaps[uuid]?.hashCode() ?: "null"}"
            }
        }
        // Reruns when any key changes; models without a cached bitmap, and source ids with no
        // ImageSource in the style, are skipped, and the rest get their bitmap pushed.
        MapEffect(effectKeys) { mapView ->
            mapView.mapboxMap.getStyle { style ->
                imageSourceModel.forEach { model ->
                    val bitmap = bitmaps[model.imageUrl.value] ?: return@forEach
                    style.getSourceAs<ImageSource>(model.sourceId)?.updateImage(bitmap)
                }
            }
        }
    }

    /**
     * In Create mode nothing is shown until a field uuid exists; both sheets call navigateBack
     * through a scope tied to this composable and get a different integer argument for
     * ShowImageViewerNavigator.
     */
    @Composable
    fun BottomSheetControl(
        sheetState: CustomBottomSheetState,
        centroid: Centroid,
        fieldCrossUuid: String?,
        mode: NoteMode,
        activityViewModel: NotesViewModel,
        sourceLaunchState: String
    ) {
        val scope = rememberCoroutineScope()
        when (mode) {
            is NoteMode.Create -> {
                if (fieldCrossUuid != null) {
                    CreateNoteBottomSheet(
                        sheetState,
                        activityViewModel,
                        centroid,
                        fieldCrossUuid,
                        { saved -> scope.launch { navigateBack(saved, sourceLaunchState, centroid) } },
                        ShowImageViewerNavigator(this@EditNotesFragment, 0)
                    )
                }
            }

            is NoteMode.Edit -> {
                val uuid = mode.noteUuid
                EditNoteBottomSheet(
                    sheetState,
                    activityViewModel,
                    uuid,
                    { saved -> scope.launch { navigateBack(saved, sourceLaunchState, centroid) } },
                    ShowImageViewerNavigator(this@EditNotesFragment, 1)
                )
            }
        }
    }

    /**
     * After a save the map is moved to the note when the editor was opened from the map; the
     * editor closes either way.
     */
    private suspend fun navigateBack(saved: Boolean, sourceLaunchState: String, centroid: Centroid) {
        // The centre is stored before popping, so it is already saved when this destination leaves
        // the back stack.
        if (saved) zoomToCentroidIfFromMap(sourceLaunchState, centroid)
        findNavController().popBackStack()
    }

    /**
     * Cross-reference uuid of the field whose polygon holds point, or else of the field with the
     * nearest edge.
     */
    private fun nearestFieldCrossUuid(fields: FeatureCollection, point: Point): String? =
        fields.features()?.minByOrNull { feature ->
            val polygons = (feature.geometry() as? MultiPolygon)?.polygons().orEmpty()
            // A point inside any polygon scores 0.0 and wins; otherwise the smallest edge distance
            // counts, and non-MultiPolygon geometries score Double.MAX_VALUE. minByOrNull keeps
            // the first of equal scores. For example, point inside field B with field A's edge at
            // 120 m picks B.
            if (polygons.any { TurfJoins.inside(point, it) }) 0.0
            else polygons.minOfOrNull { point.distanceToPolygonEdges(it) } ?: Double.MAX_VALUE
        }?.getStringProperty("uuid_cross_reff")

    fun showErrorSnackbar() {
        // Anchored on the Compose root view, shown for LENGTH_LONG, with an OK action that only
        // dismisses it.
        val snackbar = Snackbar.make(
            viewContainer,
            getString(R.string.enable_gps),
            Snackbar.LENGTH_LONG
        )
        snackbar.setAction(getString(R.string.ok)) { snackbar.dismiss() }
        snackbar.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val addNoteState = navArgs.addNoteState
        val editNoteState = navArgs.editNoteState
        val sourceLaunchState = navArgs.sourceLaunchState
        // Creating the view fails with IllegalStateException when NoteMode.fromArgs returns null.
        val mode = NoteMode.fromArgs(addNoteState, editNoteState)
            ?: throw IllegalStateException("Invalid arguments:  addNoteState and editNoteState are null")


        viewContainer = ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle, not the
            // fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // remember keeps each flow from being re-created on recomposition, and
                // collectAsStateWithLifecycle collects only while the view lifecycle is at least
                // STARTED.
                val screenState by remember { editNoteViewModel.initAddNotesScreenState(mode) }.collectAsStateWithLifecycle()
                // Passed on as a State rather than a value, so it is read inside
                // AddNotesScreenWithData.
                val imageSourceState = remember { editNoteViewModel.initImageSourceNotesScreenState(mode) }.collectAsStateWithLifecycle()
                AddNotesScreen(mode, screenState, sourceLaunchState, imageSourceState)
            }
        }

        // Registered disabled
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
        }

        return viewContainer
    }

    /**
     * Declared as an extension inside the companion, so it is callable as
     * point.distanceToPolygonEdges within this class.
     */
    companion object {
        /**
         * Calculate the distance in meters from a point to a polygon boundary (edges).
         */
        fun Point.distanceToPolygonEdges(polygon: Polygon): Double {
            var minDistance = Double.MAX_VALUE
            // Every ring, holes included, is scanned; GeoJSON rings repeat their first position at
            // the end, so consecutive pairs cover every edge including the closing one.
            polygon.coordinates().forEach { ring ->
                for (i in 0 until ring.size - 1) {
                    val segment = LineString.fromLngLats(listOf(ring[i], ring[i + 1]))
                    // Turf projects the point onto the two-position segment and returns the
                    // closest point on it.
                    val nearest = TurfMisc.nearestPointOnLine(this, segment.coordinates()).geometry() as Point
                    // Turf measures the distance along the Earth's surface in meters.
                    val distance = TurfMeasurement.distance(this, nearest, "meters")
                    if (distance < minDistance) {
                        minDistance = distance
                    }
                }
            }
            // Stays Double.MAX_VALUE when the polygon has no segments, which nearestFieldCrossUuid
            // then ranks last.
            return minDistance
        }
    }
}
