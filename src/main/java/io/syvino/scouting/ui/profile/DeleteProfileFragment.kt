/*
 * Shows a screen where the signed-in user can ask to delete their account, and reports the outcome
 * of that request. The fragment builds a ComposeView whose content looks up the localized texts
 * and the stored user, then passes them to the screen composable together with two callbacks: one
 * starts the deletion in ProfileViewModel and the other pops the navigation back stack. The screen
 * collects the view model's deleteAccountState and turns each new value into local UI state. A
 * Failure shows an error snackbar, and a Success shows a confirmation dialog, but only for regular
 * users, who are the only ones given dialog texts.
 */
package io.syvino.scouting.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.ui.composables.AlertDialog
import io.syvino.scouting.ui.composables.DeleteProfileButton
import io.syvino.scouting.ui.composables.ErrorSnackbar
import io.syvino.scouting.ui.composables.ProcessSnackbar
import io.syvino.scouting.ui.theme.AppTheme
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.ProfileViewModel
import io.syvino.scouting.ui.viewModels.states.DeleteAccountState
import io.syvino.scouting.ui.viewModels.states.activitys.DialogDeleteAccountTranslations
import io.syvino.scouting.ui.viewModels.states.profile.DeleteUserTranslate

@AndroidEntryPoint
class DeleteProfileFragment : Hilt_DeleteProfileFragment() {
    /**
     * The view model is created lazily on first access and is scoped to this fragment, so every
     * composable in this class shares the same deleteAccountState and managers.
     */
    val viewModel: ProfileViewModel by viewModels()

    /**
     * Forwards all four arguments unchanged, so the public entry point and the composable that
     * does the work accept the same parameters.
     */
    @Composable
    fun DeleteProfileScreen(
        translate: DeleteUserTranslate,
        translations: DialogDeleteAccountTranslations?,
        onDeleteClicked: () -> Unit,
        onBackButtonClicked: () -> Unit
    ) {
        DeleteProfileScreenWithData(
            translate,
            translations,
            onDeleteClicked, onBackButtonClicked
        )
    }

