/*
 * Runs one no-argument action on the note editor: navigating back, asking for location, flipping
 * the loading flag or showing the raster layer sheet. Mode 1 creates a mode-2 instance and hands
 * it to the location-services call as a callback, so several modes work together as a chain.
 */
package io.syvino.scouting.ui.note

import android.Manifest
import androidx.navigation.fragment.findNavController
import io.syvino.scouting.ui.bottom_sheets.MapLayerFilerBottomSheet
import io.syvino.scouting.utils.Utils

// Screen actions of the note editor, chosen by mode.
class EditNotesActions(
    private val fragment: EditNotesFragment,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                fragment.findNavController().navigateUp()
            }

            // Fine and coarse location must both be held; then location services are requested
            // with a mode-2 callback. If a rationale should be shown, the error snackbar appears,
            // otherwise the system permission request is launched.
            1 -> {
                val permissionList =
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    )
                if (Utils.hasAllPermissions(
                        fragment.requireContext(),
                        permissionList,
                    )
                ) {
                    Utils.enableLocationServices(
                        fragment.requireContext(),
                        fragment.intentSenderLauncher,
                        EditNotesActions(
                            fragment,
                            2,
                        ),
                    )
                } else if (Utils.shouldShowPermissionRationale(fragment, permissionList)) {
                    fragment.showErrorSnackbar()
                } else {
                    fragment.permissionsLauncher.launch(permissionList)
                }
            }

            2 -> {
                // Writes the negation of the current loading state into the loading flow, so each
                // call flips the flag; modes above 3 do the same.
                fragment.editNoteViewModel.loadingFlow.value = !fragment.editNoteViewModel.loadingState.value
            }

            3 -> {
                MapLayerFilerBottomSheet.showRaster(
                    fragment.childFragmentManager,
                )
            }

            else -> {
                fragment.editNoteViewModel.loadingFlow.value = !fragment.editNoteViewModel.loadingState.value
            }
        }
    }
}
