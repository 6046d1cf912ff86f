/*
 * Routes callbacks from the map engine, Google Play services tasks, activity results and a bottom
 * navigation bar to the object held in e, so one class can stand in for many listener interfaces.
 * Each override casts e to the type its caller expects. Where one interface serves several
 * targets, the override picks the target from the integer b, and a b matching no listed value
 * always lands in the else branch. The creator must pair e with a b that fits the interface the
 * instance is registered under, or the cast throws ClassCastException when the callback fires. The
 * class keeps no state beyond these two fields.
 */
package com.mapbox.common.movement

import app.lambdas.Function1Dispatcher

import android.app.Application
import android.content.IntentSender
import android.util.Log
import android.view.MenuItem

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.CameraChanged
import com.mapbox.maps.CameraChangedCallback
import com.mapbox.maps.MapIdle
import com.mapbox.maps.MapIdleCallback
import com.mapbox.maps.MapLoaded
import com.mapbox.maps.MapLoadedCallback
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorDelegate
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapboxMapRecorder
import com.mapbox.maps.NativeObserver
import com.mapbox.maps.PlaybackFinished
import com.mapbox.maps.RenderFrameFinished
import com.mapbox.maps.RenderFrameFinishedCallback
import com.mapbox.maps.RenderFrameStarted
import com.mapbox.maps.RenderFrameStartedCallback
import com.mapbox.maps.SourceAdded
import com.mapbox.maps.SourceAddedCallback
import com.mapbox.maps.SourceDataLoaded
import com.mapbox.maps.SourceDataLoadedCallback
import com.mapbox.maps.SourceRemoved
import com.mapbox.maps.SourceRemovedCallback
import com.mapbox.maps.StyleDataLoaded
import com.mapbox.maps.StyleDataLoadedCallback
import com.mapbox.maps.StyleImageMissing
import com.mapbox.maps.StyleImageMissingCallback
import com.mapbox.maps.StyleImageRemoveUnused
import com.mapbox.maps.StyleImageRemoveUnusedCallback
import com.mapbox.maps.StyleLoaded
import com.mapbox.maps.StyleLoadedCallback
import com.mapbox.maps.debugoptions.DebugOptionsController
import com.mapbox.maps.extension.compose.style.atmosphere.AtmosphereStateApplier
import com.mapbox.maps.extension.compose.style.precipitations.RainStateApplier
import com.mapbox.maps.extension.compose.style.precipitations.SnowStateApplier
import com.mapbox.maps.extension.compose.style.terrain.TerrainStateApplier
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameFinishedListener
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameStartedListener
import com.mapbox.maps.plugin.delegates.listeners.OnSourceAddedListener
import com.mapbox.maps.plugin.delegates.listeners.OnSourceDataLoadedListener
import com.mapbox.maps.plugin.delegates.listeners.OnSourceRemovedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleDataLoadedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageUnusedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleLoadedListener
import com.mapbox.maps.plugin.scalebar.ScaleBarPluginImpl
import com.mapbox.maps.renderer.MapboxRenderer

import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.intercom.android.sdk.fcm.IntercomFcmMessengerService
import io.syvino.scouting.SyviNoApplication
import io.syvino.scouting.ui.MainActivity

import kotlinx.coroutines.CompletableDeferred

/**
 * Shared callback adapter: [e] is the target the callback forwards to and
 * [b] selects which behaviour runs for callbacks with several variants.
 */
