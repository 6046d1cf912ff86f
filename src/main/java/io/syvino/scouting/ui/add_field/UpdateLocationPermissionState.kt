/*
 * Suspending gate that hands the fragment to its own permission request when the flag is set, and
 * otherwise does nothing.
 */
package io.syvino.scouting.ui.add_field

import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState

/**
 * Requests location permission when isAskGeos is set.
 */
suspend fun updateLocationPermissionState(
    successState: DrawFieldsScreenState.Success,
    fragment: DrawFieldsFragment,
) {
    if (successState.isAskGeos){
        fragment.requestLocationPermissions(fragment)
    }
}
