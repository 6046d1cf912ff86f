/*
 * Decides the first screen: with preloaded data and a user who isn't unauthorized it jumps
 * straight to the map, otherwise it starts authorization and waits. Auth progress comes from
 * AuthViewModel's authWorkerState, collected only while the view is started. An error shows a
 * persistent snackbar and schedules a delayed retry, and success pops this fragment and opens the
 * map. retryCount and authJob are shared across those retries.
 */
package io.syvino.scouting.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.extentions.viewLifecycleScope
import io.syvino.scouting.ui.viewModels.AuthViewModel
import io.syvino.scouting.ui.viewModels.states.AuthWorkerState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    private val viewModelLazy = viewModels<AuthViewModel>()
    private val authViewModel: AuthViewModel
        get() = viewModelLazy.value

    private var authJob: Job? = null
    /**
     * Counts retries already scheduled, starting at INITIAL_ATTEMPT; nothing here resets it.
     */
    private var retryCount = INITIAL_ATTEMPT

    private var snackbar: Snackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                authViewModel.authWorkerState.collect {
                    when (it) {
                        is AuthWorkerState.AuthError -> {
                            val errorText = it.errorMessage
                            snackbar = baseActivity?.let { activity ->
                                Snackbar.make(activity.snackbarContainer(), errorText, Snackbar.LENGTH_INDEFINITE).apply {
                                    setAnchorView(activity.snackbarAnchor())
                                    show()
                                }
                            }
                            // retry authorization a limited number of times, 15 seconds apart
                            if (retryCount < 4) {
                                authJob?.cancel()
                                authJob = viewLifecycleScope.launch {
                                    delay(15000L)
                                    // Incremented only after the delay, so a retry cancelled
                                    // during its wait is not counted.
                                    retryCount++
                                    authViewModel.enqueueAuthorization()
                                }
                            }
                        }

                        AuthWorkerState.Authorized -> {
                            snackbar?.dismiss()
                            findNavController().apply {
                                // Popping first drops this screen, so going back from the map
                                // doesn't return to it.
                                popBackStack()
                                // destination opened after a successful authorization
                                navigate(R.id.mapView)
                            }
                        }

                        AuthWorkerState.AuthLoading, null -> { /* no op */
                        }
                    }
                }
            }
        }
        // now if every resource is preloaded already - we fast-forward user to main screen
        // otherwise starting synchronization
        if (authViewModel.prefManager.preferences.getBoolean("DATA_PRELOAD", false)) {
            if (PrefManager.toUserStatus(authViewModel.prefManager.user) != PrefManager.UserStatus.UNAUTHORIZED) {
                // fieldZoomUuid is the four-letter string "null", not a Kotlin null.
                navController!!.navigate(
                    SplashFragmentDirections.actionSplashFragmentToNavigationMap(
                        fieldZoomUuid = "null"
                    )
                )
            }
        } else {
            authViewModel.enqueueAuthorization()
        }

    }

    companion object {
        const val INITIAL_ATTEMPT = 0
    }
}
