/*
 * Packs one profile-screen navigation target into a no-argument function that can be handed to a
 * click handler. Kinds 0 and 1 build the generated auth direction, with a sign-up or sign-in mode
 * and LOCAL navigation mode. Every other kind navigates by a plain action id through
 * findNavController.
 */
package io.syvino.scouting.ui.profile

import androidx.navigation.fragment.findNavController
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.AuthViewModel

class ProfileNavigationAction(
    val fragment: ProfileFragment,
    val kind: Int
) : () -> Unit {

    /**
     * Kind 0 signs up, 1 signs in, 2 opens the account screen, and any other value opens settings.
     */
    override operator fun invoke() {
        when (kind) {
            // Sign up
            0 -> {
                // Both modes go to the direction as strings built with toString() on the
                // view-model enums, not as the enum values themselves.
                val direction = ProfileFragmentDirections.actionProfileToNavigationAuth(
                    authMode = AuthViewModel.SignFragmentMode.SIGN_UP.toString(),
                    navMode = AuthViewModel.SignNavigationMode.LOCAL.toString()
                )
                // This uses a safe call, so the tap does nothing when the fragment's navController
                // is null. The id-based branches below use findNavController instead, which throws
                // if no controller can be found.
                fragment.navController?.navigate(direction)
            }
            // Sign in
            1 -> {
                val direction = ProfileFragmentDirections.actionProfileToNavigationAuth(
                    authMode = AuthViewModel.SignFragmentMode.SIGN_IN.toString(),
                    navMode = AuthViewModel.SignNavigationMode.LOCAL.toString()
                )
                fragment.navController?.navigate(direction)
            }
            // Account
            2 -> fragment.findNavController().navigate(R.id.action_profile_to_editProfile)
            // Settings
            else -> fragment.findNavController().navigate(R.id.action_profile_to_settings)
        }
    }
}
