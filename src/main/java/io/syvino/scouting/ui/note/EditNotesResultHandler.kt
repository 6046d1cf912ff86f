/*
 * Handles activity results for the note editor: mode 0 takes the result of the location-services
 * intent, any other mode takes the result map of a permission request. A successful result flips
 * the view model's loading flag or asks for location services, and a denied permission shows an
 * error snackbar.
 */
package io.syvino.scouting.ui.note

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.syvino.scouting.utils.Utils

class EditNotesResultHandler(
    private val fragment: EditNotesFragment,
    private val mode: Int,
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (mode) {
            0 -> {
                (result as ActivityResult).run {
                    // Any code other than RESULT_OK, such as a cancel, leaves the loading state
                    // untouched.
                    if (resultCode == Activity.RESULT_OK) {
                        fragment.editNoteViewModel.loadingFlow.value = !fragment.editNoteViewModel.loadingState.value
                    }
                }
            }
            else -> {
                (result as Map<String, Boolean>).run {
                    // A permission missing from the map counts as not granted, so fine granted
                    // with coarse absent still ends in the snackbar.
                    val fineLocationGranted = get(Manifest.permission.ACCESS_FINE_LOCATION) ?: false
                    val coarseLocationGranted = get(Manifest.permission.ACCESS_COARSE_LOCATION) ?: false

                    // Check if both fine and coarse location permissions were granted
                    if (fineLocationGranted && coarseLocationGranted) {
                        Utils.enableLocationServices(
                            fragment.requireContext(),
                            fragment.intentSenderLauncher,
                            EditNotesActions(
                                fragment,
                                4,
                            ),
                        )
                    } else {
                        fragment.showErrorSnackbar()
                    }
                }
            }
        }
    }
}
