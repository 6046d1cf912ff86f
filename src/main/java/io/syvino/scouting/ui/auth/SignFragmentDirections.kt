/*
 * Builds the navigation action from the auth screen to the map screen. It packs an optional field
 * UUID into the action's argument Bundle.
 */
package io.syvino.scouting.ui.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import io.syvino.scouting.R

class SignFragmentDirections private constructor() {
    data class ActionAuthFragmentToNavigationMap(
        val fieldZoomUuid: String? = "null"
    ) : NavDirections {
        override val actionId: Int = R.id.action_authFragment_to_navigation_map

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The bundle key is snake_case, unlike the property name, so whatever reads it
                // must use this exact key.
                result.putString("field_zoom_uuid", this.fieldZoomUuid)
                return result
            }
    }

    companion object {
        fun actionAuthFragmentToNavigationMap(fieldZoomUuid: String? = "null"): NavDirections =
            ActionAuthFragmentToNavigationMap(fieldZoomUuid)
    }
}
