// Stand-in for the Mapbox Maps SDK v11 (no rendering): gesture settings for the compose MapState.
package com.mapbox.maps.plugin.gestures.generated

/**
 * Only seven of the SDK's gesture flags are kept here, and the SDK's settings carry more.
 */
class GesturesSettings private constructor(builder: Builder) {
    val rotateEnabled = builder.rotateEnabled
    val scrollEnabled = builder.scrollEnabled
    val doubleTapToZoomInEnabled = builder.doubleTapToZoomInEnabled
    val pitchEnabled = builder.pitchEnabled
    val pinchToZoomEnabled = builder.pinchToZoomEnabled
    val doubleTouchToZoomOutEnabled = builder.doubleTouchToZoomOutEnabled
    val quickZoomEnabled = builder.quickZoomEnabled

    class Builder {
        var rotateEnabled = true
        var scrollEnabled = true
        var doubleTapToZoomInEnabled = true
        var pitchEnabled = true
        var pinchToZoomEnabled = true
        var doubleTouchToZoomOutEnabled = true
        var quickZoomEnabled = true

        fun build(): GesturesSettings = GesturesSettings(this)
    }
}

fun GesturesSettings(block: GesturesSettings.Builder.() -> Unit): GesturesSettings =
    GesturesSettings.Builder().apply(block).build()
