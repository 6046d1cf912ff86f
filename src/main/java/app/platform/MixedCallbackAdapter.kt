/*
 * Implements a set of single-method callback interfaces from media3, Compose graphics and text,
 * OkHttp logging and Intercom, so one object can serve as any of them. Only the Double function
 * and isIncluded read type; the logger, cache key factory, clock, DRM release and analytics
 * listener events behave the same for every type.
 */
package app.platform

import android.util.Log
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.media3.common.FlagSet
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import io.intercom.android.sdk.utilities.commons.TimeProvider
import okhttp3.logging.HttpLoggingInterceptor

class MixedCallbackAdapter(
    val type: Int,
) : TimeProvider,
    HttpLoggingInterceptor.Logger,
    DoubleFunction,
    TextInclusionStrategy,
    SimpleBasePlayer.PositionSupplier,
    CacheKeyFactory,
    ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    ListenerSet.Event<AnalyticsListener>,
    DrmSessionManager.DrmSessionReference, ExoMediaDrm.Provider {
    /**
     * Types 2 and 3 pick ColorSpaces helpers; any other type, including the fixed types 8, 11, 12,
     * 23 and 25 set by the secondary constructors, goes to Rgb.h.
     */
    override fun invoke(x: Double): Double =
        when (type) {
            2 -> ColorSpaces.a(x)
            3 -> ColorSpaces.b(x)
            else -> Rgb.h(x)
        }

    // Every listener callback selected by the type is a no-op.
    override fun invoke(listener: AnalyticsListener): Unit = Unit

    /**
     * Uses the request's custom cache key when set, otherwise the full URI string, so requests for
     * one URI share a cache entry unless a custom key separates them.
     */
    override fun buildCacheKey(dataSpec: DataSpec): String = dataSpec.customCacheKey ?: dataSpec.uri.toString()
    override fun log(message: String) {
        // Each OkHttp log line goes to logcat at info level under tag FIELD_API.
        Log.i("FIELD_API", message)
    }
    override fun invoke(listener: AnalyticsListener, flags: FlagSet): Unit = Unit

    @Suppress("GoodTime")
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun isIncluded(
        srcBounds: Rect,
        dstBounds: Rect,
    ): Boolean =
        when (type) {
            // Types 5 and 6 select two inclusion rules; every other type uses the third.
            5 -> TextInclusionStrategy.Companion.c(srcBounds, dstBounds)
            6 -> TextInclusionStrategy.Companion.a(srcBounds, dstBounds)
            else -> TextInclusionStrategy.Companion.b(srcBounds, dstBounds)
        }

    /**
     * Releasing the DRM session reference does nothing.
     */
    override fun release(): Unit = Unit

    // The remaining constructors only select the type; their other arguments are ignored.
    constructor(
        type: Int,
        value: Long,
        eventTime: AnalyticsListener.EventTime?,
    ) : this(12)

    constructor(positionUs: Long) : this(8)

    /**
     * Constructors that take a type pass it through unchanged, so it affects behaviour only when
     * it is 2, 3, 5 or 6.
     */
    constructor(
        eventTime: AnalyticsListener.EventTime?,
        type: Int,
    ) : this(type)

    constructor(
        eventTime: AnalyticsListener.EventTime?,
        value: Int,
        flag: Boolean,
    ) : this(25)

    constructor(
        eventTime: AnalyticsListener.EventTime?,
        value: Long,
    ) : this(11)

    constructor(
        eventTime: AnalyticsListener.EventTime?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        type: Int,
    ) : this(type)

    constructor(
        eventTime: AnalyticsListener.EventTime?,
        value: Any?,
        type: Int,
    ) : this(type)

    constructor(
        eventTime: AnalyticsListener.EventTime?,
        flag: Boolean,
        value: Int,
    ) : this(23)
}
