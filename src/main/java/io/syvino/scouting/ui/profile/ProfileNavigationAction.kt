package io.syvino.scouting.ui.profile

import androidx.navigation.fragment.findNavController
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.AuthViewModel

class ProfileNavigationAction(
    val fragment: ProfileFragment,
    val kind: Int
) : () -> Unit {

    /**
     * Kind 0 signs up, 1 signs in, 2 selects a workspace, and any other value creates one.
     */
    override operator fun invoke() {
        when (kind) {
            // Sign up
            0 -> {
                val direction = ProfileFragmentDirections.actionProfileToNavigationAuth(
                    authMode = AuthViewModel.SignFragmentMode.SIGN_UP.toString(),
                    navMode = AuthViewModel.SignNavigationMode.LOCAL.toString()
                )
                // Through the nullable navController, navigation is skipped when there is no
                // controller.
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
            // Select workspace
            2 -> fragment.findNavController().navigate(R.id.action_profile_to_workspace_gate)
            // Create workspace
            else -> fragment.findNavController().navigate(R.id.action_profile_to_workspace_creation)
        }
    }
}
