// Stand-in for the Mapbox Maps SDK v11 (no rendering): the CameraOptions builder DSL.
package com.mapbox.maps.dsl

import com.mapbox.maps.CameraOptions

fun cameraOptions(block: CameraOptions.Builder.() -> Unit): CameraOptions =
    CameraOptions.Builder().apply(block).build()
