// Stand-in for the Mapbox Maps SDK v11 (no rendering): the annotation plugin of a MapView.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager

class AnnotationPlugin internal constructor(internal val mapView: MapView) {
    fun removeAnnotationManager(annotationManager: CircleAnnotationManager) {
        mapView.touchTargets.remove(annotationManager)
    }
}

val MapView.annotations: AnnotationPlugin
    get() = plugin { AnnotationPlugin(this) }
