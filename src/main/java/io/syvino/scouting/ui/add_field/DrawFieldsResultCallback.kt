/*
 * Feeds results for the draw-fields screen back into that fragment and its view model. An activity
 * result toggles the location-enabled flag, but only when RESULT_OK. A permission map leads to a
 * location settings check via Utils with a DrawFieldsLocationCallback, or to the fragment's denial
 * handler.
 */
package io.syvino.scouting.ui.add_field

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.syvino.scouting.utils.Utils

// mode 0 handles an activity result, any other mode the location permission results
class DrawFieldsResultCallback(private val fragment: DrawFieldsFragment, private val mode: Int) :
        ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (mode) {
            0 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // The flag is inverted rather than forced on, so its new value depends on its
                    // state when the result comes in.
                    fragment.addFieldsViewModel.updateLocationEnabled(!fragment.addFieldsViewModel.locationEnabled.value)
                }
            }
            else -> {
                val permissions = result as Map<*, *>
                val fineGranted = permissions["android.permission.ACCESS_FINE_LOCATION"] as Boolean? ?: false
                val coarseGranted = permissions["android.permission.ACCESS_COARSE_LOCATION"] as Boolean? ?: false
                // Both permissions must map to true. An absent or null entry reads as false, so
                // coarse-only approval is treated as denied.
                if (fineGranted && coarseGranted) {
                    val context = fragment.requireContext()
                    val callback = DrawFieldsLocationCallback(fragment, 1)
                    Utils.checkLocationSettings(context, fragment.locationSettingsLauncher, callback)
                } else {
                    fragment.onLocationPermissionDenied()
                }
            }
        }
    }
}
