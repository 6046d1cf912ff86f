/*
 * Produces a no-argument callback for the login form, with its branch fixed by the constructor
 * used. The SignFragment constructor reads the current login and password and enqueues an
 * AuthorizationWorker request in regular sign-in mode. The function constructor checks that the
 * login is not blank and passes it to the given callback; otherwise it writes a message into the
 * password state.
 */
package io.syvino.scouting.ui.auth

import androidx.compose.runtime.MutableState
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import io.syvino.scouting.workers.AuthorizationWorker

class RegularSignInAction private constructor(
    private val kind: Int,
    private val source: Any,
    private val loginState: MutableState<String>,
    private val passwordState: MutableState<String>,
) : () -> Unit {

    constructor(
        fragment: SignFragment,
        loginState: MutableState<String>,
        passwordState: MutableState<String>,
    ) : this(0, fragment, loginState, passwordState)

    constructor(
        onValid: (Any?) -> Unit,
        loginState: MutableState<String>,
        passwordState: MutableState<String>
    ) : this(1, onValid, loginState, passwordState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val login = loginState.value
                val password = passwordState.value
                val fragment = source as SignFragment
                val request = AuthorizationWorker.buildRequest(
                    mode = AuthorizationWorker.AuthorizationMode.SIGN_IN_REGULAR,
                    login = login,
                    password = password
                )
                // Unique work named AuthorizationWork with KEEP means a repeat tap is ignored
                // while a job with that name is still pending or running. Social sign-in enqueues
                // under the same name, so regular and social attempts exclude each other as well.
                WorkManager.getInstance(fragment.requireContext())
                    .enqueueUniqueWork(
                        "AuthorizationWork",
                        ExistingWorkPolicy.KEEP,
                        request
                    )
            }
            else -> {
                // isBlank counts whitespace-only input as empty, so a login of three spaces takes
                // the else branch.
                if (!loginState.value.isBlank()) {
                    (source as (Any?) -> Unit).invoke(loginState.value)
                } else {
                    passwordState.value = "Field name is empty!"
                }
            }
        }
    }

}
