// Stand-in for the Mapbox Maps SDK v11 (no rendering): camera animations, which jump at once.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(val duration: Long?) {
    class Builder {
        private var duration: Long? = null

        fun duration(duration: Long): Builder = apply { this.duration = duration }
        fun build(): MapAnimationOptions = MapAnimationOptions(duration)
    }
}

fun interface CameraAnimatorChangeListener<T> {
    fun onChanged(updatedValue: T)
}

class CameraAnimationsPlugin internal constructor(private val mapboxMap: MapboxMap) {
    fun flyTo(
        cameraOptions: CameraOptions,
        animationOptions: MapAnimationOptions? = null,
        animatorListener: Animator.AnimatorListener? = null,
    ) = mapboxMap.jumpTo(cameraOptions, animatorListener)

    /** Called with the zoom whenever a camera change alters it. */
    fun addCameraZoomChangeListener(listener: CameraAnimatorChangeListener<Double>) {
        var zoom = mapboxMap.cameraState.zoom
        mapboxMap.cameraListeners.add {
            if (mapboxMap.cameraState.zoom != zoom) {
                zoom = mapboxMap.cameraState.zoom
                listener.onChanged(zoom)
            }
        }
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = plugin { CameraAnimationsPlugin(mapboxMap) }

/** Sets the camera at once; the listener hears a start and an end. */
fun MapboxMap.easeTo(
    cameraOptions: CameraOptions,
    animationOptions: MapAnimationOptions? = null,
    animatorListener: Animator.AnimatorListener? = null,
) = jumpTo(cameraOptions, animatorListener)

/** Sets the camera at once; the listener hears a start and an end. */
fun MapboxMap.flyTo(
    cameraOptions: CameraOptions,
    animationOptions: MapAnimationOptions? = null,
    animatorListener: Animator.AnimatorListener? = null,
) = jumpTo(cameraOptions, animatorListener)

private fun MapboxMap.jumpTo(cameraOptions: CameraOptions, animatorListener: Animator.AnimatorListener?) {
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animatorListener?.onAnimationStart(animator)
    setCamera(cameraOptions)
    animatorListener?.onAnimationEnd(animator)
}
