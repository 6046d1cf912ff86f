/*
 * Adapts one object to many single-method callback interfaces from media, navigation, SQLite,
 * OkHttp, Coil, Firebase and Play services tasks, each override casting the stored target to the
 * type it needs and handing the call to a member or helper of that type. Overrides shared by
 * several interfaces (d, apply, then, execute, handle) branch on kind to pick the target type and
 * helper, and any kind not listed falls to the else branch. The kind given at construction must
 * therefore match both the target's runtime type and the interface the instance is used through,
 * or the cast throws ClassCastException. Both fields are fixed at construction.
 */
package app.platform.adapters

import android.content.Context
import android.view.MenuItem
import android.view.View

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.State
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.Track
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase

import coil.ImageLoader
import coil.request.ImageRequest

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.navigation.NavigationBarView
import com.google.common.base.Function
import com.google.common.graph.EndpointPair
import com.google.common.graph.Network
import com.google.common.graph.ValueGraph
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.mapbox.common.location.GoogleDeviceLocationProvider

import java.util.Objects
import java.util.concurrent.CountDownLatch

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * target is the object every callback forwards to; kind is read only by the overrides that serve
 * more than one interface and is ignored by the rest.
 */
class ForwardingListener(
    private val target: Any?,
    private val kind: Int
) : 
    EventListener.Factory,
    CorePixelDp,
    ReadOnlyProperty<Any?, Any?>,
    ByteArrayDataSource.UriResolver,
    ListenerSet.Event<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    Function<Any?, Any?>,
    NavigationBarView.OnItemSelectedListener,
    androidx.arch.core.util.Function<Any?, Any?>,
    SupportSQLiteOpenHelper.Factory,
    coil.EventListener.Factory,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    OnFailureListener {

    /**
     * The event time is dropped; the list becomes the target and kind is fixed at 5.
     */
    constructor(time: AnalyticsListener.EventTime, list: List<*>) : this(list, 5)

    override fun b(j: Long): Long {
        val metadata = target as FlacStreamMetadata
        // j is multiplied by metadata.e in Long before the integer division by 1000000, so the
        // fraction is not lost for small j (e = 1000, j = 2500000 gives 2500), but a product
        // beyond the Long range would overflow; the quotient goes to Util.k together with 0 and
        // metadata.j - 1.
        return androidx.media3.common.util.Util.k(j * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun e(view: View?): Boolean {
        // The view argument is not used; the answer comes only from the drag handle's c().
        return (target as BottomSheetDragHandleView).c()
    }

    override fun a(item: MenuItem): Boolean {
        // The Boolean from NavigationUI.e is returned unchanged as this listener's result.
        return NavigationUI.e(target as NavController, item)
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(target as Context, configuration)
    }

    /**
     * Overload chosen by parameter type: an OkHttp Call needs an OkHttp EventListener as target,
     * while the ImageRequest overload below needs a Coil one.
     */
    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    override fun create(imageRequest: ImageRequest): coil.EventListener {
        return ImageLoader.Builder.d(target as coil.EventListener, imageRequest)
    }

    override fun c(): ByteArray {
        // Returns the stored array itself, so the caller and any other holder of target share the
        // same bytes.
        return (target as ByteArray)
    }

    override fun d(p0: Float): Float {
        // Kind 1 converts through Density; any other kind multiplies by the State's density, so
        // with density 2.0 an input of 10 gives 20.
        return when (kind) {
            1 -> with(target as Density) { Dp(p0).toPx() }
            else -> (target as State).density.density * p0
        }
    }

    override fun apply(p0: Any?): Any? {
        return when (kind) {
            // Kind 7 returns the input unchanged after checking it is a Track; kind 9 builds a new
            // list by passing each element through the wrapped function in order.
            7 -> p0 as Track
            9 -> {
                val function = target as androidx.arch.core.util.Function<Any?, Any?>
                (p0 as List<Any?>).map { function.apply(it) }
            }
            17 -> (target as Network<Any?, Any?>).j(p0)
            18 -> {
                val pair = p0 as EndpointPair<Any?>
                val value = (target as ValueGraph<Any?, Any?>).h(pair.nodeU(), pair.nodeV())
                // A pair with no edge value makes this throw NullPointerException, so kind 18
                // never returns null.
                Objects.requireNonNull(value)
                value
            }
            else -> EventGDTLogger.a(target as EventGDTLogger, p0 as SessionEvent)
        }
    }

    override fun then(p0: Task<Any?>): Any? {
        // Kinds 21 to 24 each need a different target type; every other kind treats target as a
        // Task.
        return when (kind) {
            21 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, p0)
            22 -> Utils.a(target as CountDownLatch, p0)
            23 -> CrashlyticsWorker.d(target as Runnable, p0)
            24 -> CrashlyticsWorker.e(target as SuccessContinuation<Any?, Any?>, p0)
            else -> FirebaseRemoteConfig.e(target as Task<Any?>, p0)
        }
    }

    override fun then(p0: Any?): Task<Any?> {
        // Single SuccessContinuation path with no kind check; the target must be a FetchResponse
        // and the result a ConfigContainer.
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, p0 as ConfigContainer) as Task<Any?>
    }

    override fun getValue(p0: Any?, p1: KProperty<*>): Any? {
        throw NullPointerException()
    }

    override fun onFailure(p0: Exception) {
        GoogleDeviceLocationProvider.i(target as GoogleDeviceLocationProvider, p0)
    }

    /**
     * Kind 12 triggers the uploader and yields null, kinds 13 and 14 return the store call's
     * result, and every other kind walks the initializer's contexts.
     */
    override fun execute(): Any? {
        return when (kind) {
            12 -> {
                (target as Uploader).i.a()
                null
            }
            13 -> (target as ClientHealthMetricsStore).f()
            14 -> (target as EventStore).b()
            else -> {
                val initializer = target as WorkInitializer
                // Calls c.a once per TransportContext from b.m(), each time with 1; an empty
                // result makes no call.
                for (context in initializer.b.m() as Iterable<TransportContext>) {
                    initializer.c.a(context, 1)
                }
                null
            }
        }
    }

    override fun invoke(p0: Any?) {
        // Only checks the type: anything but an AnalyticsListener throws ClassCastException,
        // otherwise nothing happens.
        p0 as AnalyticsListener
    }

    override fun handle(p0: Provider<Any?>) {
        // Kind 19 needs the native component proxy as target; any other kind needs the remote
        // config listener.
        when (kind) {
            19 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, p0)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, p0)
        }
    }
}
