// Stand-in for the Mapbox Maps SDK v11 (no rendering): label localization, which has no labels to change here.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.MapboxStyleManager
import java.util.Locale

fun MapboxStyleManager.localizeLabels(locale: Locale, layerIds: List<String>? = null) {
}
