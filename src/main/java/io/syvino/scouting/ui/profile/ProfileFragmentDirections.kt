/*
 * Navigation action from profile to the auth graph that carries authMode and navMode. The
 * companion factory returns it typed as NavDirections.
 */
package io.syvino.scouting.ui.profile

import android.os.Bundle

import androidx.navigation.NavDirections

import io.syvino.scouting.R

class ProfileFragmentDirections {
    data class ActionProfileToNavigationAuth(
        val authMode: String,
        val navMode: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_profile_to_navigation_auth

        /**
         * A new Bundle is built on every read. Its keys must match the argument names that the
         * receiving destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("authMode", this.authMode)
                result.putString("navMode", this.navMode)
                return result
            }
    }

    companion object {
        fun actionProfileToNavigationAuth(authMode: String, navMode: String): NavDirections =
            ActionProfileToNavigationAuth(authMode, navMode)
    }
}
