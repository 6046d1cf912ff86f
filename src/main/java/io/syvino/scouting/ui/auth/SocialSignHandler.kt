/*
 * Acts on the string produced by a sign-in step, according to kind. Kinds 1 and 2 treat it as a
 * Google ID token and enqueue an AuthorizationWorker request, for social sign-in and social
 * sign-up respectively. Kind 0 and any other kind treat it as a URL and open it through
 * Utils.openUrl. GoogleSignClickHandler creates kinds 1 and 2 as the success callback of the
 * fragment's Google sign flow.
 */
package io.syvino.scouting.ui.auth

import io.syvino.scouting.utils.Utils
import io.syvino.scouting.workers.AuthorizationWorker

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

class SocialSignHandler(
    private val fragment: SignFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val url = data as String
                // requireContext throws if the fragment is not attached, so this must run while it
                // is attached.
                Utils.openUrl(fragment.requireContext(), url)
            }
            1 -> {
                val idToken = data as String
                val request = AuthorizationWorker.buildRequest(
                    mode = AuthorizationWorker.AuthorizationMode.SIGN_IN_SOCIAL,
                    socialType = "google",
                    socialToken = idToken
                )
                // Same unique name and KEEP policy as regular sign-in, so a request made while
                // another authorization job is pending or running is dropped.
                WorkManager.getInstance(fragment.requireContext())
                    .enqueueUniqueWork(
                        "AuthorizationWork",
                        ExistingWorkPolicy.KEEP,
                        request
                    )
            }
            2 -> {
                val token = data as String
                val request = AuthorizationWorker.buildRequest(
                    mode = AuthorizationWorker.AuthorizationMode.SIGN_UP_SOCIAL,
                    socialType = "google",
                    socialToken = token
                )
                WorkManager.getInstance(fragment.requireContext())
                    .enqueueUniqueWork(
                        "AuthorizationWork",
                        ExistingWorkPolicy.KEEP,
                        request
                    )
            }
            else -> {
                val url = data as String
                Utils.openUrl(fragment.requireContext(), url)
            }
        }
    }

}
