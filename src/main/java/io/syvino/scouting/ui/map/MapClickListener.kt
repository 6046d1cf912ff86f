/*
 * Queries the rendered features under a map tap, limited to five named layers, and passes the
 * asynchronous result to a QueryResultCallback, whose run method handles the first feature found.
 */
package io.syvino.scouting.ui.map

import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.plugin.gestures.OnMapClickListener

public class MapClickListener(
  private val fragment: MapFragment
) : OnMapClickListener {
  public override fun onMapClick(point: Point): Boolean {
    val pixel = fragment.mapboxMap?.pixelForCoordinate(point)
    val renderedQueryGeometry = RenderedQueryGeometry(pixel!!)
    val stringList =
        listOf("default","fields-fill","fields-fill-json","geojson-source","own-fields")
    val renderedQueryOptions = RenderedQueryOptions(stringList, null)
    fragment.mapboxMap?.queryRenderedFeatures(renderedQueryGeometry, renderedQueryOptions,
        QueryResultCallback(fragment, 0))
    // True is returned before the query answers, so the tap counts as consumed whatever is found.
    return true
  }
}
