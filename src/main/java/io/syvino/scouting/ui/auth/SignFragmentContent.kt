/*
 * Renders the sign-in screen as a composable lambda. It reads the fragment's view model and
 * collects its translation and screen state flows with lifecycle awareness. It then draws
 * AuthScreen inside a themed, padded Box and navigates away once the auth worker reports
 * authorization.
 */
package io.syvino.scouting.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import io.syvino.scouting.ui.theme.AppTheme
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.AuthViewModel
import io.syvino.scouting.ui.viewModels.states.AuthWorkerState

internal class SignFragmentContent(
    private val fragment : SignFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppTheme(false) {
            val viewModel = fragment.viewModel
            // Collection stops while the lifecycle is below STARTED, so state changes only
            // recompose while the screen is visible.
            val translationsState = viewModel.translationsStateFlow.collectAsStateWithLifecycle()
            val screenState = viewModel.screenState.collectAsStateWithLifecycle()
            Box(modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(Padding.Large, vertical = Padding.Small)
                .statusBarsPadding(),
                contentAlignment = Alignment.BottomCenter) {
                // Leaves the sign screen once authorization has completed
                LaunchedEffect(screenState.value.authWorkerState) {
                    // The effect restarts each time authWorkerState changes, but only Authorized
                    // leads to navigation; any other state leaves the screen in place.
                    if (screenState.value.authWorkerState == AuthWorkerState.Authorized) {
                        when (screenState.value.navMode) {
                            AuthViewModel.SignNavigationMode.LOCAL -> {
                                // The safe call skips navigation when the fragment has no
                                // controller; LOCAL pushes the map destination with a fixed string
                                // argument.
                                fragment.navController?.navigate(
                                    SignFragmentDirections.actionAuthFragmentToNavigationMap("null")
                                )
                            }
                            AuthViewModel.SignNavigationMode.GLOBAL -> {
                                // GLOBAL pops back to the destination that opened this screen
                                // rather than pushing a new one.
                                fragment.navController?.navigateUp()
                            }
                        }
                    }
                }
                with(fragment) {
                    AuthScreen(translationsState.value, screenState.value)
                }
            }
        }
    }
}
