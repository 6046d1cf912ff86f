/*
 * Shows the user's profile screen as Compose content inside a fragment, driven by
 * ProfileViewModel's flows. onCreateView collects the profile state and the workspace list, builds
 * the translated strings, and renders ProfileScreen. ProfileScreen picks a loading, error or data
 * layout from the state. The data layout offers workspace switching through a bottom sheet whose
 * outcome comes back on the worker-result flow, plus account, learn-more, support, legal and share
 * sections and a version line. The support chat logs the user into Intercom. On API 33+ that login
 * waits for a notification-permission request, whose result goes through the launcher and reads
 * the last Success state kept in a field.
 */
package io.syvino.scouting.ui.profile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.syvino.scouting.ui.MainActivity
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.ui.composables.ErrorBox
import io.syvino.scouting.ui.composables.ErrorSnackbar
import io.syvino.scouting.ui.composables.ProcessSnackbar
import io.syvino.scouting.ui.lazyLists.items.WorkspaceItem
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.AppTheme
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.ProfileViewModel
import io.syvino.scouting.ui.viewModels.states.ProfileScreenLinkTranslations
import io.syvino.scouting.ui.viewModels.states.ProfileScreenTranslations
import io.syvino.scouting.ui.viewModels.states.ProfileSignUpSpaceTranslations
import io.syvino.scouting.ui.viewModels.states.SwitchWorkspaceWorkerResult
import io.syvino.scouting.ui.viewModels.states.WorkspaceListViewState
import io.syvino.scouting.ui.viewModels.states.profile.ProfileScreenState

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {
    /**
     * Fragment-scoped view model that supplies the screen state, workspace list, worker result,
     * resync action and localization manager used below.
     */
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Assigned in onViewCreated, which runs after onCreateView, so it must not be read during the
     * first composition setup; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Passed as is to SupportSection on every composition; nothing here assigns it, and its
     * internal visibility lets other code in the module set it.
     */
    internal var supportUrl: String? = null
    /**
     * Null until the first Success state is composed. After that it holds the latest Success, even
     * while the screen later shows Loading or Error, because only Success values overwrite it.
     */
    internal var successState: ProfileScreenState.Success? = null

    /**
     * Initialized as a property, so it is registered when the fragment is constructed, before it
     * is started, as the Activity Result API requires; results go to a ProfileFragmentCallbacks
     * bound to this fragment.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ProfileFragmentCallbacks(this))

    /**
     * Logs the current user into Intercom with workspace attributes, then opens the Intercom home.
     * It is called from the support section, or after the notification permission result, with
     * the Success state last rendered.
     */
    internal fun loginToIntercom(successState: ProfileScreenState.Success) {
        // The same currentLanguage value is sent under three attribute names, and the attributes
        // are rebuilt on each call, so they reflect whichever state was passed in.
        val userAttributes: UserAttributes =
            UserAttributes.Builder().withCustomAttribute(
                "language_override",
                successState.workspaceState.currentLanguage
            )
                .withCustomAttribute(
                    "mobile_locale",
                    successState.workspaceState.currentLanguage
                ).withCustomAttribute(
                    "app_language",
                    successState.workspaceState.currentLanguage
                )
                .withCustomAttribute("temp", false)
                .withCustomAttribute("workspace_uuid", successState.workspaceState.uuidWorkspace)
                .withCustomAttribute("workspace_role", successState.workspaceState.workspaceRole)
                .withCustomAttribute("created_at", successState.workspaceState.userCreateDate)
                .withCustomAttribute("is_yield", successState.workspaceState.isYieldAccess)
                .withCustomAttribute("is_dealer", successState.workspaceState.isDealer)
                .withCustomAttribute("billing_type", successState.workspaceState.limits)
                .withCustomAttribute("dealer_email", "")
                .withCustomAttribute("dealer_name", "").build()

        // The numeric or other userId is sent as its string form, and the attributes built above
        // are attached to the registration.
        val registration: Registration? = Registration.create()
            .withUserId(
                successState.workspaceState.userId.toString()
            )
            .withUserAttributes(userAttributes)
        // The email is added only when it is non-null and non-empty; otherwise the registration
        // identifies the user by id alone.
        successState.workspaceState.userEmail?.let {
            if (it.isNotEmpty()) {
                registration?.withEmail(successState.workspaceState.userEmail)
            }
        }

       // Presenting Home happens inside the success callback, so the messenger opens only after
       // the identified login has completed.
       Intercom.client().loginIdentifiedUser(registration!!, object : IntercomStatusCallback {
            override fun onFailure(intercomError: IntercomError) {

            }

            override fun onSuccess() {
                Intercom.client().present(IntercomSpace.Home)
            }
        })

    }

    /**
     * Dispatches on the state's type; the when covers Loading, Error and Success, and only Success
     * carries the data used by the full layout.
     */
    @Composable
    fun ProfileScreen(
        profileScreenState: ProfileScreenState,
        translations: ProfileScreenTranslations,
        workspaces: WorkspaceListViewState,
    ) {
        when (profileScreenState) {
            is ProfileScreenState.Loading -> ProfileScreenLoading()
            is ProfileScreenState.Error -> ProfileScreenError(errorCode = profileScreenState.errorCode)
            is ProfileScreenState.Success -> ProfileScreenWithData(
                profileScreenState,
                translations,
                workspaces
            )
        }
    }


    @Composable
    fun ProfileScreenError(errorCode: Int) {
        // The error code is handed to the shared ErrorBox unchanged.
        ErrorBox(errorCode)
    }

    @Composable
    fun ProfileScreenLoading() {
        // Fills the available space so the spinner sits in the centre of the screen.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * Holds its loading flag, sheet flag and error message in remember, so they survive
     * recomposition but start fresh if the composable leaves composition or the view is recreated.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ProfileScreenWithData(
        successState: ProfileScreenState.Success,
        translations: ProfileScreenTranslations,
        workspaces: WorkspaceListViewState,
    ) {
        // A null value means no workspace switch has produced a result yet.
        val workerResult = viewModel.workerResult.collectAsStateWithLifecycle()

        val sheetState = rememberModalBottomSheetState()

        val loading = remember { mutableStateOf(false) }
        val isSheetOpen = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }

        // Reruns only when the worker result changes by equality. Failure closes the sheet, clears
        // loading and stores the message; Success closes the sheet and clears loading; Loading
        // sets the flag but leaves the sheet open. For example, tapping a workspace gives Loading,
        // showing the sync banner, then Failure("timeout") closes the sheet and shows "timeout" in
        // the error snackbar.
        LaunchedEffect(workerResult.value) {
            when (workerResult.value) {
                is SwitchWorkspaceWorkerResult.Failure -> {
                    isSheetOpen.setBooleanState(false)
                    loading.value = false
                    // The cast is needed because workerResult.value is a State read, which Kotlin
                    // cannot smart-cast from the when branch.
                    error.value = (workerResult.value as SwitchWorkspaceWorkerResult.Failure).error
                }

                is SwitchWorkspaceWorkerResult.Success -> {
                    isSheetOpen.setBooleanState(false)
                    loading.value = false
                }

                is SwitchWorkspaceWorkerResult.Loading -> {
                    loading.value = true
                }

                null -> {}
            }
        }
        // Setting the flag to true puts the ModalBottomSheet into composition below; this effect
        // then animates it open if it is not already visible.
        LaunchedEffect(isSheetOpen.value) {
            if (isSheetOpen.value && !sheetState.isVisible) {
                sheetState.show()
            }
        }
        // Keeps the flag in step when the user swipes the sheet away. Without the reset, the flag
        // would stay true, so a later tap setting it to true again would not change the effect key
        // and the sheet would not reopen.
        LaunchedEffect(sheetState.currentValue) {
            if (sheetState.currentValue == SheetValue.Hidden && isSheetOpen.value) {
                isSheetOpen.value = false
            }
        }


        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .statusBarsPadding()
                .padding(horizontal = Padding.Large)
                .verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While a switch is running, the sync warning banner is shown at the top of the
            // column.
            if (loading.value) {
                Box(modifier = Modifier.padding(
                    start = Padding.Giant,
                    top = Padding.Large,
                    end = Padding.Giant
                ), contentAlignment = Alignment.TopStart) {
                    ProcessSnackbar(translations.warningSyncData)
                }
            }
            // Shown while a message is stored; pressing the button clears it, which removes the
            // snackbar on the next recomposition.
            if(error.value != null) {
                Box(modifier = Modifier.padding(

                    start = 54.dp,
                    end = 54.dp,
                    top = Padding.Medium,
                    bottom = Padding.Medium
                ), contentAlignment = Alignment.TopStart) {
                    ErrorSnackbar(
                        "Ok",
                        error.value!!,
                        { error.value = null }
                    )
                }
            }
            Spacer(Modifier.height(Padding.Small))

            // Only USER_REGULAR users get the workspace section and sheet; any other status gets
            // the sign-up section instead.
            if (successState.userStatus == PrefManager.UserStatus.USER_REGULAR) {
                WorkSpaceSection(
                    translations,
                    { isSheetOpen.setBooleanState(true) },
                    successState.workspaceState
                )
                Spacer(Modifier.height(48.dp))

                // The sheet exists in composition only while the flag is true, so closing it from
                // any path removes it entirely.
                if (isSheetOpen.value) {
                    ModalBottomSheet(
                        modifier = Modifier
                            .fillMaxHeight(),
                        sheetState = sheetState,
                        onDismissRequest = { isSheetOpen.setBooleanState(false) },
                        containerColor = colorResource(R.color.listItemBackgroundUncompleted)
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(start = Padding.Large, bottom = Padding.Large)
                                .fillMaxWidth(),
                            fontSize = 20.sp,
                            color = MaterialTheme.colorScheme.onBackground,
                            text = translations.workspacesTitle
                        )
                        LazyColumn(
                            modifier = Modifier.background(
                                colorResource(
                                    R.color.listItemBackgroundUncompleted
                                ), shape = AppShapes.medium
                            )
                        ) {
                            // Tapping an item starts a resync for that item's workspace uuid. The
                            // result arrives on workerResult and is handled by the effect above,
                            // which closes the sheet on success or failure.
                            itemsIndexed(workspaces.seasonList) { _, workspace ->
                                WorkspaceItem(
                                    { viewModel.resyncWorkspaceData(it.uuidWorkspace) },
                                    workspace)
                            }
                        }
                    }
                }
            } else {
                // Both callbacks go to the sign-in screen: in sign-up mode for a new user, in
                // sign-in mode for an existing account.
                SignupSection(
                    translations.sigupText,
                    ProfileNavigationAction(this@ProfileFragment, 0),
                    ProfileNavigationAction(this@ProfileFragment, 1)
                )
                Spacer(Modifier.height(Padding.Medium))
            }

            // Rendered for every user status; the status and translations decide what it shows.
            AccountSection(
                ProfileNavigationAction(this@ProfileFragment, 2),
                ProfileNavigationAction(this@ProfileFragment, 3),
                successState.userStatus, translations
            )

            Spacer(Modifier.height(Padding.Small))

            // The cast requires the host activity to be MainActivity; under any other host it
            // throws ClassCastException when a link is tapped.
            LearnMoreSection(
                { url ->
                    (requireActivity() as MainActivity).showUrlInBrowser(url)
                },
                translations
            )

            Spacer(Modifier.height(Padding.Small))

            // The third callback starts the chat, and the composed successState is captured here,
            // not the fragment field.
            SupportSection(
                supportUrl, { url ->
                    (requireActivity() as MainActivity).showUrlInBrowser(url)
                },
                {
                    // On API 33 and above the notification permission is asked first, and its
                    // result starts the login.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The result of this request is delivered to the callbacks registered with
                        // permissionsLauncher, not returned here.
                        permissionsLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                    } else {
                        loginToIntercom(successState)
                    }
                },
                translations
            )

            Spacer(Modifier.height(Padding.Small))

            LegalSection({ url ->
                (requireActivity() as MainActivity).showUrlInBrowser(url)
            }, translations)

            Spacer(Modifier.height(Padding.Small))

            // Wraps a plain-text ACTION_SEND in a chooser with no title, so the user picks the
            // target app each time instead of a default being used.
            ShareSection({ url ->
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, url)
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)

            }, translations)
            // Prefixes the manufacturer unless the model already begins with it, ignoring case:
            // manufacturer "Acme" with model "X1" gives "Acme X1", while model "ACME X1" stays
            // unchanged.
            val deviceModel = Build.MODEL
            val manufacturer: String = Build.MANUFACTURER
            var phoneModel = deviceModel

            if (!deviceModel.startsWith(manufacturer, ignoreCase = true)) {
                phoneModel = "$manufacturer $deviceModel"
            }
            val versionText = translations.version
            var appVersion: String? = null
            // Builds "name (code)", taking longVersionCode on API 28+ and the older int
            // versionCode before it; versionName 2.3.1 with code 231 gives "2.3.1 (231)".
            try {
                val pInfo: PackageInfo =
                    requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
                val version = pInfo.versionName
                val verCode =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        pInfo.longVersionCode.toString()
                    } else pInfo.versionCode.toString()
                appVersion = "$version ($verCode)"
            } catch (e: PackageManager.NameNotFoundException) {

            }
            // The translated text is the format pattern and gets one argument. With the values
            // above on Android 14, that argument is " 2.3.1 (231)\nAcme X1, Android 14 ", padded
            // with spaces on both sides.
            Text(
                text = String.format(
                    versionText,
                    " " + appVersion + "\n" + phoneModel + ", Android " + Build.VERSION.RELEASE + " "
                ),
                modifier = Modifier.padding(top = Padding.XXLarge),
                style = MaterialTheme.typography.titleSmall,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
                color = MaterialTheme.colorScheme.secondary
            )
        }

    }


    /**
     * Runs on each view creation, so the unread-count listener is added again every time the
     * fragment's view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each registration passes a new ProfileFragmentCallbacks instance bound to this fragment.
        Intercom.client().addUnreadConversationCountListener(ProfileFragmentCallbacks(this))

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, rather
            // than when the view is detached, so it follows the fragment's view and not the
            // window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme(false) {
                    val profileScreenState =
                        viewModel.profileScreenState.collectAsStateWithLifecycle()
                    // Stores the Success state as a side effect of composition, so loginToIntercom
                    // callers outside Compose can reach it; Loading and Error leave the previous
                    // value in place.
                    if (profileScreenState.value is ProfileScreenState.Success) {
                        successState = profileScreenState.value as ProfileScreenState.Success
                    }
                    // The translations object is rebuilt from localization keys on every
                    // recomposition of this content; accountTitle and myAccountTitle are read from
                    // the same key.
                    ProfileScreen(

                        profileScreenState.value,
                        ProfileScreenTranslations(
                            accountTitle = viewModel.localizationManager.translate("profile.account.title"),
                            myAccountTitle = viewModel.localizationManager.translate("profile.account.title"),
                            settingsTitle = viewModel.localizationManager.translate("profile.settings"),
                            learnMoreTitle = viewModel.localizationManager.translate("profile.learn_more.title"),
                            moreFeatureInWebTitle = viewModel.localizationManager.translate("profile.web_features.link"),
                            updatesHistoryTitle = viewModel.localizationManager.translate("profile.updates_history.link"),
                            supportHelpTitle = viewModel.localizationManager.translate("profile.support_and_help.title"),
                            writeUsTitle = viewModel.localizationManager.translate("profile.support_chat.link"),
                            userGuideTitle = viewModel.localizationManager.translate("profile.user_guide.link"),
                            telegramTitle = viewModel.localizationManager.translate("profile.telegram_community.link"),
                            legalTitle = viewModel.localizationManager.translate("profile.legal.title"),
                            privacyTitle = viewModel.localizationManager.translate("profile.privacy_policy.link"),
                            termTitle = viewModel.localizationManager.translate("profile.terms_of_use.link"),
                            version = viewModel.localizationManager.translate("profile.version"),
                            workspacesTitle = viewModel.localizationManager.translate("switch_workspace.title"),
                            shareAppTitle = viewModel.localizationManager.translate("profile.share_app"),
                            accountTitlePlaceholder = viewModel.localizationManager.translate("profile.role"),
                            link = ProfileScreenLinkTranslations(
                                moreFeatureInWebLink = viewModel.localizationManager.translate("main-menu.web-features.url"),
                                updatesHistoryLink = viewModel.localizationManager.translate("profile.history_link"),
                                userGuideLink = viewModel.localizationManager.translate("main-menu.guide.url"),
                                telegramLink = viewModel.localizationManager.translate("main-menu.support.url"),
                                privacyLink = viewModel.localizationManager.translate("auth.termsofuse.url"),
                                termLink = viewModel.localizationManager.translate("auth.terms.url"),
                                shareAppLink = viewModel.localizationManager.translate("main-menu.share.url")
                            ), sigupText = ProfileSignUpSpaceTranslations(
                                createAccountText = viewModel.localizationManager.translate("onboarding.create_account_info"),
                                newUserText = viewModel.localizationManager.translate("onboarding.new_user.button"),
                                haveAccountText = viewModel.localizationManager.translate("onboarding.have_account.button")
                            ),
                            warningSyncData = viewModel.localizationManager.translate("warning.updating_data")
                        ),
                        viewModel.workspaceListState.collectAsStateWithLifecycle().value
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists by this point, so findNavController can resolve the controller for later
        // navigation actions.
        navController = findNavController()
    }
}

/**
 * Lets a Boolean state be set from a plain call, as the sheet callbacks above do; it assigns value
 * directly, so recomposition follows as with any state write.
 */
fun MutableState<Boolean>.setBooleanState(state: Boolean) {
    this.value = state
}
