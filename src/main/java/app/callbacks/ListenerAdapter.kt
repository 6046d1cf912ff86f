/*
 * Implements many single-method callback interfaces in one class, so that one object can serve as
 * any of them. The constructor stores a target and an argument. Whichever callback is then called
 * casts these to the types it expects and forwards them, with its own parameter, to one wrapped
 * call, returning that call's result. Only execute, invoke(p0) and then read kind; every other
 * callback ignores it. Each instance must therefore be built with the target and argument pair
 * that its eventual caller expects, or the casts throw ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.text.style.URLSpan
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.extensions.core.util.function.Consumer
import androidx.window.extensions.embedding.SplitInfo
import androidx.work.WorkerKt
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.mapbox.maps.CameraChanged
import com.mapbox.maps.CameraChangedCallback
import com.mapbox.maps.MapController
import com.mapbox.maps.NativeMapImpl
import com.mapbox.maps.plugin.MapPluginRegistry
import io.intercom.android.sdk.survey.block.BlockExtensionsKt
import io.syvino.scouting.extentions.InitialPadding
import io.sentry.Scope
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.properties.PropertyDelegateProvider

// Shared callback object; `kind` selects which wrapped call is made.
class ListenerAdapter(val kind: Int, val target: Any?, val argument: Any?) :
    OnApplyWindowInsetsListener,
    TextRangeScopeMeasurePolicy,
    PropertyDelegateProvider<Any?, Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    ListenerSet.Event<Any?>,
    NavigationView.OnNavigationItemSelectedListener,
    Consumer<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    CameraChangedCallback,
    LinkInteractionListener,
    Scope.IWithPropagationContext {
    /**
     * Sets kind to 12 and stores the event time as target. Kind 12 has no branch of its own in
     * invoke(p0), so such an instance reaches the else case there.
     */
    constructor(eventTime: AnalyticsListener.EventTime, argument: Any?, value: Long) : this(
        12,
        eventTime,
        argument
    )

    /**
     * The NavController target and NavigationView argument go to NavigationUI.a with the selected
     * item. Its Boolean becomes this listener's result unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = NavigationUI.a(
        target as NavController,
        argument as NavigationView,
        item
    )

    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any?) {
        // The List cast checks only the outer type, not that the elements are SplitInfo. The list
        // is converted by b.b on the EmbeddingCompat, and the result is handed to the callback's
        // a.
        val callback = target as ExtensionEmbeddingBackend.EmbeddingCallbackImpl
        (argument as EmbeddingCompat).b.b(p0 as List<SplitInfo>).let { rules ->
            callback.a(rules)
        }
    }

    /**
     * Runs after a listener-set iteration. It wraps the accumulated FlagSet and the collector's i
     * into AnalyticsListener.Events and passes them to O together with the Player kept in
     * argument.
     */
    override fun invoke(p: Any?, p1: FlagSet) = (p as AnalyticsListener).O(
        argument as Player,
        AnalyticsListener.Events(
            p1,
            (target as DefaultAnalyticsCollector).i
        )
    )

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        // Body run inside the synchronization guard. Kind 16 passes the persisted events to c.e,
        // and every other kind treats argument as a key-to-count map. Both paths return null, so
        // the guarded section yields no value.
        when (kind) {
            16 -> {
                (target as Uploader).c.e(argument as Iterable<PersistedEvent>)
                return null
            }

            else -> {
                val uploader = target as Uploader
                // Makes one call per map entry, widening the Int count to Long, and an empty map
                // makes no calls. For example, the entry k=3 gives g(3L, INVALID_PAYLOD, k).
                for (countByKey in (argument as HashMap<String, Int>).entries) {
                    uploader.i.g(
                        countByKey.value.toLong(),
                        LogEventDropped.Reason.INVALID_PAYLOD,
                        countByKey.key
                    )
                }

                return null
            }
        }
    }

    /**
     * Called once per AnalyticsListener in the set, with target as the event time and argument as
     * the kind-specific payload. Kinds 4 to 11 each fix the payload's type and the method called.
     * Any other kind passes argument uncast to a.
     */
    override fun invoke(p0: Any?): Unit = when (kind) {
        4 -> (p0 as AnalyticsListener).q(
            target as AnalyticsListener.EventTime,
            argument as Exception
        )

        5 -> (p0 as AnalyticsListener).x(
            target as AnalyticsListener.EventTime,
            argument as PlaybackParameters
        )

        6 -> (p0 as AnalyticsListener).J(
            target as AnalyticsListener.EventTime,
            argument as Tracks
        )

        7 -> (p0 as AnalyticsListener).N(
            target as AnalyticsListener.EventTime,
            argument as MediaLoadData
        )

        8 -> (p0 as AnalyticsListener).e(
            target as AnalyticsListener.EventTime,
            argument as Metadata
        )

        9 -> (p0 as AnalyticsListener).f(
            target as AnalyticsListener.EventTime,
            argument as PlaybackException
        )

        10 -> (p0 as AnalyticsListener).i(
            target as AnalyticsListener.EventTime,
            argument as DecoderCounters
        )

        11 -> (p0 as AnalyticsListener).M(
            target as AnalyticsListener.EventTime,
            argument as VideoSize
        )

        else -> (p0 as AnalyticsListener).a(target as AnalyticsListener.EventTime, argument)
    }

    /**
     * The executor, the no-argument block and the completer all go to WorkerKt.c. Its return value
     * becomes attachCompleter's result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(p0: CallbackToFutureAdapter.Completer<Any?>): Any? = WorkerKt.c(
        target as Executor,
        argument as Function0<Any?>,
        p0
    )

    /**
     * The cast checks only that argument is an AnnotatedString.Range, not that its item is a
     * LinkAnnotation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun measure(p0: TextRangeLayoutMeasureScope): TextRangeLayoutMeasureResult = TextLinkScope.a(
        target as TextLinkScope,
        argument as AnnotatedString.Range<LinkAnnotation>,
        p0
    )

    /**
     * Only the Function3 type is checked, not its parameter types. The insets that the stored
     * function returns, computed from the view, the incoming insets and the InitialPadding, are
     * what the view system receives.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onApplyWindowInsets(
        p0: View,
        p1: WindowInsetsCompat
    ): WindowInsetsCompat = (
            target
                    as Function3<View, WindowInsetsCompat, InitialPadding, WindowInsetsCompat>
            ).invoke(
        p0,
        p1,
        argument as InitialPadding
    )

    /**
     * The URLSpan target, the Context argument and the clicked annotation are forwarded to
     * BlockExtensionsKt.a.
     */
    override fun onClick(p0: LinkAnnotation): Unit = BlockExtensionsKt.a(
        target as URLSpan,
        argument as Context,
        p0
    )

    /**
     * Each camera change is forwarded together with the plugin registry and the native map.
     */
    override fun run(p0: CameraChanged): Unit = MapController.a(
        target as MapPluginRegistry,
        argument as NativeMapImpl,
        p0
    )

    @Suppress("UNCHECKED_CAST")
    override fun then(p0: Task<Any?>): Any? {
        // Kinds 18 and 19 go to ConfigFetchHandler with a Date or a string map as their extra
        // value. Any other kind goes to ConfigRealtimeHttpClient. The callee's return value
        // becomes the continuation's result.
        when (kind) {
            18 -> {
                return ConfigFetchHandler.c(
                    target as ConfigFetchHandler,
                    argument as Date,
                    p0
                )
            }

            19 -> {
                return ConfigFetchHandler.d(
                    target as ConfigFetchHandler,
                    argument as HashMap<String, String>,
                    p0
                )
            }

            else -> {
                // The cast to Task<Void> checks only the Task type, not its result type.
                return ConfigRealtimeHttpClient.a(
                    target as ConfigRealtimeHttpClient,
                    argument as Task<java.lang.Void>,
                    p0
                )
            }
        }
    }
}
