/*
 * Callback that has the fragment request location permissions for itself.
 */
package io.syvino.scouting.ui.add_field

class RequestLocationPermissionsLambda(private val fragment: DrawFieldsFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestLocationPermissions(fragment)
    }
}