class a_2(@JvmField val e: Any, @JvmField val b: Int) :
    MapLoadingErrorDelegate, PlaybackFinished, MapIdleCallback, StyleImageMissingCallback, MapLoadedCallback,
    StyleImageRemoveUnusedCallback, RenderFrameFinishedCallback, SourceRemovedCallback, StyleDataLoadedCallback,
    CameraChangedCallback, RenderFrameStartedCallback, StyleLoadedCallback, SourceAddedCallback, SourceDataLoadedCallback,
    Expected.Action<Any?>, ActivityResultCallback<Any?>, OnCompleteListener<Any?>, NavigationBarView.OnItemSelectedListener, OnSuccessListener<Any?>,
    OnFailureListener {

    /**
     * Takes no event data; e must be a no-argument function, and it is passed on whole rather than
     * invoked here.
     */
    override fun run() {
        MapboxMapRecorder.a(e as Function0<Unit>)
    }

    override fun run(changed: CameraChanged) {
        // b 11 treats e as a camera-change listener and 16 as a debug-options controller; every
        // other value sends the event to the scale bar plugin, so for example b = 3 takes the else
        // branch.
        when (b) {
            11 -> NativeObserver.e(e as OnCameraChangeListener, changed)
            16 -> DebugOptionsController.a(e as DebugOptionsController, changed)
            else -> ScaleBarPluginImpl.a(e as ScaleBarPluginImpl, changed)
        }
    }

    /**
     * This single-target override and the ones after it up to the style-loaded one ignore b and
     * always forward e, cast to the matching listener type, together with the event.
     */
    override fun run(idle: MapIdle) {
        NativeObserver.l(e as OnMapIdleListener, idle)
    }

    override fun run(loaded: MapLoaded) {
        NativeObserver.k(e as OnMapLoadedListener, loaded)
    }

    override fun run(finished: RenderFrameFinished) {
        // Only b 8 treats e as a render-frame-finished listener; any other b assumes e is the
        // renderer itself.
        when (b) {
            8 -> NativeObserver.j(e as OnRenderFrameFinishedListener, finished)
            else -> MapboxRenderer.c(e as MapboxRenderer, finished)
        }
    }

    override fun run(started: RenderFrameStarted) {
        NativeObserver.h(e as OnRenderFrameStartedListener, started)
    }

    override fun run(added: SourceAdded) {
        NativeObserver.d(e as OnSourceAddedListener, added)
    }

    override fun run(loaded: SourceDataLoaded) {
        NativeObserver.f(e as OnSourceDataLoadedListener, loaded)
    }

    override fun run(removed: SourceRemoved) {
        NativeObserver.m(e as OnSourceRemovedListener, removed)
    }

    override fun run(loaded: StyleDataLoaded) {
        NativeObserver.i(e as OnStyleDataLoadedListener, loaded)
    }

    override fun run(missing: StyleImageMissing) {
        NativeObserver.a(e as OnStyleImageMissingListener, missing)
    }

    override fun run(unused: StyleImageRemoveUnused) {
        NativeObserver.c(e as OnStyleImageUnusedListener, unused)
    }

    override fun run(loaded: StyleLoaded) {
        NativeObserver.b(e as OnStyleLoadedListener, loaded)
    }

    override fun run(value: Any?) {
        // Serves as an Expected.Action whose value is cast to None, so any other value throws; b
        // 17, 18 and 19 select the atmosphere, rain and snow appliers, and any other b selects the
        // terrain applier.
        when (b) {
            17 -> AtmosphereStateApplier.a(e as AtmosphereStateApplier, value as None)
            18 -> RainStateApplier.b(e as RainStateApplier, value as None)
            19 -> SnowStateApplier.b(e as SnowStateApplier, value as None)
            else -> TerrainStateApplier.b(e as TerrainStateApplier, value as None)
        }
    }

    override fun sendMapLoadingError(error: MapLoadingError) {
        // b 1 reads e as a NativeObserver, otherwise e must be the MapboxMap; both paths pass the
        // error on unchanged.
        when (b) {
            1 -> MapboxMap.s(e as NativeObserver, error)
            else -> MapboxMap.v(e as MapboxMap, error)
        }
    }

    // Bottom navigation: each tab goes to the destination with the same id as the menu item.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Requires e to be a MainActivity, and because navController is dereferenced with !! in
        // every tab branch, it must be set before any tab is selected.
        val activity = e as MainActivity
        when (item.itemId) {
            2131362357 -> {
                val current = activity.navController?.currentDestination?.id
                // Reselecting this tab while already on its destination first clears the selected
                // project; the other tabs have no such step.
                if (current == 2131362357) {
                    activity.viewModel.projects.selectProject(null)
                }
                val pid = 2131362357
                // popBackStack with inclusive false returns to a copy of the destination already
                // on the back stack and keeps it; only when none exists does it return false and a
                // new one is navigated to, which avoids stacking duplicate copies.
                if (!activity.navController!!.popBackStack(pid, false)) {
                    activity.navController!!.navigate(pid)
                }
                // Returning true lets the bar show the item as selected; the else branch returns
                // false, so items with unlisted ids are not highlighted.
                return true
            }
            2131362355 -> {
                val pid = 2131362355
                if (!activity.navController!!.popBackStack(pid, false)) {
                    activity.navController!!.navigate(pid)
                }
                return true
            }
            2131362358 -> {
                val pid = 2131362358
                if (!activity.navController!!.popBackStack(pid, false)) {
                    activity.navController!!.navigate(pid)
                }
                return true
            }
            2131362359 -> {
                val pid = 2131362359
                if (!activity.navController!!.popBackStack(pid, false)) {
                    activity.navController!!.navigate(pid)
                }
                return true
            }
            else -> return false
        }
    }

    override fun onActivityResult(result: Any?) {
        // The result is cast to ActivityResult and handed on with the sheet activity; b plays no
        // part here.
        IntercomSheetActivity.l(e as IntercomSheetActivity, result as ActivityResult)
    }

    override fun onComplete(task: Task<Any?>) {
        // b 24 hands the task on with e as the Application, and b 25 handles the token here. Any
        // other b passes the task along with the CompletableDeferred held in e.
        when (b) {
            24 -> IntercomFcmMessengerService.c((e as Application), task)
            25 -> {
                if (task.isSuccessful) {
                    // The result may be null; the log then shows null, and null is what gets
                    // written to preferences.
                    val token = task.result as String?
                    Log.d("FCM_Token", "FCM token: $token")
                    val prefManager = (e as SyviNoApplication).prefManager
                    // Stored under the key USER_FCM_TOKEN in the application's preferences; a
                    // failed task writes nothing, so any earlier stored token stays as it was.
                    com.google.android.gms.measurement.internal.a_2.w(prefManager.preferences, "USER_FCM_TOKEN", token)
                } else {
                    Log.w("FCM_Token", "Error FCM-token", task.exception)
                }
            }
            else -> kotlinx.coroutines.tasks.b(e as CompletableDeferred<Any?>, task)
        }
    }

    override fun onFailure(exception: Exception) {
        when (b) {
            // b 0 treats e as a String and passes it on with the exception; every other b treats e
            // as a launcher for resolution requests.
            0 -> GoogleActivityRecognition.a((e as String), exception)
            else -> {
                val requestResolutionLauncher = e as ActivityResultLauncher<IntentSenderRequest>
                // Only resolvable failures start the resolution flow; any other exception is
                // dropped without logging.
                if (exception is ResolvableApiException) {
                    try {
                        requestResolutionLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // A SendIntentException from the launch is printed and swallowed, so this
                        // failure listener does not rethrow it.
                        sendEx.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // The when has only an else branch, so b is ignored; e must be a Function1Dispatcher, and
        // it receives the raw result.
        when (b) {
            else -> (e as Function1Dispatcher).invoke(result)
        }
    }
}
