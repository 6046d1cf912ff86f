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
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.coroutine.styleLoadedEvents
import com.mapbox.maps.extension.compose.rememberMapState
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.EntryPoint
import io.syvino.scouting.ui.composables.ConfirmationDialog
import io.syvino.scouting.ui.composables.ErrorCodeBox
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel.FieldCreationState
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState
import io.syvino.scouting.utils.Utils
import kotlinx.coroutines.flow.first

@AndroidEntryPoint
class AddFieldsFragment : Fragment() {
    private lateinit var viewContainer: ComposeView
    val cropsViewModel: CropsViewModel by viewModels()
    private val addFieldsViewModel: AddFieldsViewModel by viewModels()
    private var startTime = System.currentTimeMillis()
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        // Only RESULT_OK enables geolocation. A cancelled or failed settings dialog leaves the
        // current setting unchanged.
        if (it.resultCode == Activity.RESULT_OK) {
            addFieldsViewModel.setEnableGeos(true)
        }
    }
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions: Map<String, Boolean> ->
        val coarseLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
        val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        if (coarseLocationGranted || fineLocationGranted) {
            addFieldsViewModel.setDenotUseGeos(false)
        } else {
            addFieldsViewModel.setDenotUseGeos(true)
        }
    }

    /** Removes the field layers once the map style has loaded. */
    private suspend fun clearLayer(mapView: MapView, isLayerCleared: MutableState<Boolean>) {
        // This suspends until a style-loaded event arrives, so the layer checks run against a
        // loaded style. Each layer is removed only if it exists, so a missing one is skipped
        // rather than failing. The flag is set only after all three checks.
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
        isLayerCleared.value = true
    }

    private fun checkLocationPermissions() {
        val allPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val context = requireContext()
        // The branches are tried in order. With the permissions held, location services are
        // enabled. Otherwise, if a rationale is due, the snackbar is shown instead of a request.
        // Only in the remaining case is the system dialog launched.
        when {
            Utils.hasAllPermissions(
                context = context,
                permissions = allPermissions
            ) -> {
                Utils.enableLocationServices(
                    context = requireContext(),
                    locationSettingsLauncher = locationSettingsLauncher,
                    onLocationServicesEnabled = {
                        addFieldsViewModel.setEnableGeos(true)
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

    @Composable
    private fun AddFieldsScreen(screenState: AddFieldsScreenState, sourceScreen: String) {
        // Each screen state maps to exactly one composable: loading, error code, or the data
        // screen.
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
        ErrorCodeBox(errorCode)
    }

    @Composable
    private fun AddFieldsScreenLoading() {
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
        val featureMap by addFieldsViewModel.featuresState.collectAsStateWithLifecycle()
        // The collection is rebuilt only when featureMap changes.
        val featureCollection = remember(featureMap) {
            FeatureCollection.fromFeatures(featureMap.values.map { it.feature })
        }
        // This reruns only when isAskGeos changes. Only true starts the permission flow, while
        // false and null do nothing.
        LaunchedEffect(screenState.isAskGeos) {
            if (screenState.isAskGeos == true) {
                checkLocationPermissions()
            }
        }
        val geoJsonSourceState = remember { GeoJsonSourceState() }
        // The hash starts at 0, which is also the hash of an empty map, so the first non-empty map
        // always differs from it.
        val cachedHash = remember { mutableStateOf(0) }

        // The source is rewritten only when the map's hash differs from the one last pushed and
        // the map is not empty. Unchanged recompositions skip the JSON serialization, and an empty
        // map never reaches the source, so it keeps the last non-empty data.
        LaunchedEffect(featureMap) {
            val newHash = featureMap.hashCode()
            if (newHash != cachedHash.value && featureMap.isNotEmpty()) {
                val collection = FeatureCollection.fromFeatures(
                    featureMap.values.map { it.feature }
                )
                geoJsonSourceState.data = GeoJSONData(collection.toJson())
                cachedHash.value = newHash
            }
        }
        val showExitDialog = remember { mutableStateOf(false) }
        val showMenu = remember {
            mutableStateOf(false)
        }
        val isProcessing by remember { addFieldsViewModel.isProcessingState }
        val mapZoom = remember { mutableDoubleStateOf(0.0) }
        val isFabVisible = remember { mutableStateOf(true) }
        val loadingProgress = remember { mutableIntStateOf(0) }
        val mapLatitude = remember { mutableDoubleStateOf(0.0) }
        val mapLongitude = remember { mutableDoubleStateOf(0.0) }
        val selectedFieldsId = remember { mutableStateOf(emptySet<String>()) }
        val selectedFeatureId = remember { mutableStateOf<Feature?>(null) }
        val selectedMapType = remember { mutableDoubleStateOf(0.0) }
        val selectedField by addFieldsViewModel.selectedFieldStateFlow.collectAsStateWithLifecycle()
        val isBottomSheetVisible = remember { mutableStateOf(false) }
        val loaderMapVisible = remember{
            mutableStateOf(false)
        }

        val fieldCreationState =
            addFieldsViewModel.fieldCreationState.collectAsState()

        if (showExitDialog.value) {
            ConfirmationDialog(
                onDismiss = {
                    showExitDialog.value = false
                },
                onConfirm = {
                    addFieldsViewModel.fieldCreationState.value.onClose()
                    findNavController().navigateUp()
                    showExitDialog.value = false
                },
                dialogTitle = translateData.dialogTitle,
                dialogMessage = translateData.dialogMessage,
                confirmText = translateData.dialogConfirmText,
                cancelText = translateData.dialogCancelText
            )
        }
        // System back navigates up and raises the exit dialog flag in that order.
        BackHandler {
            findNavController().navigateUp()
            showExitDialog.value = true
        }
        val statusBarsModifier = Modifier.statusBarsPadding()

        // Only Processing opens the bottom sheet. Other states leave its visibility as it was.
        LaunchedEffect(fieldCreationState.value) {
            val state = fieldCreationState.value
            if (state is FieldCreationState.Processing) {
                isBottomSheetVisible.value = true
            }
        }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            /*** TopBar ***/
            MapTopBar(
                modifier = statusBarsModifier.constrainAs(createRef()) {
                    // Linking both start and end with a wrap-content width centers the top bar
                    // horizontally.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.fillToConstraints
                },
                title = screenState.title,
                onBackPress = {
                    findNavController().navigateUp()
                    showExitDialog.value = true
                }
            )
            //MAP
            Row(modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 0.dp, max = 600.dp)
                .constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                FieldPickerMap(
                    selectedFeatureId = selectedFeatureId,
                    zoom = mapZoom,
                    loadingState = loadingProgress,
                    initialCameraOptions = {
                        CameraOptions.Builder()
                            .center(Point.fromLngLat(mapLongitude.doubleValue, mapLatitude.doubleValue))
                            .build()
                    },
                    mapState = rememberMapState(),
                    featuresSource = geoJsonSourceState,
                    loaderMapVisible = loaderMapVisible,
                    resourceProvider = AddFieldsResourceProvider(
                        context = requireContext(),
                        onDrawPolygonClick = {
                            addFieldsViewModel.startPolygonMode()
                        },
                        onAddFieldClick = {
                            isBottomSheetVisible.value = true
                            checkLocationPermissions()
                        }
                    )
                )
            }

            // The bottom sheet needs a selected field whose id is still present in featureMap.
            // When the field is absent, the add-by-point button can appear instead.
            if (
                (selectedField != null) &&
                (featureMap.containsKey(
                    selectedField?.id
                ))
            ) {
                selectedField?.let { currentCounty ->
                    MapBottomSheetContent(
                        index = selectedMapType,
                        currentData = currentCounty,
                        fieldDetailVisibility = showMenu,
                        translateData = screenState.translateData,
                        sourceScreen = sourceScreen,
                        selectedFieldStateFlow = {
                            selectedField
                        },
                        onFieldClick = {fieldid ->
                            selectedField.run {
                                // Entry points are mapped by exact string. An unknown source
                                // screen is treated as FROM_FIELD.
                                this?.let { field ->
                                    val selectedEntryPoint: EntryPoint = when (sourceScreen) {
                                        "FROM_FIELD" -> EntryPoint.FROM_FIELD
                                        "FROM_FIELD_SHORT" -> EntryPoint.FROM_FIELD_SHORT
                                        "FROM_MENU" -> EntryPoint.FROM_MENU
                                        else -> EntryPoint.FROM_FIELD
                                    }
                                    // A field id present in featureMap clears the observation
                                    // filters and opens the observations list for that field.
                                    // Otherwise the field and entry point are stored as the
                                    // selected observation before navigating to the
                                    // new-observation screen.
                                    if (featureMap[fieldid] != null) {
                                        cropsViewModel.clearObservationFilters()
                                        findNavController().navigate(
                                            AddFieldsFragmentDirections.actionAddFieldFragmentToObservationsFragment(
                                                entryPoint = selectedEntryPoint,
                                                fields = field
                                            )
                                        )
                                    } else {
                                        cropsViewModel.selectObservation(
                                            ObservationFilterState(
                                                field = field,
                                                entryPoint = selectedEntryPoint,
                                            )
                                        )
                                        findNavController().navigate(
                                            AddFieldsFragmentDirections.actionGlobalObservationFragment(
                                                NewObservationFragmentVersion.FROM_FIELD,
                                            )
                                        )
                                    }
                                }
                            }
                        },
                        fieldCreatedCallBack = {
                            it?.let {
                                // A null result is ignored. Otherwise the pair's second value is
                                // added to the collected ids, and set semantics drop duplicates.
                                selectedFieldsId.value = selectedFieldsId.value + it.second
                            }
                        },
                    )
                }
            } else {
                // The add-by-point button is offered only at zoom 15.0 or closer.
                if (mapZoom.doubleValue >= 15.0) {
                    Row(
                        modifier = Modifier
                            .background(colorResource(id = R.color.main_green))
                            .constrainAs(createRef()) {
                                bottom.linkTo(parent.bottom, 16.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .shadow(
                                elevation = 2.dp,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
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
            }

            /*** Menu ***/
            if (showMenu.value) {
                // While the menu is shown and no field ids are collected, resetSelection runs on
                // every recomposition of this block.
                if (selectedFieldsId.value.isEmpty()) {
                    addFieldsViewModel.resetSelection()
                }
                MapMenuContent(
                    modifier = Modifier.constrainAs(createRef()) {
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top, 16.dp)
                    },
                    getSelectedMenuResourceId = {
                        resolveSelection(
                            onAddPress = {
                                selectedFieldsId.value = selectedFieldsId.value + it
                            },
                            selectedFeatureMap = it,
                            selectedFieldsId = selectedFieldsId,
                            onRemotePress = { id ->
                                selectedFieldsId.value = selectedFieldsId.value.filterNot {
                                    it == id
                                }.toSet()
                                it.remove(id)
                            }
                        )
                    },
                    selectedIndex = selectedMapType,
                    selectedFeaturesId = selectedFeatureId.value,
                    onCloseMenuPress = {
                        showMenu.value = false
                    },
                    cameraForSelection = {
                        when (it) {
                            // 0 maps to NONE and 1 to DYNAMIC. Every other value, including
                            // negatives, falls back to ALL.
                            0 -> AddFieldsCameraForSelection.NONE
                            1 -> AddFieldsCameraForSelection.DYNAMIC
                            else -> {
                                AddFieldsCameraForSelection.ALL
                            }
                        }
                    },
                    translateData = screenState.translateData,
                )
                // An empty selection gets no enter or exit transition, so the bar neither expands
                // nor shrinks in that case.
                val animation = if (addFieldsViewModel.isSelectionEmpty()) {
                    EnterTransition.None
                } else {
                    expandVertically()// Default animation
                }
                val exitAnimation = if (addFieldsViewModel.isSelectionEmpty()) {
                    ExitTransition.None
                } else {
                    shrinkVertically()// Default animation
                }
                AnimatedVisibility(
                    addFieldsViewModel.isSelectionEmpty().not(),
                    enter = animation,
                    exit = exitAnimation
                ) {
                    // This repeats the visibility check because AnimatedVisibility keeps its
                    // content composed while the exit transition runs. The check removes
                    // SelectionBar at once when the selection empties.
                    if ((addFieldsViewModel.isSelectionEmpty()).not()) {
                        SelectionBar(
                            modifier = Modifier.constrainAs(createRef()) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(parent.top, 16.dp)
                            },
                            onAddPress = {
                                defaultResolveSelection(
                                    selectedFieldsId.value,
                                    selectedFeatureId.value
                                )
                            },
                            onCancelPress = {
                                selectedFeatureId.value = null
                                selectedFieldsId.value = selectedFieldsId.value + emptySet()
                            },
                            onCancelAllPress = {
                                selectedFeatureId.value = null
                                selectedFieldsId.value = selectedFieldsId.value + emptySet()
                            },
                            translateData = screenState.translateData,
                        )
                    }
                }
            }
        }
    }

    /**
     * This is shown when a permission rationale is due. Its action reruns the whole permission
     * check.
     */
    private fun showLocationSnackbar() {
        Snackbar.i(
            viewContainer,
            0,
            getString(R.string.enable_location_services_to_auto_add_field),
        ).j(
            getString(R.string.ok)
        ) {
            checkLocationPermissions()
        }.k()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val sourceScreen = arguments?.getString(
            "SOURCE_START_CREATE_FIELD_KEY"
        ) ?: "FROM_FIELD"
        // valueOf throws IllegalArgumentException if the argument is not the exact name of an
        // EntryPoint constant. When the argument is absent, "FROM_FIELD" is used.
        addFieldsViewModel.entryPoint.value =
            EntryPoint.valueOf(value = sourceScreen)
        viewContainer = ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val addFieldScreenState by addFieldsViewModel.addFieldsScreenState.collectAsState()
                AddFieldsScreen(addFieldScreenState, sourceScreen)
            }
        }


        // The empty callback swallows the system back press. Any enabled callback registered
        // later, such as the screen's BackHandler while it is composed, is dispatched first, so
        // back only reaches this one when no such handler is active.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Consumes the system back press
        }
        return viewContainer
    }
}
