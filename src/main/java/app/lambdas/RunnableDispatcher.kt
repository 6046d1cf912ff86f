/*
 * Wraps one captured object as a Runnable to be posted or executed later. run branches on kind,
 * casts target to that kind's type and makes one call, discarding any result. Kinds 6 to 8 send
 * the same launch-failure exception to three credential controllers. Kinds 9, 14 and 16 create
 * further callback objects, and kind 16 posts one of them, so one deferred task can start another.
 * Any kind outside 0 to 25 falls to VideoPreviewView.a, so target must match its kind or the cast
 * throws ClassCastException.
 */
package app.lambdas

import android.widget.EditText
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.util.Consumer
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.paging.LivePagedList
import androidx.room.InvalidationTracker
import androidx.window.layout.WindowLayoutInfo
import androidx.work.ListenableFutureKt
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.mapbox.common.module.cronet.CronetRequestDetail
import com.mapbox.maps.NativeMapImpl
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl
import com.mapbox.maps.plugin.scalebar.ScaleBarImpl
import app.platform.MixedCallbackAdapter
import app.platform.adapters.ForwardingListener
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.NexusWrapper
import io.intercom.android.sdk.blocks.views.VideoPreviewView
import kotlinx.coroutines.Job

// Shared Runnable; `kind` selects which wrapped call is made.
class RunnableDispatcher(val target: Any?, val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Invokes a Function0Dispatcher built elsewhere and drops whatever its kind returns.
            0 -> (target
                    as Function0Dispatcher)()
            1 -> RippleHostView.a(target as RippleHostView)
            2 -> AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            3 -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            4 -> (target as Carousel).let {
                run {
                    it.v.setTransitionDuration(it.I)
                    val h = it.H
                    val u = it.u

                    if(h < u){
                        it.v.C(it.A, it.I)
                    } else {
                        it.v.C(it.B, it.I)
                    }
                }
            }

            // Completes the credential request with a null result.
            5 -> (target as CredentialManagerCallback<Any?, *>).onResult(null)
            // Kinds 6 to 8 differ only in how the error sink is reached: h() for begin sign-in,
            // field f for create password and i() for sign-in intent.
            6 -> {
                (target as CredentialProviderBeginSignInController)
                    .h()
                    .a(
                        GetCredentialUnknownException(
                            "Failed to launch the selector UI. Hint: ensure the `context` " +
                                    "parameter is an Activity-based context."
                        )
                    )
            }

            7 -> (target as CredentialProviderCreatePasswordController).let {
                it.f.a(
                    CreateCredentialUnknownException(
                        "Failed to launch the selector UI. Hint: ensure the " +
                                "`context` parameter is an Activity-based context."
                    )
                )
            }

            8 -> (target
                    as CredentialProviderGetSignInIntentController)
                .let {
                    it.i().a(
                        GetCredentialUnknownException(
                            "Failed to launch the selector UI. Hint: ensure the `context`" +
                                    " parameter is an Activity-based context."
                        )
                    )
                }

            // Takes an event time from n0 and sends event code 1028 with a MixedCallbackAdapter of
            // kind 21 that carries that same time. It then calls d on j, after that send.
            9 -> (target as DefaultAnalyticsCollector).let {
                val time: AnalyticsListener.EventTime = it.n0()
                it.s0(
                    time,
                    1028,
                    MixedCallbackAdapter(time, 21)
                )
                it.j.d()
            }

            10 -> (target as LivePagedList<*, *>).b(true)
            11 -> InvalidationTracker.a(target as InvalidationTracker)
            12 -> (target
                    as Consumer<WindowLayoutInfo>).accept(
                WindowLayoutInfo(emptyList())
            )

            13 -> ListenableFutureKt.e(target as Job)
            // Does not act directly: it hands c a ForwardingListener of kind 15 built around this
            // WorkInitializer.
            14 -> (target as WorkInitializer).let {
                it.d.c(
                    ForwardingListener(
                        it,
                        15
                    )
                )
            }

            15 -> (target as CarouselLayoutManager).t()
            // Requests focus immediately, then posts a second task to the view's message queue, so
            // that task runs in a later pass rather than inside this one.
            16 -> (target as EditText).let {
                it.requestFocus()
                it.post(androidx.core.view.e(it, 2))
            }

            17 -> (target as MaterialBackOrchestrator).a(true)
            18 -> FirebaseInstallations.d(target as FirebaseInstallations)
            19 -> CronetRequestDetail.a(target as CronetRequestDetail)
            20 -> NativeMapImpl.a(target as NativeMapImpl)
            21 -> GesturesPluginImpl.a(target as GesturesPluginImpl)
            22 -> (target as ScaleBarImpl).requestLayout()
            23 -> Intercom.a(target as Intercom)
            24 -> NexusWrapper.b(target as NexusWrapper)
            25 -> (target as IntercomStatusCallback).onSuccess()
            else -> VideoPreviewView.a(target as VideoPreviewView)
        }
    }
}
