/*
 * Writes the message of each map loading failure to the Android error log under the tag TAG.
 */
package io.syvino.scouting.ui.map

import android.util.Log
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorCallback

public class MapLoadingErrorLogger : MapLoadingErrorCallback {
  public override fun run(mapLoadingError: MapLoadingError) {
    Log.e("TAG", "error map loading: ${mapLoadingError.message}")
  }
}
