/*
 * Handles two callbacks for a ProfileFragment. When a multiple-permission request returns, it logs
 * the fragment's current user into Intercom if one is set. Unread-conversation count updates are
 * stored on the fragment.
 */
package io.syvino.scouting.ui.profile

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import io.intercom.android.sdk.UnreadConversationCountListener

class ProfileFragmentCallbacks(
    val fragment: ProfileFragment
) : ActivityResultCallback<Map<String, Boolean>>,
    UnreadConversationCountListener {
    override fun onActivityResult(permissions: Map<String, Boolean>) {
        val isGranted = permissions[Manifest.permission.POST_NOTIFICATIONS]
        val mainUser = fragment.successState
        if (mainUser != null)
            fragment.loginToIntercom(mainUser)
    }

    override fun onCountUpdate(count: Int) {
        // A count of 3 stores "3". A count of 0 or below clears the value to null.
        fragment.supportUrl = if (count > 0) count.toString() else null
    }
}