    /**
     * Besides its parameters, this composable reads viewModel directly, so it only works inside
     * this fragment and cannot be previewed on its own.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DeleteProfileScreenWithData(
        translate: DeleteUserTranslate,
        translations: DialogDeleteAccountTranslations?,
        onDeleteClicked: () -> Unit,
        onBackButtonClicked: () -> Unit
    ) {
        val deleteAccountState = viewModel.deleteAccountState.collectAsStateWithLifecycle()
        // These flags use plain remember, not rememberSaveable, so they are lost when the
        // composition is recreated, for example after a configuration change.
        val deleteAccountIsSuccess = remember { mutableStateOf(false) }
        val userDouldNotChangeScreenySnackBar = remember { mutableStateOf(false) }
        val errorDeleteAccount = remember { mutableStateOf<String?>(null) }
        // The effect restarts only when the collected state differs from the previous key by
        // equals. Emitting a value equal to the last one does not show the error or the dialog a
        // second time.
        LaunchedEffect(key1 = deleteAccountState.value) {
            when (val state = deleteAccountState.value) {
                is DeleteAccountState.Failure -> {
                    // Copies the message into local state so the snackbar can dismiss it without
                    // changing the view model's state.
                    errorDeleteAccount.value = state.error
                }

                DeleteAccountState.Success -> {
                    deleteAccountIsSuccess.value = true
                }

                // No local state changes here, so an error or dialog that is already showing stays
                // up while a new request is loading.
                DeleteAccountState.Loading, null -> {

                }
            }
        }

        // For a non-regular user, translations is null, so a Success still sets the flag but no
        // dialog appears.
        if (deleteAccountIsSuccess.value && translations != null) {
            // Shown once Success arrives and dialog texts exist. Dismissing and confirming both only
            // hide the dialog and do not navigate.
            AlertDialog(onDismissRequest = {
                deleteAccountIsSuccess.value = false
            }, onConfirmation = {
                deleteAccountIsSuccess.value = false
            }, dialogTitle = translations.dialogTitle!!, dialogText = translations.dialogMessage, buttonAccept = translations.dialogCloseButton,
                null
            )
        }

        // Only the Scaffold's top inset is applied below. The sides use Padding.Large and no
        // bottom inset is added.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = translate.backTitle,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 17.sp,
                            fontFamily = FontFamily.SansSerif,
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = { onBackButtonClicked() }
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Localized description",
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onBackground,
                    ),
                )
            }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(
                        start = Padding.Large,
                        top = paddingValues.calculateTopPadding(),
                        end = Padding.Large
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = translate.deleteAccountTitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif,
                    letterSpacing = 0.sp,
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The error stays visible until the user taps Ok, which clears it, or until a
                // later Failure replaces the message.
                if (errorDeleteAccount.value != null) {
                    Box(
                        modifier = Modifier.padding(
                            horizontal = 54.dp, vertical = Padding.Medium,
                        ),
                    ) {
                        ErrorSnackbar(
                            buttonMessage = "Ok",
                            message = errorDeleteAccount.value!!,
                            onClick = { errorDeleteAccount.value = null },
                        )
                    }
                }

                // The process snackbar shows only while this flag is true. Within this composable,
                // the flag is read here and is never assigned.
                if (userDouldNotChangeScreenySnackBar.value) {
                    Box(
                        modifier = Modifier.padding(
                            start = Padding.Giant,
                            top = Padding.Large,
                            end = Padding.Giant
                        ),
                    ) {
                        ProcessSnackbar(translate.warningTitle)
                    }
                }

                // The clip and the border use the same 16.dp rounded shape, so the background and
                // the outline follow the same corners.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.surfaceContainer,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .background(Color(0x1C1C1E0D)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Spacer(modifier = Modifier.height(45.dp))

                    Icon(
                        painter = painterResource(id = R.drawable.alert),
                        contentDescription = "Upload",
                        modifier = Modifier
                            .width(35.dp)
                            .height(33.dp),
                        tint = MaterialTheme.colorScheme.secondary
                    )

                    // Text gives its explicit fontSize, fontWeight, lineHeight and color priority
                    // over the matching fields of this style. Only the remaining fields, such as
                    // the font family, come from titleMedium.
                    val style = MaterialTheme.typography.titleMedium

                    Text(
                        text = translate.textDeleteWarning,
                        modifier = Modifier.padding(
                            start = Padding.XLarge,
                            top = Padding.Medium,
                            end = Padding.XLarge,
                            bottom = Padding.Huge
                        ),
                        color = colorResource(id = android.R.color.black),
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.2.sp,
                        style = style,
                    )
                }

                Spacer(modifier = Modifier.height(Padding.Medium))

                // The button receives the raw state and the translations. Its click does nothing
                // besides calling onDeleteClicked, which the fragment connects to
                // viewModel.deleteUserAccount().
                DeleteProfileButton(deleteAccountState.value, translate) {
                    onDeleteClicked()
                }

                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }

    /**
     * Returns a ComposeView instead of an inflated layout, so the whole UI of this fragment is
     * built in Compose.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment itself. The composition is therefore torn down when the view is destroyed,
            // for example on the back stack, and recreated with a new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    // The five keys are passed by position, so their order must match the
                    // parameter order of DeleteUserTranslate. Each lookup runs again whenever this
                    // content lambda recomposes.
                    val translate = DeleteUserTranslate(
                        viewModel.localizationManager.translate("ui.back"),
                        viewModel.localizationManager.translate("account.delete_account"),
                        viewModel.localizationManager.translate("delete_account.button"),
                        viewModel.localizationManager.translate("delete_account.notification_mobile"),
                        viewModel.localizationManager.translate("warning.updating_data")
                    )
                    // The stored user is read once per composition and is not observed, so a later
                    // change to prefManager.user does not by itself update the dialog texts.
                    val user = viewModel.prefManager.user
                    // Only regular users get the confirmation dialog texts with their e-mail
                    val translations =
                        (user as? PrefManager.User.RegularUser)?.let { regularUser ->
                            DialogDeleteAccountTranslations(
                                dialogTitle = viewModel.localizationManager.translate("warning.check_email.header"),
                                dialogMessage = String.format(
                                    viewModel.localizationManager.translate("delete_account.confirm_deletion.notification"),
                                    regularUser.email
                                ),
                                dialogCloseButton = viewModel.localizationManager.translate("ok.button"),
                            )
                        }

                    // Both callbacks are lambdas created here. The delete callback starts the
                    // request in the view model, which reports its result back through
                    // deleteAccountState to the effect inside the screen.
                    DeleteProfileScreen(
                        translate, translations,
                        onDeleteClicked = {
                            viewModel.deleteUserAccount()
                        },
                        onBackButtonClicked = {
                            val navController = findNavController()
                            navController.popBackStack()
                        }
                    )
                }
            }
        }
    }
}
