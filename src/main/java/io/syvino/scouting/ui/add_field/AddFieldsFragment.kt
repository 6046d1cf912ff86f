/*
 * Shows a Mapbox map of predicted fields in a Compose screen hosted by this fragment, lets the
 * user tap fields to select them, and opens a bottom sheet that turns the selection into new
 * fields. onCreateView maps the source-screen argument to an EntryPoint, stores it in the view
 * model and composes AddFieldsScreen from the view model's screen state. AddFieldsScreen then
 * picks a loading, error or data view. In the data view, the view model's feature map feeds one
 * GeoJSON source that is drawn by three layers. Map taps toggle ids in a remembered set, which is
 * mirrored into the view model through updaterSelectedField. Location access runs through
 * checkLocationPermissions and two result launchers, and a granted or resolved request ends in
 * setEnableGeos(true).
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
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.coroutine.styleLoadedEvents
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.style.GenericStyle
import com.mapbox.maps.extension.compose.style.layers.generated.FillLayer
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayer
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.EntryPoint
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.bottom_sheets.CreateFieldBottomSheet
import io.syvino.scouting.ui.composables.ConfirmationDialog
import io.syvino.scouting.ui.composables.ErrorBox
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.states.PredictFieldsState
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState
import io.syvino.scouting.ui.viewModels.updaterSelectedField
import io.syvino.scouting.utils.Utils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddFieldsFragment : Hilt_AddFieldsFragment() {
    /**
     * Set in onCreateView; showLocationSnackbar anchors on it, so calling that before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var viewContainer: ComposeView
    val cropsViewModel: CropsViewModel by viewModels()
    val viewModel: AddFieldsViewModel by viewModels()
    /**
     * Set when the fragment object is constructed, not each time its view is created.
     */
    private var startTime = System.currentTimeMillis()
    // When the last predicted-fields request was sent, so idle events close together send one.
    var lastMapIdleTime = 0L
    /**
     * Result launchers must be registered before the fragment is started, which is why both are
     * created as property initialisers. This one receives the result of the system
     * location-settings dialog.
     */
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        // Any result other than RESULT_OK, such as the user backing out, leaves the location flag
        // as it was.
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.setEnableGeos(true)
        }
    }
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions: Map<String, Boolean> ->
        val coarseLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
        // A permission missing from the result map counts as denied.
        val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        // A denial leaves the location off.
        if (coarseLocationGranted || fineLocationGranted) {
            // Either coarse or fine access is enough to go on. If location services are off, the
            // settings launcher above is passed as the resolution route, and its RESULT_OK branch
            // finishes the job instead of onSuccess.
            Utils.enableLocationServices(requireContext(), locationSettingsLauncher) {
                viewModel.setEnableGeos(true)
            }
        }
    }

    /** Removes the field layers once the map style has loaded. */
    private suspend fun clearLayer(mapView: MapView, isLayerCleared: MutableState<Boolean>) {
        // Suspends until the next style-loaded event. Each removal is guarded by an existence
        // check, because removing a layer that is absent is not attempted. The three ids match the
        // layers declared in AddFieldsScreenWithData.
        mapView.mapboxMap.styleLoadedEvents.first()
        if (mapView.mapboxMap.styleLayerExists("fields-fill")) {
            mapView.mapboxMap.removeStyleLayer("fields-fill")
        }
        if (mapView.mapboxMap.styleLayerExists("fields-outline")) {
            mapView.mapboxMap.removeStyleLayer("fields-outline")
        }
        if (mapView.mapboxMap.styleLayerExists("text-layer")) {
            mapView.mapboxMap.removeStyleLayer("text-layer")
        }
        // Set only after all three layers are gone, so a reader of the flag never sees a
        // half-cleared map.
        isLayerCleared.value = true
    }

    /**
     * The branch order matters. If Utils.hasAllPermissions accepts both permissions, location
     * services are enabled straight away. Otherwise, if a rationale is due, the snackbar explains
     * first. Only then is the system request launched. For example, a user who earlier granted
     * only coarse access fails the first check and reaches one of the other two branches.
     */
    internal fun checkLocationPermissions() {
        val allPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val context = requireContext()
        when {
            Utils.hasAllPermissions(
                context = context,
                permissions = allPermissions
            ) -> {
                Utils.enableLocationServices(
                    context = requireContext(),
                    resolutionForResultLauncher = locationSettingsLauncher,
                    onSuccess = {
                        viewModel.setEnableGeos(true)
                    }
                )
            }
            Utils.shouldShowPermissionRationale(this, allPermissions) -> {
                showLocationSnackbar()
            }
            else -> {
                permissionsLauncher.launch(allPermissions)
            }
        }
    }

    /**
     * Maps each screen state to its view: Loading to a spinner, Error to ErrorBox with its code,
     * and Success to the map screen together with the source screen it was opened from.
     */
    @Composable
    internal fun AddFieldsScreen(screenState: AddFieldsScreenState, sourceScreen: String) {
        when (screenState) {
            is AddFieldsScreenState.Loading -> AddFieldsScreenLoading()
            is AddFieldsScreenState.Error -> AddFieldsScreenError(screenState.errorCode)
            is AddFieldsScreenState.Success -> AddFieldsScreenWithData(
                screenState,
                sourceScreen
            )
        }
    }

    @Composable
    private fun AddFieldsScreenError(errorCode: Int) {
        ErrorBox(errorCode)
    }

    @Composable
    fun AddFieldsScreenLoading() {
        // Fills the whole screen on a transparent background, with the spinner centred.
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(android.R.color.transparent)),
            Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    @Composable
    private fun AddFieldsScreenWithData(
        screenState: AddFieldsScreenState.Success,
        sourceScreen: String
    ) {
        val translateData = screenState.translateData
        val featureMap by viewModel.featuresState.collectAsStateWithLifecycle()
        // Keyed on isAskGeos, so it reruns only when that value changes. Only true triggers the
        // permission flow; false and null do nothing.
        LaunchedEffect(screenState.isAskGeos) {
            if (screenState.isAskGeos == true) {
                checkLocationPermissions()
            }
        }
        // One remembered source serves all three layers. Assigning its data redraws fills,
        // outlines and labels together.
        val geoJsonSourceState = remember { GeoJsonSourceState() }
        // Starts at 0, so the first non-empty feature map always gets pushed unless its hash
        // happens to be 0.
        val cachedHash = remember { mutableStateOf(0) }

        LaunchedEffect(featureMap) {
            val newHash = featureMap.hashCode()
            // Rebuilds and serialises the collection only when the map's hash changes. An empty
            // feature map never writes to the source, so whatever was last drawn stays on the map.
            if (newHash != cachedHash.value && featureMap.isNotEmpty()) {
                val collection = FeatureCollection.fromFeatures(
                    featureMap.values.map { it.feature }
                )
                geoJsonSourceState.data = GeoJSONData(collection.toJson())
                cachedHash.value = newHash
            }
        }
        val showExitDialog = remember { mutableStateOf(false) }
        // Shared with the zoom observer, the idle subscription, the zoom tile, the fly-to effect
        // and the add-by-point rule. Any of them may write it, and writes retrigger the MapEffect
        // keyed on it.
        val mapZoom = remember { mutableDoubleStateOf(0.0) }
        val isBelowZoom = remember { mutableStateOf(true) }
        val mapLatitude = remember { mutableDoubleStateOf(0.0) }
        val mapLongitude = remember { mutableDoubleStateOf(0.0) }
        // Selection is held as an immutable set. selectFieldAt always assigns a new set, so every
        // tap produces a new value that Compose observes.
        val selectedFieldsId = remember { mutableStateOf(emptySet<String>()) }
        val hasSelection = remember { mutableStateOf(false) }
        val fieldInfoState = remember { mutableStateOf<AddFieldInfoState?>(null) }
        val isBottomSheetVisible = remember { mutableStateOf(false) }
        val isCreating = remember { mutableStateOf(false) }
        // Index into screenState.tabItems. It starts at 0, so the first tab is highlighted at
        // first.
        val selectedTab = remember { mutableIntStateOf(0) }
        // Reading through the delegate ties recomposition to the view model's showCurrentLocation,
        // which drives the location MapEffect below.
        val showCurrentLocation by remember { viewModel.showCurrentLocation }
        // Collected only while the lifecycle is at least started. fieldCreationState below is
        // collected for as long as the composition lives.
        val predictFieldsState = viewModel.predictFieldsState.collectAsStateWithLifecycle()

        val fieldCreationState =
            viewModel.fieldCreationState.collectAsState()

        // Confirm closes the dialog and leaves the screen; dismiss only closes it and keeps the
        // selection.
        if (showExitDialog.value) {
            ConfirmationDialog(
                onDismiss = {
                    showExitDialog.value = false
                },
                onConfirm = {
                    showExitDialog.value = false
                    findNavController().navigateUp()
                },
                dialogTitle = translateData.dialogTitle,
                dialogMessage = translateData.dialogMessage,
                confirmText = translateData.dialogConfirmText,
                cancelText = translateData.dialogCancelText
            )
        }
        // Leaving asks for confirmation only while fields are selected.
        val onBackPress = {
            if (selectedFieldsId.value.isNotEmpty()) {
                // With a selection of, say, {a, b}, back opens the dialog instead of leaving.
                showExitDialog.value = true
            } else {
                findNavController().navigateUp()
            }
        }
        // While composed, this intercepts the system back, so both system back and the on-screen
        // button go through onBackPress.
        BackHandler { onBackPress() }
        // The back button, the spacer box and the tab row all share this inset, so they sit at the
        // same height and the tabs can centre vertically on the back button.
        val statusBarsModifier = Modifier.statusBarsPadding()

        // Count and total area of the selected fields, for the continue button.
        LaunchedEffect(selectedFieldsId.value, featureMap) {
            // Reruns when either the selection or the feature map changes. Each run builds a fresh
            // collection from every feature, not just the selected ones.
            updateSelectionInfo(
                hasSelection,
                selectedFieldsId,
                FeatureCollection.fromFeatures(featureMap.values.map { it.feature }),
                fieldInfoState,
                this@AddFieldsFragment
            )
        }
        // Once the fields are saved, the upload starts and the screen closes, back to the field
        // list or the map it was opened from.
        LaunchedEffect(
            fieldCreationState.value,
            block = NavigateAfterCreateAction(isCreating, this@AddFieldsFragment, fieldCreationState)
        )

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Six references for the overlays placed on top of the full-screen map.
            val (backRef, tabsRef, endRef, loadingRef, zoomRef, buttonsRef) = createRefs()
            //MAP
            MapboxMap(
                modifier = Modifier.fillMaxSize(),
                mapState = screenState.fieldMapState.mapState,
                style = { GenericStyle(screenState.fieldMapState.mapStyle) }
            ) {
                // These layer ids are matched by string in clearLayer, and "fields-fill" is also
                // the only layer selectFieldAt queries for taps. Renaming one means renaming it
                // everywhere.
                FillLayer(
                    sourceState = geoJsonSourceState,
                    layerId = "fields-fill",
                    fillLayerState = screenState.fieldMapState.fillLayerState
                )
                LineLayer(
                    sourceState = geoJsonSourceState,
                    layerId = "fields-outline",
                    lineLayerState = screenState.fieldMapState.laneLayerState
                )
                SymbolLayer(
                    sourceState = geoJsonSourceState,
                    layerId = "text-layer",
                    symbolLayerState = screenState.fieldMapState.symbolLayerState
                )
                // Keyed on Unit, so listeners are attached once per composition of the map, not on
                // every recomposition. Returning true from the click listener marks the tap as
                // handled, so later click listeners do not receive it.
                MapEffect(Unit) { mapView ->
                    zoomToFeatureBounds(screenState, mapView)
                    observeZoomChanges(mapView, isBelowZoom, mapZoom)
                    // Predicted fields of the visible area are loaded when the map comes to rest.
                    subscribeToMapIdle(mapView, this@AddFieldsFragment, mapZoom, mapLatitude, mapLongitude)
                    mapView.gestures.addOnMapClickListener { point ->
                        selectFieldAt(mapView, point, mapZoom, selectedFieldsId, screenState)
                        true
                    }
                }
                // The zoom tile asks for zoom 13, and the camera flies there.
                MapEffect(mapZoom.doubleValue) { mapView ->
                    flyToZoomLevel(mapView, this@AddFieldsFragment, mapZoom)
                }
                // Reruns whenever the flag flips and turns the location indicator on or off to
                // match it.
                MapEffect(showCurrentLocation) { mapView ->
                    mapView.location.updateSettings {
                        enabled = showCurrentLocation
                    }
                }
            }

            // Uses the same onBackPress as the system back, so the exit dialog rule applies to
            // both.
            IconButton(
                onClick = { onBackPress() },
                modifier = statusBarsModifier
                    .size(48.dp)
                    .background(Color.White, CircleShape)
                    .constrainAs(backRef) {
                        start.linkTo(parent.start, Padding.Large)
                        top.linkTo(parent.top, Padding.Large)
                    }
            ) {
                // The null contentDescription leaves the button without a spoken label.
                Icon(painterResource(R.drawable.ic_field_back), contentDescription = null)
            }
            // Keeps the tabs centred between the back button and the end edge.
            Box(
                modifier = statusBarsModifier
                    .size(48.dp)
                    .constrainAs(endRef) {
                        end.linkTo(parent.end, Padding.Large)
                        top.linkTo(parent.top, Padding.Large)
                    }
            )
            // Constrained between the back button's end and the spacer's start, and centred
            // vertically on the back button.
            Row(
                modifier = statusBarsModifier
                    .constrainAs(tabsRef) {
                        start.linkTo(backRef.end)
                        end.linkTo(endRef.start)
                        centerVerticallyTo(backRef)
                    }
                    .background(colorResource(R.color.dashboard_background), MaterialTheme.shapes.extraLarge),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The second tab leaves selection and opens the drawing screen.
                screenState.tabItems.forEachIndexed { index, tab ->
                    Row(
                        modifier = Modifier
                            .clip(MaterialTheme.shapes.extraLarge)
                            .clickable(onClick = AddFieldsOptionClickAction(selectedTab, index, this@AddFieldsFragment, sourceScreen))
                            .background(
                                if (selectedTab.intValue == index) colorResource(R.color.lime_4)
                                else colorResource(R.color.dashboard_background),
                                MaterialTheme.shapes.extraLarge
                            )
                            .padding(horizontal = 12.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = tab.imageRes),
                            contentDescription = tab.title,
                            modifier = Modifier.size(24.dp),
                            tint = Color.White
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = tab.title,
                            style = MaterialTheme.typography.titleSmall,
                            color = Color.White,
                            maxLines = 1
                        )
                    }
                }
            }
            // The loading label appears just below the tabs only while the prediction state is
            // exactly Loading.
            if (predictFieldsState.value == PredictFieldsState.Loading) {
                Text(
                    text = translateData.loadingTitle,
                    modifier = Modifier
                        .constrainAs(loadingRef) {
                            top.linkTo(tabsRef.bottom, Padding.Small)
                            centerHorizontallyTo(parent)
                        }
                        .background(colorResource(R.color.dashboard_background), AppShapes.large)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelMedium,
                    maxLines = 1
                )
            }
            // Predicted fields load from zoom 13 on; below it a tile offers to zoom in.
            AnimatedVisibility(
                visible = isBelowZoom.value,
                modifier = Modifier.constrainAs(zoomRef) { centerTo(parent) }
            ) {
                // AnimatedZoomContent returns a lambda, which is invoked here with the
                // AnimatedVisibility scope as its receiver so it can use that scope.
                AnimatedZoomContent(mapZoom, translateData)(this)
            }

            // Pinned to the bottom and stretched between the start and end paddings, so the
            // continue button spans the width.
            Column(
                modifier = Modifier.constrainAs(buttonsRef) {
                    start.linkTo(parent.start, Padding.Large)
                    end.linkTo(parent.end, Padding.Large)
                    bottom.linkTo(parent.bottom, Padding.XLarge)
                    width = Dimension.fillToConstraints
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The add-by-point button is offered only at zoom 15.0 or closer, while nothing is
                // selected.
                if (mapZoom.doubleValue >= 15.0 && !hasSelection.value) {
                    Row(
                        modifier = Modifier
                            .shadow(
                                elevation = 2.dp,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clip(RoundedCornerShape(8.dp))
                            .background(colorResource(id = R.color.accent_now))
                            .clickable {
                                // Showing the sheet and starting the location check happen in the
                                // same click. The sheet itself appears only once the view model's
                                // feature collection has features.
                                isBottomSheetVisible.value = true
                                checkLocationPermissions()
                            }
                            .padding(all = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = "+Add by point",
                            fontWeight = FontWeight.Medium,
                            color = colorResource(id = android.R.color.white)
                        )
                    }
                }
                // Appears and disappears with hasSelection, which updateSelectionInfo maintains.
                AnimatedVisibility(visible = hasSelection.value) {
                    with(ContinueButtonVisibility(hasSelection, isBottomSheetVisible, translateData, fieldInfoState)) { invoke() }
                }
            }
        }

        if (isBottomSheetVisible.value) {
            val featureCollection = viewModel.featureCollection
            // Null or empty features render no sheet, even though isBottomSheetVisible stays
            // true.
            if (!featureCollection.features().isNullOrEmpty()) {
                // Keyed on the selection. A new selection rebuilds the sheet state from the
                // current features, while other recompositions keep the existing state and any
                // edits in it.
                val createBottomSheetState = remember(selectedFieldsId.value) {
                    viewModel.initCreateFieldsState(featureCollection.features()!!)
                }
                // The dismiss callback only hides the sheet. The save callback hides it, raises
                // isCreating for the navigation effect above, and then asks the view model to
                // create the fields.
                CreateFieldBottomSheet(
                    viewModel,
                    cropsViewModel,
                    createBottomSheetState,
                    { isBottomSheetVisible.value = false }
                ) { fields ->
                    isBottomSheetVisible.value = false
                    isCreating.value = true
                    viewModel.createFields(fields)
                }
            }
        }
    }

    /**
     * Toggles the predicted field under the tapped point. Saved fields cannot be selected, and
     * nothing is selectable below the screen's zoom level.
     */
    private fun selectFieldAt(
        mapView: MapView,
        point: Point,
        zoom: MutableDoubleState,
        selectedIds: MutableState<Set<String>>,
        successState: AddFieldsScreenState.Success,
    ) {
        // Taps are ignored below the state's zoomLevel; for example, with zoomLevel 13, a tap at
        // zoom 12.5 returns here.
        if (zoom.doubleValue < successState.fieldMapState.zoomLevel) return
        val mapboxMap = mapView.mapboxMap
        // Converts the tapped coordinate to a screen pixel and queries rendered features of
        // "fields-fill" only. The result arrives in an asynchronous callback.
        mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(mapboxMap.pixelForCoordinate(point)),
            RenderedQueryOptions(listOf("fields-fill"), null)
        ) { result ->
            val feature = result.value?.firstOrNull()?.queriedFeature?.feature ?: return@queryRenderedFeatures
            val fieldId = feature.getStringProperty("id") ?: return@queryRenderedFeatures
            // Only the exact string "false" is selectable. "true", a missing property or any other
            // value ignores the tap, and no analytics event is logged.
            if (feature.getStringProperty("is_added_fields") == "false") {
                viewModel.analyticsManager.logUiEvent(AnalyticsManager.UIEvents.SELECT_PREDICT)
                // The tap toggles membership. For example, tapping b with {a, b} selected leaves
                // {a}, and tapping c gives {a, b, c}.
                val updatedSelectedIds = if (selectedIds.value.contains(fieldId)) {
                    selectedIds.value.minus(fieldId)
                } else {
                    selectedIds.value.plus(fieldId)
                }
                selectedIds.value = updatedSelectedIds
                // Runs in the view's lifecycle scope, so it is cancelled when the view is
                // destroyed. It passes whether the field is now selected, not which way it was
                // toggled.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.updaterSelectedField(fieldId, updatedSelectedIds.contains(fieldId))
                }
            }
        }
    }

    /**
     * This is shown when a permission rationale is due. Its action launches the permission
     * request.
     */
    private fun showLocationSnackbar() {
        // LENGTH_INDEFINITE keeps the bar up until its action is tapped or it is dismissed. The
        // action sends the same permission request as the last branch of checkLocationPermissions.
        Snackbar.make(
            viewContainer,
            getString(R.string.enable_location_services_to_auto_add_field),
            Snackbar.LENGTH_INDEFINITE
        ).setAction(
            getString(R.string.ok)
        ) {
            permissionsLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing argument or missing Bundle falls back to "FROM_FIELD".
        val sourceScreen = arguments?.getString(
            "SOURCE_START_CREATE_FIELD_KEY"
        ) ?: "FROM_FIELD"
        // EntryPoint.valueOf throws IllegalArgumentException if the string is not the exact name
        // of an EntryPoint constant.
        viewModel.selectionFlow.value =
            EntryPoint.valueOf(value = sourceScreen)
        viewContainer = ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Recomposes from the view model's screen state and passes down the same sourceScreen
            // string used above.
            setContent {
                val addFieldScreenState by viewModel.addFieldsScreenState.collectAsState()
                AddFieldsScreen(addFieldScreenState, sourceScreen)
            }
        }


        // This callback handles the system back press by navigating up. Any enabled callback registered
        // later, such as the screen's BackHandler while it is composed, is dispatched first, so
        // back only reaches this one when no such handler is active.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Consumes the system back press
            findNavController().navigateUp()
        }
        // The returned view is the same ComposeView that showLocationSnackbar anchors on.
        return viewContainer
    }
}
