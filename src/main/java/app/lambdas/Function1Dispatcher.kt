/*
 * Wraps one captured object in a one-argument function. invoke branches on kind, casts target and,
 * where needed, the argument p, and returns the branch's value or Unit. The Function0 constructor
 * sets kind 11, which ignores p and calls the wrapped function. Kinds 7 to 10 build text for
 * formatting, collection and type rendering. Kinds 7 and 12 change state shared through a Ref, so
 * repeated calls on one instance give different results.
 */
package app.lambdas

import android.util.Log
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import coil.disk.DiskLruCache
import com.google.android.gms.tasks.CancellationTokenSource
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.identity.AppConfig
import io.intercom.android.sdk.m5.data.IntercomEvent
import io.intercom.android.sdk.overlay.OverlayPresenter
import io.syvino.scouting.ui.adapters.GroupAdapter
import io.syvino.scouting.ui.adapters.data.Group
import io.syvino.scouting.ui.composables.CustomBottomSheetState
import io.syvino.scouting.ui.composables.GradientProgressBarValues
import io.syvino.scouting.ui.theme.GradientProgressBar
import java.io.IOException
import java.util.concurrent.CompletableFuture
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.math.roundToInt
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.tasks.TasksKt
import app.text.TextJoiner

// Shared one-argument lambda; `kind` selects which wrapped call is made.
class Function1Dispatcher(val target: Any?, val kind: Int) :
    Function1<Any?, Any?> {
    constructor(function: Function0<Any?>) : this(function, 11)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            (target as GroupAdapter).onSelectClick(p as Group)
            Unit
        }
        1 -> DiskLruCache.a(
            target as DiskLruCache,
            p as IOException
        )

        2 -> CardWebView.a(
            target as CardWebView,
            p as IntercomEvent
        )

        3 -> OverlayPresenter.b(
            target as OverlayPresenter,
            p as AppConfig
        )

        // Ignores p and shifts content vertically by the rounded animated offset, with no
        // horizontal shift. For example, an offset of 120.6 gives IntOffset(0, 121).
        4 -> {
            IntOffset(
                0,
                (target as CustomBottomSheetState).animatedOffset.value
                    .roundToInt()
            )
        }
        // Draws a vertical black line the full height of the canvas. The bounds are tested against
        // 0 and 1 whatever maxValue is, and only the middle case divides by maxValue. For example,
        // progress 0.5, a 200 px track and maxValue 1 give x = 100.
        5 -> (p as DrawScope).run {
            val progress = (target as GradientProgressBarValues).progress
            val maxValue = target.maxValue
            val offsetX = when {
                progress <= 0.0 -> GradientProgressBar.BorderWidth.toPx()

                progress >= 1.0 -> (
                    GradientProgressBar.FullWidth - GradientProgressBar.BorderWidth
                ).toPx()

                else -> (progress * GradientProgressBar.TrackWidth.toPx()) / maxValue
            }

            // Both log lines run on every draw pass.
            Log.d(
                "GradientProgressBar",
                "(Progress: ${target.progress} *" +
                        " BarWidth: ${GradientProgressBar.TrackWidth.toPx()})" +
                        " / MaxValue: $maxValue"
            )
            Log.d(
                "GradientProgressBar",
                "offsetX: $offsetX"
            )
            drawLine(
                Color.Black,
                Offset(offsetX.toFloat(), 0f),
                Offset(offsetX.toFloat(), size.height),
                GradientProgressBar.StrokeWidth
            )
        }

        6 -> {
            (target as () -> Unit)()
            Unit
        }
        // Builds the next positional format placeholder, e.g. "%1$s".
        7 -> TextJoiner.surround((target as Ref.IntRef).element++, "%", "\$s")

        // Compares by identity, so a collection that contains itself prints a fixed marker instead
        // of recursing.
        8 -> if (p === target) "(this Collection)" else p.toString()
        // Renders an entry as key=value, using a marker for a key or value that is the map itself,
        // so a self-containing map prints without recursion.
        9 -> (p as Map.Entry<Any?, Any?>).let {
            val map = target
            StringBuilder().append(
                if (it.key === map) {
                    "(this Map)"
                } else {
                    it.key.toString()
                }
            ).append('=').append(
                if (it.value === map) {
                    "(this Map)"
                } else {
                    it.value
                }.toString()
            ).toString()
        }

        10 -> {
            val projection = p as KTypeProjection
            target as TypeReference
            val variance = projection.variance
            // A null variance means a star projection.
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                // TypeReference types are rendered through d(true), and other types through
                // toString.
                val text = (type as? TypeReference)?.d(true) ?: type.toString()
                // The result is prefixed with in or out according to variance. For example, IN
                // with text T gives "in T".
                when (variance) {
                    KVariance.INVARIANT -> text
                    KVariance.IN -> "in ".plus(text)
                    KVariance.OUT -> "out ".plus(text)
                }
            }
        }

        11 -> (target as Function0<Any?>).invoke()
        // Lets the first null through once, then reports every later element as kept.
        12 -> (target as Ref.BooleanRef).let {
            if ((it.element) || p != null) {
                true
            } else {
                it.element = true
                false
            }
        }

        // p must be a Throwable here, and in the else branch, which takes every kind outside 0 to
        // 13.
        13 -> FutureKt.a(
            target as CompletableFuture<Any?>,
            p as Throwable
        )

        else -> TasksKt.c(
            target as CancellationTokenSource,
            p as Throwable
        )
    }
}
