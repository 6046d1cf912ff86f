/*
 * Hosts the scouting map screen: it loads the map style, wires the controls, and keeps the map
 * state that the other map classes read and change. onViewCreated logs the open event, starts data
 * population and state observation as two separate coroutines, sets the Compose bottom sheet and
 * action bar, and then loads the style with a listener. Location runs through a permission chain
 * that ends in enableLocationPuck; on Android 13 and later it also asks once for notification
 * permission. The three view models are scoped to the activity, so their state is shared with
 * other screens of that activity.
 */
package io.syvino.scouting.ui.map

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateBearing
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.viewport
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.data.database.entity.NoteMapPoint
import io.syvino.scouting.databinding.FragmentMapBinding
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.extentions.viewLifecycleScope
import io.syvino.scouting.listeners.DebouncedOnClickListener
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.viewModels.FieldsViewModel
import io.syvino.scouting.ui.viewModels.MapsViewModel
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.utils.Utils
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {

    internal val mapsViewModel by activityViewModels<MapsViewModel>()
    /**
     * Holds the Lazy delegate itself rather than the view model, so users must read .value to get
     * the NotesViewModel.
     */
    internal val notesViewModelDelegate = activityViewModels<NotesViewModel>()
    internal val fieldsViewModel by activityViewModels<FieldsViewModel>()

    val binding: FragmentMapBinding by fragmentPropertyWrapper.viewBinding(FragmentMapBinding::bind)

    /**
     * Starts as null; MapDataCollector skips center-and-zoom moves until this holds a map.
     */
    var mapboxMap: MapboxMap? = null

    internal var circleAnnotationManager: CircleAnnotationManager? = null
    internal var circleColorExpression: Expression? = null
    internal var selectedIndex: Int = 0

    internal val fieldPolygons = ArrayList<String>()
    internal val fieldPoints = ArrayList<String>()
    internal val zoneAnnotations = ArrayList<String>()
    internal val pointAnnotations = ArrayList<NoteMapPoint>()
    /**
     * Keys are the placed PointAnnotations, so each marker maps to its own associated object.
     */
    internal val fieldMarkers = mutableMapOf<PointAnnotation, Any>()

    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            var permissionGranted = false

            // Any single granted entry is enough, so a coarse-only grant still turns location on.
            // If every entry was denied, nothing further happens.
            for (entry in permissions.entries) {
                if (entry.value) {
                    permissionGranted = true
                    break
                }
            }

            if (permissionGranted) {
                Utils.enableLocationServices(
                    requireContext(),
                    locationSettingsLauncher,
                ) { enableLocationPuck() }
            }
        }

    /**
     * The result is ignored, because the "ask once" flag is written as soon as the request is
     * launched.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        }

    /**
     * Results are ignored here; the puck is enabled only through the callback passed to
     * Utils.enableLocationServices.
     */
    internal val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
    }


    /**
     * The fast path needs both fine and coarse location to be granted already. A partial grant
     * goes through the request or rationale path again.
     */
    internal fun requestLocationPermission(showMessage: Boolean = true) {
        val permissions = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (Utils.hasAllPermissions(requireContext(), permissions)) {
            Utils.enableLocationServices(
                requireContext(),
                locationSettingsLauncher
            ) { enableLocationPuck() }
            return
        }
        // When a rationale is due, the system dialog is not launched from here. Only the snackbar
        // (if showMessage) and, on API 33+, the notification request happen.
        if (Utils.shouldShowPermissionRationale(this, permissions)) {
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestNotificationPermission()
            }
            if (showMessage) {
                showSnackbar()
            }
        } else {
            locationPermissionLauncher.launch(permissions)
        }
    }

    /**
     * POST_NOTIFICATIONS exists only from API 33, so both callers guard the call with a TIRAMISU
     * check.
     */
    private fun requestNotificationPermission() {
        val permissions = arrayOf(android.Manifest.permission.POST_NOTIFICATIONS)
        if (Utils.hasAllPermissions(requireContext(), permissions)) return

        // Ask only once per install
        val shouldRequest =
            !mapsViewModel.prefManager.preferences.getBoolean("notification_request", false)

        if (shouldRequest) {
            notificationPermissionLauncher.launch(permissions)
            // The flag is saved right after launching, whatever the user answers, so the dialog is
            // never requested again from here.
            mapsViewModel.prefManager.preferences.edit {
                putBoolean("notification_request", true)
            }
        }
    }

    /**
     * Sets up a pulsing heading puck, then moves the viewport to follow it with bearing synced to
     * the puck, pitch 0, and a transition of at most 1000 ms.
     */
    internal fun enableLocationPuck() {
        try {
            binding.mapView.let { mapView ->
                mapView.location.locationPuck = createDefault2DPuck(true)
                mapView.location.enabled = true
                mapView.location.pulsingEnabled = true
                mapView.location.puckBearing = PuckBearing.HEADING
                mapView.location.puckBearingEnabled = true
                mapView.viewport.transitionTo(
                    targetState = mapView.viewport.makeFollowPuckViewportState(
                        options = FollowPuckViewportStateOptions.Builder()
                            .bearing(FollowPuckViewportStateBearing.SyncWithLocationPuck)
                            .pitch(0.0)
                            .build()),
                    transition = mapView.viewport.makeDefaultViewportTransition(
                        DefaultViewportTransitionOptions
                            .Builder()
                            .maxDurationMs(1000)
                            .build()))

                if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestNotificationPermission()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on every resume. The zoom trigger comes first; then, while the "field_zoom_uuid"
     * argument is present, the field request follows. Arguments are not cleared here, so each
     * resume repeats goToField.
     */
    override fun onResume() {
        super.onResume()

        mapsViewModel.triggerZoomUpdate()
        arguments?.getString("field_zoom_uuid")?.let { uuid ->
            mapsViewModel.goToField(uuid)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fieldsViewModel.analyticsManager.logUiEvent(AnalyticsManager.UIEvents.OPEN_MAP)

        // Launched separately from observeState so that neither suspend call waits for the other.
        viewLifecycleScope.launch {
            populateData()
        }

        viewLifecycleScope.launch {
            observeState()
        }

        binding.bottomSheetComposeView.setContent {
            MapFragmentOnViewCreatedBlueSquare(this@MapFragment)
        }

        binding.actionBarComposeView.setContent {
            MapFragmentOnViewCreatedLayerButton(this@MapFragment)
        }

        val mapView: MapView = binding.mapView

        // Subscribed before loadStyle so that errors during this style load are also reported to
        // the logger.
        mapView.getMapboxMap().subscribeMapLoadingError(MapLoadingErrorLogger())

        mapView.gestures.addOnMoveListener(MapFragmentOnMoveListener(this@MapFragment))
        // The style JSON comes from Utils.readBingJson; MapStyleLoadedListener does the setup that
        // needs a loaded style.
        mapView.getMapboxMap().loadStyle(
            Utils.readBingJson(requireContext()), MapStyleLoadedListener(this@MapFragment)
        )

        // Every button shares the same lastClickTimestamp and a 500 ms window.
        binding.locationLayout.setOnClickListener(DebouncedOnClickListener(500L, lastClickTimestamp) {
            requestLocationPermission()
        })

        // The new-note and marker-add buttons both pass action 0, so they trigger the same
        // ActionClickListener action.
        binding.newNoteButton.setOnClickListener(DebouncedOnClickListener(500L, lastClickTimestamp, ActionClickListener(this, 0)))

        binding.markerAddButton.setOnClickListener(DebouncedOnClickListener(500L, lastClickTimestamp, ActionClickListener(this, 0)))

        // Action 1 is used for adding a field and action 2 for the map info view.
        binding.addFieldButton.setOnClickListener(DebouncedOnClickListener(500L, lastClickTimestamp, ActionClickListener(this, 1)))

        binding.mapInfoView.setOnClickListener(DebouncedOnClickListener(500L, lastClickTimestamp, ActionClickListener(this, 2)))

        binding.myLocationButton.setOnClickListener(DebouncedOnClickListener(500L, lastClickTimestamp) {
            requestLocationPermission()
        })

        binding.menuButton.setOnClickListener(DebouncedOnClickListener(500L, lastClickTimestamp) {
        })

        binding.actionButton.setOnClickListener(DebouncedOnClickListener(500L, lastClickTimestamp) {
        })
    }

    private suspend fun populateData() = MapDataPopulationCoroutine(this).run()

    private suspend fun observeState() = mapFragmentOnViewCreated()

    internal suspend fun getMapData() = mapFragmentGetMapData()

    companion object {
        /**
         * Turns off scroll and zoom gestures, swallows all touches, then flies to cameraOptions
         * over 1200 ms; GesturesEnabler turns them back on after the flight.
         */
        fun flyToAndLockGestures(
            mapView: MapView,
            mapboxMap: MapboxMap,
            cameraOptions: CameraOptions,
        ) {
            // Rotate is left enabled here; the touch-consuming listener below covers it during the
            // flight.
            val gestures = mapView.gestures

            gestures.scrollEnabled = false
            gestures.quickZoomEnabled = false
            gestures.pinchToZoomEnabled = false
            gestures.doubleTapToZoomInEnabled = false
            gestures.doubleTouchToZoomOutEnabled = false
            gestures.increasePinchToZoomThresholdWhenRotating = false
            gestures.pinchToZoomDecelerationEnabled = false
            gestures.simultaneousRotateAndPinchToZoomEnabled = false

            // Consume all touches on the map view
            mapView.setOnTouchListener { _, _ -> true }

            // The touch listener returns true, so the map receives no touch events during the
            // flight, including rotate gestures that were not switched off above.
            mapboxMap.flyTo(
                cameraOptions,
                MapAnimationOptions.Builder().duration(1200L).build()
            )

            // The delay matches the 1200 ms flight duration; if one changes, the other must change
            // with it, or gestures return before or after the camera settles.
            mapView.postDelayed(GesturesEnabler(mapView), 1200L)
        }
    }
}
