/*
 * A one-argument function whose behaviour is picked by the type code, with the argument cast to
 * whatever that branch expects. Builder branches configure Mapbox settings or expressions in place
 * and return Unit, while others compute a value from the argument.
 */
package androidx.work.impl.utils

import androidx.activity.OnBackPressedCallback
import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiPolygon
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.plugin.compass.generated.CompassSettings
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.sdk.growthbook.features.FeaturesDataSource
import com.sdk.growthbook.sandbox.CachingAndroid
import com.sdk.growthbook.utils.CryptoKt
import com.sdk.growthbook.utils.GBUtils
import io.syvino.scouting.ui.composables.ImageViewerState
import kotlin.collections.ArraysKt
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlinx.serialization.json.JsonBuilder

internal class SwitchedFunction1(
    private val type: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg0: Any?): Any? {
        return when (type) {
            0 -> PreferenceUtils.a(arg0 as Long?)
            1 -> FeaturesDataSource.c(arg0 as JsonBuilder)
            2 -> {
                // Scroll only: rotate, pitch, double-tap zoom in, double-touch zoom out and
                // rotate-with-pinch are all turned off.
                val builder = arg0 as GesturesSettings.Builder
                builder.setScrollEnabled(true)
                builder.setRotateEnabled(false)
                builder.setPitchEnabled(false)
                builder.setDoubleTapToZoomInEnabled(false)
                builder.setDoubleTouchToZoomOutEnabled(false)
                builder.setSimultaneousRotateAndPinchToZoomEnabled(false)
                Unit
            }
            3 -> {
                // Same as type 2 except double-tap zoom in and double-touch zoom out are enabled;
                // types 13 and 14 apply identical settings.
                val builder = arg0 as GesturesSettings.Builder
                builder.setScrollEnabled(true)
                builder.setRotateEnabled(false)
                builder.setPitchEnabled(false)
                builder.setDoubleTapToZoomInEnabled(true)
                builder.setDoubleTouchToZoomOutEnabled(true)
                builder.setSimultaneousRotateAndPinchToZoomEnabled(false)
                Unit
            }
            4 -> {
                arg0 as OnBackPressedCallback
                Unit
            }
            5 -> {
                // "<feature id>-<multipolygon coordinates>"
                val feature = arg0 as Feature
                // A null id is written into the key as the text "null".
                val id = feature.id()
                val polygon = feature.geometry() as? MultiPolygon
                // A geometry that is not a MultiPolygon gives an empty coordinate part, so a
                // feature with id "a" yields "a-".
                val coordinates = polygon?.coordinates()?.toString() ?: ""
                "$id-$coordinates"
            }
            6 -> {
                arg0 as OnBackPressedCallback
                Unit
            }
            7 -> {
                arg0 as String
                Unit
            }
            8 -> {
                // The list needs at least two Float elements; fewer throws
                // IndexOutOfBoundsException, and other element types throw ClassCastException.
                val list = arg0 as List<*>
                ImageViewerState(list[0] as Float, list[1] as Float)
            }
            9 -> {
                // The compass is hidden, with its right margin at 25 and top margin at 380, in the
                // units the Mapbox compass settings take.
                val builder = arg0 as CompassSettings.Builder
                builder.setMarginRight(25.0f)
                builder.setMarginTop(380.0f)
                builder.setVisibility(false)
                Unit
            }
            10 -> {
                val builder = arg0 as Expression.ExpressionBuilder
                // The expression gets the string "uuid_cross_reff" as a literal, taken verbatim.
                builder.literal("uuid_cross_reff")
                Unit
            }
            11 -> {
                arg0 as OnBackPressedCallback
                Unit
            }
            12 -> {
                arg0 as String
                Unit
            }
            13 -> {
                val builder = arg0 as GesturesSettings.Builder
                builder.setScrollEnabled(true)
                builder.setRotateEnabled(false)
                builder.setPitchEnabled(false)
                builder.setDoubleTapToZoomInEnabled(true)
                builder.setDoubleTouchToZoomOutEnabled(true)
                builder.setSimultaneousRotateAndPinchToZoomEnabled(false)
                Unit
            }
            14 -> {
                val builder = arg0 as GesturesSettings.Builder
                builder.setScrollEnabled(true)
                builder.setRotateEnabled(false)
                builder.setPitchEnabled(false)
                builder.setDoubleTapToZoomInEnabled(true)
                builder.setDoubleTouchToZoomOutEnabled(true)
                builder.setSimultaneousRotateAndPinchToZoomEnabled(false)
                Unit
            }
            // A null string maps to 0L and any non-null string, even an empty one, maps to 500L.
            15 -> if (arg0 as String? == null) 0L else 500L
            // Formats a byte as two lowercase hex digits; 10 gives "0a", and a negative byte such
            // as -1 is formatted as unsigned, giving "ff".
            16 -> "%02x".format(arg0 as Byte)
            // Returns a Boolean, true only for a null argument.
            17 -> arg0 == null
            18 -> {
                ArraysKt.i(null, arg0)
                throw NullPointerException()
            }
            // The argument is cast to CoroutineContext.Element before CoroutineDispatcher.Key.a
            // receives it, and that call's result is returned.
            19 -> CoroutineDispatcher.Key.a(arg0 as CoroutineContext.Element)
            20 -> (null as ExecutorCoroutineDispatcher.Key?)!!.a(arg0 as CoroutineContext.Element)
            21 -> DebugProbesImpl.b(arg0 as DebugProbesImpl.CoroutineOwner<*>)
            22 -> CachingAndroid.a(arg0 as JsonBuilder)
            23 -> CryptoKt.a(arg0 as JsonBuilder)
            else -> (null as GBUtils.Companion?)!!.a(arg0 as String)
        }
    }
}
