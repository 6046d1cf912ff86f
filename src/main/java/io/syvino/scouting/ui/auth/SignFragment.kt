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
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.viewModels.AuthViewModel
import io.syvino.scouting.ui.viewModels.AuthViewModel.SignFragmentMode
import io.syvino.scouting.ui.viewModels.AuthViewModel.SignNavigationMode
import io.syvino.scouting.ui.viewModels.states.AuthWorkerState
import io.syvino.scouting.ui.viewModels.states.auth.AuthScreenState
import io.syvino.scouting.ui.viewModels.states.auth.AuthTranslations
import io.syvino.scouting.ui.viewModels.states.auth.TextFieldSupportText

@AndroidEntryPoint
class SignFragment : Hilt_SignFragment() {

    /**
     * Scoped to this fragment. The same instance survives configuration changes, so the flows set
     * in onCreateView persist across them.
     */
    val viewModel by viewModels<AuthViewModel>()
    private val args by navArgs<SignFragmentArgs>()
    lateinit var navController: NavController

    @Composable
    fun AuthScreen(translations: AuthTranslations, screenState: AuthScreenState) {
        // Held with remember rather than rememberSaveable. The inputs, checkboxes and errors reset
        // whenever this composition is recreated.
        var isTermsAccepted by remember { mutableStateOf(false) }
        var isPrivacyAccepted by remember { mutableStateOf(false) }
        var email by remember { mutableStateOf("") }
        var password by remember { mutableStateOf("") }
        var isTermsError by remember { mutableStateOf<String?>(null) }
        var passwordError by remember { mutableStateOf<String?>(null) }
        var emailError by remember { mutableStateOf<String?>(null) }

        // A bottom IME inset above zero is taken as the keyboard being shown. The value is re-read
        // on each recomposition as the insets change.
        val isKeyboardVisible by rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
        val keyboardController = LocalSoftwareKeyboardController.current

        // One shared definition keeps both placements passing identical arguments. The lambda
        // reads the current field and error states each time it is composed.
        val submitAuthButton = @Composable {
            AuthFormSubmitButtonContent(
                state = screenState,
                translations = translations,
                fragment = this@SignFragment,
                email = email,
                emailError = emailError,
                password = password,
                passwordError = passwordError,
                termsAccepted = isTermsAccepted,
                privacyAccepted = isPrivacyAccepted,
                termsError = isTermsError,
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
            GreetingHeader(title = translations.title, logo = {
                ItemClickAction(screenState, viewModel)
            })

            Spacer(modifier = Modifier.height(Padding.XXLarge))

            // Поле для email
            var isFocusedEmail by remember { mutableStateOf(false) }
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
                    label = { Text(text = translations.emailTitle) },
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

            // Shown only while an email error is set. A null error composes nothing.
            emailError?.TextFieldSupportText(Padding.Small)

            Spacer(modifier = Modifier.height(8.dp))

            // Поле для пароля
            var showPassword by remember { mutableStateOf(false) }
            // Rebuilt only when showPassword flips, not on every recomposition.
            val passwordVisualTransformation by remember {
                derivedStateOf {
                    if (showPassword) VisualTransformation.None else PasswordVisualTransformation()
                }
            }
            var isFocusedPassword by remember { mutableStateOf(false) }

            val authWorkerState = screenState.authWorkerState
            // Показує помилку авторизації під полем пароля
            LaunchedEffect(authWorkerState) {
                if (authWorkerState is AuthWorkerState.Error) {
                    passwordError = authWorkerState.message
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
                TextField(
                    value = password,
                    onValueChange = {
                        password = it
                        passwordError = null
                    },
                    label = { Text(text = translations.passwordTitle) },
                    trailingIcon = {
                        IconButton(onClick = { showPassword = !showPassword }) {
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

            // Shown only while a password error is set, from validation or from an authorization
            // error.
            passwordError?.TextFieldSupportText(Padding.Small)

            // Sign-up adds the terms and privacy cards between the password field and the submit
            // button. Sign-in only keeps the spacing.
            when (screenState.authMode) {
                SignFragmentMode.SIGN_UP -> {
                    Spacer(modifier = Modifier.height(Padding.XXLarge))
                    ConfirmsCard(
                        type = translations.termTitle,
                        isChecked = isTermsAccepted,
                        title = "\n" + translations.termLink,
                        link = translations.termLinkUrl,
                        onCheckedChange = { isAccepted ->
                            isTermsAccepted = isAccepted
                            isTermsError = null
                        }
                    ) { url ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                    Spacer(modifier = Modifier.height(Padding.Small))
                    ConfirmsCard(
                        type = translations.policyTitle,
                        isChecked = isPrivacyAccepted,
                        title = translations.policyLink,
                        link = translations.policyLinkUrl,
                        onCheckedChange = { isAccepted ->
                            isPrivacyAccepted = isAccepted
                            isTermsError = null
                        }
                    ) { url ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                    isTermsError?.let {
                        Spacer(modifier = Modifier.height(Padding.Small))
                        io.syvino.scouting.ui.viewModels.states.auth.TextFieldSupportText(Padding.Small)
                    }


                    Spacer(modifier = Modifier.height(Padding.XXLarge))

                }

                SignFragmentMode.SIGN_IN -> {
                    Spacer(modifier = Modifier.height(Padding.XXLarge))
                }
            }

            // Кнопка відправки форми, якщо клавіатура неактивна
            if (!isKeyboardVisible) {
                submitAuthButton()
            }

            // Соціальні іконки
            SocialLoginSection(title = translations.continueTitle) {
                // In sign-up both checkboxes must be ticked before Google sign-in starts.
                // Otherwise only the shared terms error is set. Sign-in mode skips the check
                // entirely.
                if (screenState.authMode == SignFragmentMode.SIGN_UP && (!isTermsAccepted || !isPrivacyAccepted)) {
                    isTermsError = translations.termsError
                } else {
                    // Clears any earlier password error before a new attempt, so a stale message
                    // is not shown next to the new result.
                    passwordError = null
                    viewModel.signInWithGoogle()
                }
            }
            Spacer(modifier = Modifier.height(Padding.XXLarge))
            // Кнопка для переключення між режимами
            Button(
                onClick = {
                    passwordError = null
                    emailError = null
                    isTermsError = null
                    viewModel.authFormAction(screenState.authMode)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                shape = AppShapes.medium,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.surfaceContainer)
            ) {
                GreetingLabel(translations = translations, screenState)
            }
        }

        // Кнопка відправки форми, якщо клавіатура активна
        if (isKeyboardVisible) {
            submitAuthButton()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition lives as long as the fragment's view lifecycle, not the window
            // attachment, so it is disposed when the view is destroyed even if the fragment stays.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // valueOf throws IllegalArgumentException when the argument string matches no constant
            // name. Both flows are set before setContent, so the first composition already sees
            // the mode and navigation mode from the arguments. This runs again on every view
            // creation.
            viewModel.signFragmentModeFlow.value = SignFragmentMode.valueOf(args.authMode)
            viewModel.signNavigationModeFlow.value = SignNavigationMode.valueOf(args.navMode)
            setContent {
                AuthScreenContent(this@SignFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navController is lateinit and only assigned here. Reading it before onViewCreated throws
        // UninitializedPropertyAccessException.
        navController = findNavController()

    }

    companion object

}
