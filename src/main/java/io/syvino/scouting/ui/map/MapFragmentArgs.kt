/*
 * Holds the map screen's one navigation argument and rebuilds it from a Bundle.
 */
package io.syvino.scouting.ui.map

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs

@StabilityInferred(parameters=1)
public data class MapFragmentArgs(
  public val fieldZoomUuid: String? = "null"
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MapFragmentArgs {
      bundle.setClassLoader(MapFragmentArgs::class.java.classLoader)
      // A missing field_zoom_uuid key gives the text "null", as the constructor default does,
      // while a key stored with a null value gives a real null.
      val __fieldZoomUuid : String? = if (bundle.containsKey("field_zoom_uuid")) {
        bundle.getString("field_zoom_uuid")
      } else {
        "null"
      }
      return MapFragmentArgs(__fieldZoomUuid)
    }
  }
}
