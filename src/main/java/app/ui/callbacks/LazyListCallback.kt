/*
 * One function-type class serves, by kind, as a text change handler, two AsyncImagePainter state
 * mappers, three LazyColumn content builders and a task cancellation handler. The three stored
 * arguments mean different things per kind, so each kind must be built with the argument types its
 * branch casts to. Builder branches return Unit, while the others return their helper's result.
 */
package app.ui.callbacks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.painter.Painter

import app.ui.lambdas.ItemKeyLambda

import coil.compose.AsyncImagePainter
import coil.compose.UtilsKt

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource

import io.syvino.scouting.ui.lazyLists.CreateIssuesListItemsIndexed1
import io.syvino.scouting.ui.lazyLists.CreateIssuesListItemsIndexed2
import io.syvino.scouting.ui.lazyLists.CreateIssuesListItemsIndexed3
import io.syvino.scouting.ui.lazyLists.EditImagesListItemsIndexed2
import io.syvino.scouting.ui.lazyLists.EditImagesListItemsIndexed3
import io.syvino.scouting.ui.lazyLists.NotesExtendedListItemsIndexed1
import io.syvino.scouting.ui.lazyLists.NotesExtendedListItemsIndexed2
import io.syvino.scouting.ui.lazyLists.NotesExtendedListItemsIndexed3
import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState
import io.syvino.scouting.ui.viewModels.states.add_fields.FieldNameChangeState
import io.syvino.scouting.ui.viewModels.states.issues.CreateIssuesTranslations

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.tasks.TasksKt

class LazyListCallback(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Moves the function to firstArg and the list to secondArg, matching what kind 4 reads.
     */
    constructor(
        firstArg: List<*>,
        secondArg: Function1<*, *>,
        thirdArg: Function1<*, *>
    ) : this(secondArg, firstArg, thirdArg, 4)

    /**
     * Puts the function first, the list second and the extra value third, the order kinds 3 and 5
     * read; the extra value must be CreateIssuesTranslations for kind 3 and String for kind 5.
     */
    constructor(
        firstArg: List<*>,
        secondArg: Any?,
        thirdArg: Function1<*, *>,
        kind: Int
    ) : this(thirdArg, firstArg, secondArg, kind)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val newPassValue = p1 as String
                val passValue = thirdArg as MutableState<String>
                // The MutableState is written before the new FieldNameChangeState is built, so the
                // value sent to the handler is the one just stored and the UI reads the same text.
                passValue.value = newPassValue
                val state = FieldNameChangeState(
                    passValue.value,
                    (secondArg as CreateFieldsDateState).fieldUUID
                )
                (firstArg as (FieldNameChangeState) -> Unit).invoke(state)
                Unit
            }
            // Kinds 1 and 2 pass the three stored values in constructor order, with the painter
            // state last, and return the helper's result.
            1 -> UtilsKt.c(
                firstArg as Function1<*, *>,
                secondArg as Function1<*, *>,
                thirdArg as Function1<*, *>,
                p1 as AsyncImagePainter.State
            )
            2 -> UtilsKt.b(
                firstArg as Painter, 
                secondArg as Painter,
                thirdArg as Painter,
                p1 as AsyncImagePainter.State
            )
            3 -> {
                val scope = p1 as LazyListScope
                val keyLambda = ItemKeyLambda(11)
                val issues = secondArg as List<*>
                // Arguments follow LazyListScope.items(count, key, contentType, itemContent): one
                // row per issue, keys from ItemKeyLambda(11) wrapped with the list, and content
                // types from the list.
                scope.items(
                    issues.size,
                    CreateIssuesListItemsIndexed1(keyLambda, issues),
                    CreateIssuesListItemsIndexed2(issues),
                    composableLambdaInstance(
                        -1091073711, true,
                        CreateIssuesListItemsIndexed3(
                            issues,
                            issues,
                            thirdArg as CreateIssuesTranslations,
                            firstArg as Function1<*, *>
                        )
                    )
                )
                Unit
            }
            4 -> {
                val scope = p1 as LazyListScope
                val images = secondArg as List<*>
                // A null key lets Compose key each image row by its position, so moving an image
                // changes the identity of its row.
                scope.items(
                    images.size,
                    null,
                    EditImagesListItemsIndexed2(images),
                    composableLambdaInstance(
                        -1091073711, true,
                        EditImagesListItemsIndexed3(
                            images,
                            firstArg as Function1<*, *>,
                            thirdArg as Function1<*, *>
                        )
                    )
                )
                Unit
            }
            5 -> {
                val scope = p1 as LazyListScope
                val keyLambda = ItemKeyLambda(12)
                val notes = secondArg as List<*>
                // Same layout as kind 3, but keys come from ItemKeyLambda(12) and the String from
                // thirdArg goes to every note row.
                scope.items(
                    notes.size,
                    NotesExtendedListItemsIndexed1(keyLambda, notes),
                    NotesExtendedListItemsIndexed2(notes),
                    composableLambdaInstance(
                        -1091073711, true,
                        NotesExtendedListItemsIndexed3(
                            notes,
                            thirdArg as String,
                            firstArg as Function1<*, *>
                        )
                    )
                )
                Unit
            }
            else -> TasksKt.a(
                firstArg as CancellationTokenSource,
                secondArg as Deferred<*>,
                thirdArg as TaskCompletionSource<*>,
                p1 as Throwable
            )
        }
    }
}
