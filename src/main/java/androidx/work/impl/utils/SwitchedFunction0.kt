/*
 * A zero-argument function whose work is chosen by the type code given at construction, with the
 * four option slots carrying the values each branch casts to what it needs. A caller must pair
 * each type with options of matching runtime types, or invoke throws ClassCastException. Type 0
 * returns the result of WorkForegroundUpdater.a, and every other branch updates Compose state,
 * navigation, callbacks or WorkManager and then returns Unit.
 */
package androidx.work.impl.utils

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import io.syvino.scouting.ui.add_field.DrawFieldsFragment
import io.syvino.scouting.ui.auth.SignFragment
import io.syvino.scouting.ui.viewModels.AuthViewModel
import io.syvino.scouting.ui.viewModels.states.auth.AuthScreenState
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import io.syvino.scouting.workers.AuthorizationWorker
import java.util.UUID

internal class SwitchedFunction0(
    private val option1: Any?,
    private val option2: Any?,
    private val option3: Any?,
    private val option4: Any?,
    private val type: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (type) {
            // Arguments go to WorkForegroundUpdater.a in the order updater, UUID, ForegroundInfo,
            // Context, and its result is returned directly rather than Unit.
            0 -> return WorkForegroundUpdater.a(
                option1 as WorkForegroundUpdater,
                option2 as UUID,
                option3 as ForegroundInfo,
                option4 as Context
            )

            1 -> {
                // Only when both lists are empty does the fragment navigate up; if either holds an
                // item, the Boolean state is set to true instead.
                if ((option1 as SnapshotStateList<*>).isEmpty() && (option2 as SnapshotStateList<*>).isEmpty()) {
                    (option3 as DrawFieldsFragment).findNavController().navigateUp()
                } else {
                    (option4 as MutableState<Boolean>).value = true
                }
            }

            2 -> {
                // Both credentials are read from the state values at invoke time, so the request
                // carries what the user has typed at that moment.
                val email = (option2 as MutableState<String>).value
                val password = (option3 as MutableState<String>).value
                val navMode =
                    (option4 as AuthScreenState).navMode

                // GLOBAL maps to the sign-up-from-regular mode and LOCAL to the sign-up-from-temp
                // mode; each way, email and password go into the same request builder.
                val signRequest = when (navMode) {
                    AuthViewModel.SignNavigationMode.GLOBAL ->
                        AuthorizationWorker.buildRequest(
                            AuthorizationWorker.AuthorizationMode.SIGN_UP_REGULAR_FROM_REGULAR,
                            email,
                            password
                        )

                    AuthViewModel.SignNavigationMode.LOCAL ->
                        AuthorizationWorker.buildRequest(
                            AuthorizationWorker.AuthorizationMode.SIGN_UP_REGULAR_FROM_TEMP,
                            email,
                            password
                        )
                }
                // With ExistingWorkPolicy.KEEP, if unique work named "AuthorizationWork" is still
                // pending or running, this new request is dropped rather than queued again.
                WorkManager.getInstance((option1 as SignFragment).requireContext()).enqueueUniqueWork(
                    "AuthorizationWork",
                    ExistingWorkPolicy.KEEP,
                    signRequest
                )
            }

            3 -> {
                // The smart cast from this check lets later lines read option1's properties
                // without casting again.
                if ((option1 as FieldDetailsScreenState.Success).fieldSharingCode == null) {
                    // A missing sharing code sends the field cross id to the Int callback in
                    // option2; either way, the Boolean state in option3 ends up false.
                    val fieldCrossId = option1.fieldCrossId
                    (option2 as (Int?) -> Unit)(fieldCrossId)
                    (option3 as (MutableState<Boolean>)).value = false
                } else {
                    // With a sharing code present, it goes to the String callback in option4
                    // instead of option2.
                    val fieldSharingCode =
                        option1.fieldSharingCode
                    (option4 as ((String?) -> Unit))(fieldSharingCode)
                    (option3 as (MutableState<Boolean>)).value = false
                }
            }
            else -> {
                (option3 as MutableState<String>).value =
                    option1 as String
                (option2 as ((String) -> Unit))(option1)
                (option4 as MutableState<Boolean>).value = false
            }
        }
        // Every branch except type 0 reaches this line, so their invoke result is always Unit.
        return Unit
    }
}
