/*
 * Single-argument handler whose kind picks how value is combined with receiver and arg, both cast
 * per branch. Branches update Compose state and echo the new text, or clear focus and hide the
 * keyboard. Others open image viewers through note intents, fire a link from a tapped text offset,
 * or emit the season rows of a lazy list. The rest pass their inputs to helper functions and
 * return the result; branches without such a helper return Unit.
 */
package app.viewmodel.callbacks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import io.intercom.android.sdk.models.OverlayState
import io.intercom.android.sdk.overlay.OverlayPresenter
import io.intercom.android.sdk.store.Store
import io.syvino.scouting.ui.profile.ProfileFragment
import io.syvino.scouting.ui.profile.`ProfileFragment$ProfileScreenWithData$4$5$invoke$lambda$3$lambda$2$$inlined$itemsIndexed$default$2` as ItemsIndexedDefault2
import io.syvino.scouting.ui.profile.`ProfileFragment$ProfileScreenWithData$4$5$invoke$lambda$3$lambda$2$$inlined$itemsIndexed$default$3` as ItemsIndexedDefault3
import io.syvino.scouting.ui.viewModels.intent.EditNoteIntent
import io.syvino.scouting.ui.viewModels.intent.ViewNoteIntent
import io.syvino.scouting.ui.viewModels.states.WorkspaceListViewState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteState
import io.syvino.scouting.ui.viewModels.states.notes.NoteViewScreenState
import java.util.concurrent.CompletableFuture
import kotlin.collections.CollectionsKt
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.FutureKt

class StateActionHandler(
    val kind: Int,
    val receiver: Any?,
    val arg: Any?
) : Function1<Any?, Any?> {
    /**
     * Fixes kind 5, with the success state as receiver and the callback as arg, the reverse of the
     * parameter order.
     */
    constructor(callback: Function1<Any?, Any>, success: NoteViewScreenState.Success) : this(5, success, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                receiver as MutableState<String>
                value as String

                // State is updated before the callback runs, so a callback that reads the state
                // sees the new text.
                receiver.value = value

                arg as Function1<String, Unit>

                arg.invoke(value)
            }
            1 -> {
                // Focus is cleared first. The keyboard is hidden only when a controller was
                // supplied.
                receiver as FocusManager
                receiver.clearFocus()
                (arg as SoftwareKeyboardController?)?.hide()

            }
            2 -> {
                return OverlayPresenter.c(
                    receiver as OverlayPresenter,
                    arg as Store,
                    value as OverlayState
                )
            }
            3 -> {
                // value is a character offset, and only URL annotations spanning exactly that
                // offset are looked up. When CollectionsKt.E yields a range, its item is passed to
                // arg; otherwise nothing happens.
                val position = value as Int
                CollectionsKt.E(
                    (receiver as AnnotatedString)
                        .getStringAnnotations("URL", position, position)
                )
                    ?.let { (arg as Function1<Any?, Any>)(it.item) }
            }
            4 -> {
                val index = value as Int

                arg as Function1<EditNoteIntent.ShowImageViewer, Any>

                // The viewer gets the uri strings of the note's images plus the tapped index.
                arg(
                    EditNoteIntent.ShowImageViewer(
                        (receiver as EditNoteState).noteImages.mapNotNull { it.uri?.toString() },
                        index
                    )
                )
            }
            5 -> {
                val index = value as Int

                arg as Function1<ViewNoteIntent.ShowImageViewer, Any>

                // Unlike kind 4, this viewer intent carries the note uuid instead of image uris.
                arg(
                    ViewNoteIntent.ShowImageViewer(
                        (receiver as NoteViewScreenState.Success).noteUuid,
                        index
                    )
                )
            }
            6 -> {
                value as LazyListScope

                // receiver must be non-null, or !! throws NullPointerException.
                val seasonList = (receiver as WorkspaceListViewState?)!!.seasonList

                // A null key lets rows be keyed by position. ItemsIndexedDefault2 supplies each
                // row's content type, and the composable lambda built with the fragment renders
                // each season row.
                value.items(
                    seasonList.size,
                    null,
                    ItemsIndexedDefault2(seasonList),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        ItemsIndexedDefault3(
                            seasonList,
                            arg as ProfileFragment
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            7 -> {
                return HandlerContext.f(receiver as HandlerContext, arg as com.mapbox.common.e, value as Throwable)
            }
            else -> {
                return FutureKt.b(
                    receiver as CompletableFuture<Any>,
                    arg as Deferred<Any>,
                    value as Throwable
                )
            }
        }
        return Unit
    }
}
