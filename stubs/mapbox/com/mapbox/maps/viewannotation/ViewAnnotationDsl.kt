// Stand-in for the Mapbox Maps SDK v11 (no rendering): the ViewAnnotationOptions DSL.
package com.mapbox.maps.viewannotation

import com.mapbox.geojson.Geometry
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions

fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()

fun ViewAnnotationOptions.Builder.geometry(geometry: Geometry): ViewAnnotationOptions.Builder =
    apply { this.geometry = geometry }

fun ViewAnnotationOptions.Builder.annotationAnchor(
    block: ViewAnnotationAnchorConfig.Builder.() -> Unit
): ViewAnnotationOptions.Builder = apply { variableAnchors.add(ViewAnnotationAnchorConfig.Builder().apply(block).build()) }
