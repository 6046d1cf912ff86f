/*
 * Shows the sign-in and sign-up form as a Compose view inside a Hilt fragment. onCreateView first
 * sets the view model's mode and navigation-mode flows from saved state or navigation arguments,
 * and only then sets the content. onViewCreated binds navController, and onSaveInstanceState
 * writes the current mode back so it survives recreation. AuthScreen keeps field text, checkbox
 * flags and error messages in local Compose state, and shows the terms checkboxes only in sign-up
 * mode. It hands submission to the submit button, a unique WorkManager authorization job, or
 * googleSign, which fetches a Google ID token through the view model and reports it through
 * callbacks.
 */
package io.syvino.scouting.ui.auth

import android.content.Intent
import android.net.Uri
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
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.ui.composables.AuthSubmitButton
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.viewModels.AuthViewModel
import io.syvino.scouting.ui.viewModels.AuthViewModel.SignFragmentMode
import io.syvino.scouting.ui.viewModels.AuthViewModel.SignNavigationMode
import io.syvino.scouting.ui.viewModels.states.AuthWorkerState
import io.syvino.scouting.ui.viewModels.states.auth.AuthScreenState
import io.syvino.scouting.ui.viewModels.states.auth.AuthTranslations
import io.syvino.scouting.ui.viewModels.states.auth.TextFieldSupportText
import io.syvino.scouting.workers.AuthorizationWorker
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignFragment : Hilt_SignFragment() {

    /**
     * This view model is scoped to the fragment and outlives view recreation and configuration
     * changes, so the mode flows set in onCreateView persist between views of the same fragment.
     */
    val viewModel by viewModels<AuthViewModel>()
    /**
     * These are the navigation arguments; authMode and navMode are strings that onCreateView turns
     * into enums with valueOf.
     */
    private val args by navArgs<SignFragmentArgs>()
    /**
     * It is assigned in onViewCreated and read only by the LOCAL back action, which cannot fire
     * before the view exists.
     */
    lateinit var navController: NavController
    /**
     * This is a plain field that is not saved, so it resets when the fragment instance is
     * recreated; savedInstanceState then supplies the mode instead.
     */
    private var isModeApplied = false

    /**
     * The mode, navigation mode and worker state come in through screenState. Field text, checkbox
     * flags and error messages live in remember, so they survive recomposition but not a
     * configuration change.
     */
    @Composable
    fun AuthScreen(translations: AuthTranslations, screenState: AuthScreenState) {
        // Both flags must be true for the sign-up terms check to pass, and they start false
        // whenever the screen enters composition.
        var isTermsAccepted by remember { mutableStateOf(false) }
        var isPrivacyAccepted by remember { mutableStateOf(false) }
        // Email and password are kept as MutableState holders as well as delegated vars, so the
        // validator and sign-in action receive the holders and work on the value current at click
        // time instead of one captured at composition.
        val emailState = remember { mutableStateOf("") }
        var email by emailState
        val passwordState = remember { mutableStateOf("") }
        var password by passwordState
        // A null error hides the message under its field, and non-null text is rendered by
        // TextFieldSupportText.
        var isTermsError by remember { mutableStateOf<String?>(null) }
        val passwordErrorState = remember { mutableStateOf<String?>(null) }
        var passwordError by passwordErrorState
        val emailErrorState = remember { mutableStateOf<String?>(null) }
        var emailError by emailErrorState

        // This is true while the IME inset has any bottom height, and it decides below whether the
        // submit button is drawn inside the scrolling column or after it.
        val isKeyboardVisible by rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
        val keyboardController = LocalSoftwareKeyboardController.current

        // The button is wrapped in a lambda so the same button can be emitted in one of two
        // places, depending on isKeyboardVisible.
        val submitAuthButton = @Composable {
            // The validators' results are cast to Boolean after invoke. The terms check returns
            // the conjunction and sets isTermsError on false: for example, terms checked and
            // privacy unchecked gives false and shows termsPolicyError.
            AuthSubmitButton(
                state = screenState.authWorkerState,
                mode = screenState.authMode,
                translations = translations,
                isValidEmail = { AuthFieldValidator(this@SignFragment, emailState, translations, emailErrorState, 0).invoke() as Boolean },
                isValidPassword = { AuthFieldValidator(this@SignFragment, passwordState, translations, passwordErrorState, 1).invoke() as Boolean },
                isValidTerms = {
                    (isTermsAccepted && isPrivacyAccepted).also { if (!it) isTermsError = translations.termsPolicyError }
                },
                onSignInClick = RegularSignInAction(this@SignFragment, emailState, passwordState),
                onSignUpClick = {
                    val mode = if (viewModel.prefManager.user is PrefManager.User.TempUser) {
                        // A temporary user is signed up with the FROM_TEMP mode and any other user
                        // with FROM_REGULAR. The unique name with KEEP means that a second tap
                        // while "AuthorizationWork" is still pending or running is ignored rather
                        // than queued.
                        AuthorizationWorker.AuthorizationMode.SIGN_UP_REGULAR_FROM_TEMP
                    } else AuthorizationWorker.AuthorizationMode.SIGN_UP_REGULAR_FROM_REGULAR
                    WorkManager.getInstance(requireContext()).enqueueUniqueWork(
                        "AuthorizationWork", ExistingWorkPolicy.KEEP,
                        AuthorizationWorker.buildRequest(mode, login = email, password = password)
                    )
                },
            )
        }

        // Основний вміст фрагмента
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(MaterialTheme.colorScheme.background)
                .padding(top = Padding.Small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The back action depends on the navigation mode: GLOBAL enqueues authorization
            // through the view model instead of leaving, and LOCAL pops the back stack through
            // navController.
            GreetingSection(title = translations.title, popUpClick = {
                when (screenState.navMode) {
                    SignNavigationMode.GLOBAL -> viewModel.enqueueAuthorization()
                    SignNavigationMode.LOCAL -> navController.navigateUp()
                }
            })

            Spacer(modifier = Modifier.height(Padding.XXLarge))

            // Поле для email
            var isFocusedEmail by remember { mutableStateOf(false) }
            // The Box draws the focus outline in the secondary colour while the field is focused
            // and in the container colour otherwise, so the border only stands out on focus; the
            // password field repeats this.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        width = 2.dp,
                        color = if (isFocusedEmail) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceContainer,
                        shape = RoundedCornerShape(12.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Each edit clears emailError, so a validation message disappears as soon as the
                // user types.
                TextField(
                    value = email,
                    onValueChange = {
                        email = it
                        emailError = null
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusState ->
                            isFocusedEmail = focusState.isFocused
                        },
                    label = { Text(text = translations.emailHint) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()
                    }),
                    shape = RoundedCornerShape(12.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceContainer,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainer,
                        cursorColor = MaterialTheme.colorScheme.secondary,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = MaterialTheme.colorScheme.secondary,
                        unfocusedLabelColor = MaterialTheme.colorScheme.secondary,
                    )
                )

            }

            emailError?.let { TextFieldSupportText(it, Padding.Small) }

            Spacer(modifier = Modifier.height(8.dp))

            // Поле для пароля
            var showPassword by remember { mutableStateOf(false) }
            // derivedStateOf recomputes only when showPassword changes, giving None to reveal the
            // text or a new PasswordVisualTransformation to mask it.
            val passwordVisualTransformation by remember {
                derivedStateOf {
                    if (showPassword) VisualTransformation.None else PasswordVisualTransformation()
                }
            }
            var isFocusedPassword by remember { mutableStateOf(false) }

            val authWorkerState = screenState.authWorkerState
            // Показує помилку авторизації під полем пароля
            LaunchedEffect(authWorkerState) {
                // The effect is keyed on the worker state, so it reruns only when a non-equal
                // state arrives. An AuthError message is copied into passwordError, and the next
                // keystroke clears it.
                if (authWorkerState is AuthWorkerState.AuthError) {
                    passwordError = authWorkerState.errorMessage
                }
            }

            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        width = 2.dp,
                        color = if (isFocusedPassword) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceContainer,
                        shape = RoundedCornerShape(12.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // As with the email field, editing clears passwordError, including a message that
                // came from the worker or from Google sign-in.
                TextField(
                    value = password,
                    onValueChange = {
                        password = it
                        passwordError = null
                    },
                    label = { Text(text = translations.passHint) },
                    trailingIcon = {
                        IconButton(onClick = { showPassword = !showPassword }) {
                            // The icon shows what a tap will do, so VisibilityOff appears while
                            // the password is visible.
                            Icon(
                                imageVector = if (showPassword) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                                contentDescription = null
                            )
                        }
                    },
                    visualTransformation = passwordVisualTransformation,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()
                    }),
                    shape = RoundedCornerShape(12.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceContainer,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainer,
                        cursorColor = MaterialTheme.colorScheme.secondary,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedLabelColor = MaterialTheme.colorScheme.secondary,
                        unfocusedLabelColor = MaterialTheme.colorScheme.secondary,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusState ->
                            isFocusedPassword = focusState.isFocused
                        }
                )
            }

            passwordError?.let { TextFieldSupportText(it, Padding.Small) }

            // Only sign-up shows the terms and privacy checkboxes, and both modes end with the
            // same large gap before the submit button.
            when (screenState.authMode) {
                SignFragmentMode.SIGN_UP -> {
                    Spacer(modifier = Modifier.height(Padding.XXLarge))
                    // The terms link text gets a leading newline so it starts on its own line; the
                    // privacy link gets none.
                    TermsCheckbox(
                        titleTemplate = translations.termTitle,
                        checked = isTermsAccepted,
                        link = "\n" + translations.termLink,
                        linkUrl = translations.termLinkUrl,
                        onCheckChanged = { isAccepted ->
                            isTermsAccepted = isAccepted
                            isTermsError = null
                        }
                    ) {
                        // This opens the URL in whichever app handles ACTION_VIEW for it.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(translations.termLinkUrl)))
                    }
                    Spacer(modifier = Modifier.height(Padding.Small))
                    TermsCheckbox(
                        titleTemplate = translations.policyTitle,
                        checked = isPrivacyAccepted,
                        link = translations.policyLink,
                        linkUrl = translations.policyLinkUrl,
                        onCheckChanged = { isAccepted ->
                            isPrivacyAccepted = isAccepted
                            isTermsError = null
                        }
                    ) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(translations.policyLinkUrl)))
                    }
                    // This is set by a failed terms check from submit or social sign-in, and
                    // cleared by toggling either checkbox or by switching mode.
                    isTermsError?.let {
                        Spacer(modifier = Modifier.height(Padding.Small))
                        TextFieldSupportText(it, Padding.Small)
                    }


                    Spacer(modifier = Modifier.height(Padding.XXLarge))

                }

                SignFragmentMode.SIGN_IN -> {
                    Spacer(modifier = Modifier.height(Padding.XXLarge))
                }
            }

            // Кнопка відправки форми, якщо клавіатура неактивна
            if (!isKeyboardVisible) {
                // With the keyboard hidden, the button sits in the column and scrolls with the
                // form.
                submitAuthButton()
            }

            // Соціальні іконки
            SocialLoginSection(socialLoginTitle = translations.continueTitle) {
                // In sign-up, both checkboxes must be ticked before Google sign-in starts; in
                // sign-in the check is skipped.
                if (screenState.authMode == SignFragmentMode.SIGN_UP && (!isTermsAccepted || !isPrivacyAccepted)) {
                    isTermsError = translations.termsPolicyError
                } else {
                    // Any earlier error is cleared before the request. A failure message then
                    // replaces it, and a null message leaves nothing shown.
                    passwordError = null
                    // SocialSignHandler is built with 1 for sign-in and 2 for sign-up, and it
                    // becomes the token handler for googleSign.
                    googleSign(SocialSignHandler(this@SignFragment, if (screenState.authMode == SignFragmentMode.SIGN_IN) 1 else 2)) {
                        passwordError = it
                    }
                }
            }
            Spacer(modifier = Modifier.height(Padding.XXLarge))
            // Кнопка для переключення між режимами
            Button(
                onClick = {
                    passwordError = null
                    emailError = null
                    isTermsError = null
                    viewModel.signFragmentModeFlow.value = when (screenState.authMode) {
                        // All three errors are cleared first so messages from one mode do not
                        // carry into the other. The mode itself is changed only through the view
                        // model flow, never in local state.
                        SignFragmentMode.SIGN_IN -> SignFragmentMode.SIGN_UP
                        SignFragmentMode.SIGN_UP -> SignFragmentMode.SIGN_IN
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                shape = AppShapes.medium,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.surfaceContainer)
            ) {
                Text(
                    text = when (screenState.authMode) {
                        // The label names the opposite mode, the one a tap switches to.
                        SignFragmentMode.SIGN_IN -> translations.signUpLabel
                        SignFragmentMode.SIGN_UP -> translations.signInLabel
                    },
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
        }

        // Кнопка відправки форми, якщо клавіатура активна
        if (isKeyboardVisible) {
            // With the keyboard shown, the button is emitted after the column, outside its scroll,
            // so it stays reachable while typing.
            submitAuthButton()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view tree lifecycle is destroyed,
            // which follows the fragment's view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // valueOf throws IllegalArgumentException when the argument string matches no constant
            // name. Both flows are set before setContent, so the first composition already sees
            // the mode and navigation mode. The navigation mode is set on every view creation; the
            // mode only once per fragment instance, from the saved state when present.
            if (!isModeApplied) {
                viewModel.signFragmentModeFlow.value =
                    SignFragmentMode.valueOf(savedInstanceState?.getString(KEY_AUTH_MODE) ?: args.authMode)
                isModeApplied = true
            }
            viewModel.signNavigationModeFlow.value = SignNavigationMode.valueOf(args.navMode)
            setContent {
                // SignFragmentContent(this) returns a composable, which is invoked at once here.
                SignFragmentContent(this@SignFragment)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The enum name is stored, and onCreateView restores it with valueOf, so the saved string
        // always names a constant.
        outState.putString(KEY_AUTH_MODE, viewModel.signFragmentModeFlow.value.name)
    }

    /**
     * Asks the credential manager for a Google ID token; the token goes to signInHandler, the
     * failure's message to failureHandler.
     */
    fun googleSign(signInHandler: (Any?) -> Unit, failureHandler: (String?) -> Unit) {
        // This runs in the view lifecycle scope, so a pending credential request is cancelled if
        // the view is destroyed and its callbacks do not run afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            // mapCatching turns an exception from GoogleIdTokenCredential.createFrom on
            // unparseable data into a failure, so both request and parsing errors reach
            // failureHandler.
            viewModel.requestGoogleCredentials(requireContext(), getString(R.string.default_web_client_id))
                .mapCatching { GoogleIdTokenCredential.createFrom(it.data).idToken }
                .onSuccess(signInHandler)
                .onFailure { failureHandler(it.message) }
        }
    }

    companion object {
        /**
         * This is the Bundle key for the mode, used only by onSaveInstanceState and onCreateView.
         */
        private const val KEY_AUTH_MODE = "sign_fragment_auth_mode"
    }

}
