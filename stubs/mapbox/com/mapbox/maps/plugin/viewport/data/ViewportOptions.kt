// Stand-in for the Mapbox Maps SDK v11 (no rendering): viewport option values.
package com.mapbox.maps.plugin.viewport.data

import com.mapbox.geojson.Geometry
import com.mapbox.maps.EdgeInsets

/**
 * Only SyncWithLocationPuck exists here, and the SDK also offers a Constant bearing.
 */
sealed class FollowPuckViewportStateBearing {
    object SyncWithLocationPuck : FollowPuckViewportStateBearing()
}

class FollowPuckViewportStateOptions private constructor(val bearing: FollowPuckViewportStateBearing?, val pitch: Double?) {
    class Builder {
        private var bearing: FollowPuckViewportStateBearing? = FollowPuckViewportStateBearing.SyncWithLocationPuck
        /**
         * Pitch defaults to null, so no pitch is set. The SDK's follow-puck default pitch is 45
         * degrees.
         */
        private var pitch: Double? = null

        fun bearing(bearing: FollowPuckViewportStateBearing?): Builder = apply { this.bearing = bearing }
        fun pitch(pitch: Double?): Builder = apply { this.pitch = pitch }
        fun build(): FollowPuckViewportStateOptions = FollowPuckViewportStateOptions(bearing, pitch)
    }
}

class DefaultViewportTransitionOptions private constructor(val maxDurationMs: Long) {
    class Builder {
        private var maxDurationMs = 3500L

        fun maxDurationMs(maxDurationMs: Long): Builder = apply { this.maxDurationMs = maxDurationMs }
        fun build(): DefaultViewportTransitionOptions = DefaultViewportTransitionOptions(maxDurationMs)
    }
}

class OverviewViewportStateOptions private constructor(
    val geometry: Geometry,
    val geometryPadding: EdgeInsets,
    val maxZoom: Double?,
    val animationDurationMs: Long,
) {
    class Builder {
        private var geometry: Geometry? = null
        private var geometryPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
        private var maxZoom: Double? = null
        private var animationDurationMs = 1000L

        fun geometry(geometry: Geometry): Builder = apply { this.geometry = geometry }
        fun geometryPadding(geometryPadding: EdgeInsets): Builder = apply { this.geometryPadding = geometryPadding }
        fun maxZoom(maxZoom: Double?): Builder = apply { this.maxZoom = maxZoom }
        fun animationDurationMs(animationDurationMs: Long): Builder = apply { this.animationDurationMs = animationDurationMs }
        fun build(): OverviewViewportStateOptions = OverviewViewportStateOptions(
            requireNotNull(geometry) { "geometry is required" }, geometryPadding, maxZoom, animationDurationMs
        )
    }
}
