/*
 * Builds the navigation action from the splash screen to the map and packs the optional field zoom
 * uuid into its argument bundle. The outer class can't be constructed and only serves its
 * companion factory.
 */
package io.syvino.scouting.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import io.syvino.scouting.R

class SplashFragmentDirections private constructor() {
  public data class ActionSplashFragmentToNavigationMap(
    public val fieldZoomUuid: String? = "null"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_splashFragment_to_navigation_map

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("field_zoom_uuid", this.fieldZoomUuid)
        return result
      }
  }

  public companion object {
    public fun actionSplashFragmentToNavigationMap(fieldZoomUuid: String? = "null"): NavDirections =
        ActionSplashFragmentToNavigationMap(fieldZoomUuid)
  }
}
