/*
 * Hosts the settings screen as Compose content inside a fragment and draws whatever
 * ProfileViewModel's settings state currently holds. The view collects settingsScreenState with
 * lifecycle awareness and builds the full screen only when that state is Success. When the data
 * screen first enters composition, the three notification flags are copied from preferences into
 * the view model's switch state, which the notifications section then shows. Toggling a switch
 * passes the change to the view model and, when it is turned on, requests the notification
 * permission where the platform needs it. The back arrow navigates up.
 */
package io.syvino.scouting.ui.settings

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.ui.composables.ProcessSnackbar
import io.syvino.scouting.ui.theme.AppTheme
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.ProfileViewModel
import io.syvino.scouting.ui.viewModels.states.SettingsScreenState
import io.syvino.scouting.ui.viewModels.states.SettingsScreenTranslations
import io.syvino.scouting.ui.viewModels.states.profile.NotificationSwitchState

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Created lazily through the viewModels delegate, so it is scoped to this fragment. It
     * supplies the screen state, the switch state, the download flag and the preference manager.
     */
    internal val viewModel by viewModels<ProfileViewModel>()

    /**
     * Registered in a property initializer so the launcher exists before the fragment reaches the
     * created state, which registerForActivityResult requires. The result callback is empty, so
     * this fragment ignores whether the permission was granted or denied.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle, so it follows the
        // fragment's view and not the fragment object itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(false) {
                // collectAsStateWithLifecycle stops collecting while the view lifecycle is below
                // STARTED. Each new state it delivers recomposes the screen.
                SettingsScreen(
                    viewModel.settingsScreenState.collectAsStateWithLifecycle().value
                )
            }
        }
    }

    @Composable
    private fun SettingsScreen(screenState: SettingsScreenState) {
        // Only Success produces any UI. Loading and Error both leave the ComposeView empty.
        when (screenState) {
            is SettingsScreenState.Success -> {
                SettingsScreenWithData(
                    screenState.settingsScreenTranslations,
                    screenState.langList,
                    screenState.unitList,
                    screenState.colorWorkspace
                )
            }

            is SettingsScreenState.Loading -> {
                //Nothing to do in this case
            }

            is SettingsScreenState.Error -> {
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun SettingsScreenWithData(
        settingsTranslations: SettingsScreenTranslations,
        langList: List<String>,
        unitList: List<String>,
        colorWorkspace: String?
    ) {
        // The switch state is read as a plain value during composition, while the download flag
        // below is collected as Compose state.
        val switchState = viewModel.notificationSwitchState.value
        val downloading by viewModel.languageDownloading.collectAsState()
        // Because the key is Unit, the preferences are loaded once each time this composable
        // enters composition, not on every recomposition. Any key that is missing reads as false.
        LaunchedEffect(Unit) {
            viewModel.notificationSwitchState.value = NotificationSwitchState(
                viewModel.prefManager.preferences.getBoolean("ndvi", false),
                viewModel.prefManager.preferences.getBoolean("new_features", false),
                viewModel.prefManager.preferences.getBoolean("recommendations", false)
            )
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    {
                        Text(
                            text = settingsTranslations.titleBack,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 17.sp,
                            fontFamily = FontFamily.SansSerif,
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            content = {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = null,
                                )
                            },
                            onClick = this::onBackButtonPress,
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onBackground
                    )
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(
                        start = Padding.Large,
                        end = Padding.Large,
                        top = paddingValues.calculateTopPadding(),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This large bold title sits below the top bar. The top bar shows the separate
                // titleBack text.
                Text(
                    text = settingsTranslations.titleSettings,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif,
                    letterSpacing = 0.sp,
                )

                // The progress snackbar appears only while languageDownloading emits true, and it
                // disappears as soon as the flag turns false.
                if (downloading) {
                    Box(
                        modifier = Modifier.padding(
                            start = Padding.Giant,
                            end = Padding.Giant,
                            top = Padding.Large,
                        ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        ProcessSnackbar(settingsTranslations.loader)
                    }
                }
                // The bottom edge of this Column has no padding, because only the top value from
                // the Scaffold's paddingValues is applied above.
                Spacer(modifier = Modifier.height(Padding.Small))
                // Both listeners wrap this fragment and differ only in the integer passed to them,
                // 0 or 1.
                UnitSection(
                    SettingsChangeListener(this@SettingsFragment, 0),
                    SettingsChangeListener(this@SettingsFragment, 1),
                    langList,
                    unitList,
                    settingsTranslations,
                )
                Spacer(modifier = Modifier.height(Padding.Small))
                // The method reference lets the section report a switch by field name and new
                // value without knowing about the view model or the permission launcher.
                NotificationsSections(
                    settingsTranslations,
                    colorWorkspace,
                    switchState,
                    ::onNotificationSwitch,
                )
            }
        }
    }

    private fun onBackButtonPress() {
        // navigateUp returns to the previous destination in the navigation graph that hosts this
        // fragment.
        findNavController().navigateUp()
    }

    private fun onNotificationSwitch(
        fieldName: String,
        checked: Boolean
    ) {
        // Only these three names change a preference; every name schedules the debounced
        // settings upload.
        viewModel.updateNotificationSwitch(fieldName, checked)
        // The permission is requested only when a switch is turned on, so turning one off never
        // prompts. Every enable launches the request again.
        if (checked) {
            permissionLauncher.launch(getRequiredPermissions())
        }
    }

    private fun getRequiredPermissions(): Array<String> {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On earlier
        // versions the returned array is empty, so the launch asks for nothing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            arrayOf()
        }
    }
}
