/*
 * Builds the account-editing screen as Jetpack Compose UI hosted in a fragment. onCreateView
 * creates a ComposeView, reads the stored user and localized strings through ProfileViewModel, and
 * packs them into an EditProfileScreenTranslations object. That object flows through
 * editProfileScreen into editProfileScreenWithData, which draws a back bar, a title, a card with
 * an optional email row and a delete-account entry, and a sign-out button. Taps either use the
 * fragment's NavController, copy the email to the clipboard, or call the view model. All screen
 * data is read once, when the content lambda composes.
 */
package io.syvino.scouting.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.ui.composables.DividerItem
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.AppTheme
import io.syvino.scouting.ui.theme.IconSizes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.ProfileViewModel
import io.syvino.scouting.ui.viewModels.states.profile.EditProfileScreenTranslations

/**
 * Marks the fragment for Hilt injection, which the superclass wires up, so the view model and its
 * managers can be supplied to it.
 */
@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment() {

    /**
     * Created lazily through the viewModels() delegate on its first access, which happens inside
     * setContent. It is scoped to this fragment and survives configuration changes.
     */
    private val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Called from onCreateView and hands the translations on to editProfileScreenWithData, which
     * does all the drawing.
     */
    @Composable
    fun editProfileScreen(
        translations: EditProfileScreenTranslations,
        copyEmailClick: (String) -> Unit,
    ) {
        editProfileScreenWithData(
            translations = translations,
        )
    }

    /**
     * The opt-in is required because TopAppBar is marked experimental in Material3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun editProfileScreenWithData(
        translations: EditProfileScreenTranslations,
    ) {

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = translations.backTitle,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 17.sp,
                            fontFamily = FontFamily.SansSerif
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = { findNavController().navigateUp() }) {
                            Icon(
                                Icons.Default.ArrowBackIosNew,
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.onBackground
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onBackground,
                    )
                )
            }
        ) { paddingValues ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colorScheme.background)
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        start = Padding.Large,
                        end = Padding.Large
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {


                Text(
                    text = translations.myAccountTitle, modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif,
                    letterSpacing = 0.sp
                )

                Spacer(modifier = Modifier.height(20.dp))



                // Groups the account rows into one card with the surfaceContainer colour and the
                // large shape.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colorScheme.surfaceContainer,
                            shape = AppShapes.large
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The email row and its divider appear only when emailUser is non-null, which
                    // means the stored user cast to RegularUser in onCreateView. For example, any
                    // other user type casts to null, and the card then holds only the delete
                    // entry.
                    translations.emailUser?.let {
                        // A CompositionLocal can only be read in composable scope, so the
                        // clipboard is fetched here rather than inside the click handler.
                        val clipboard = LocalClipboardManager.current
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Tapping anywhere in the row puts the displayed address, held
                                    // in it, on the clipboard as plain text.
                                    clipboard.setText(AnnotatedString(it))
                                }
                                .padding(
                                    vertical = Padding.Medium,
                                    horizontal = Padding.Medium
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ellipse_122),
                                contentDescription = translations.emailTitle,
                                modifier = Modifier.size(IconSizes.IconSize),
                                tint = MaterialTheme.colorScheme.onBackground
                            )

                            Spacer(modifier = Modifier.width(Padding.Small))

                            // The weight of 1f lets the text column take whatever width is left
                            // after the icon and spacer.
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = translations.emailTitle,
                                    color = MaterialTheme.colorScheme.onBackground,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                // Shows the address itself under its label, in the hintText colour
                                // and a smaller style.
                                Text(
                                    text = it,
                                    color = colorResource(id = R.color.hintText),
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                        // Sits inside the let block, so the separator exists only when the email
                        // row above it does.
                        DividerItem(0.dp)
                    }


                    // Navigates by the nav-graph action id. The action must be defined from this
                    // destination, or navigate fails at tap time.
                    ProfileItem(
                        onClick = {
                            findNavController().navigate(R.id.action_editProfile_to_deleteAccount)
                        },
                        painter = painterResource(id = R.drawable.baseline_delete_forever_24),
                        title = translations.deleteAccountTitle,
                    )

                }

                // Separates the card from the sign-out button with the same Large spacing used at
                // the sides.
                Spacer(modifier = Modifier.height(Padding.Large))

                // Signs the user out here; the activity reacts to the signed-out user.
                Button(
                    onClick = {
                        profileViewModel.signOutUser()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainer
                    )
                ) {
                    // Centres the label vertically within the 48 dp button row.
                    Text(
                        text = translations.signOutTitle,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleSmall
                    )
                }

            }
        }
    }

    /**
     * Returns a ComposeView in place of an inflated layout. The whole screen is built inside
     * setContent, so the view model and its managers are first touched when the content composes.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed. This keeps
            // the composition from outliving the view while the fragment waits on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // Passing false forces the light colour scheme whatever the system setting is.
                AppTheme(darkTheme = false) {

                    // A safe cast: a user of any other type, or no user, yields null. That null
                    // hides the email row further down.
                    val user = profileViewModel.prefManager.user as? PrefManager.User.RegularUser

                    // Makes the localization manager the receiver, so each translate call resolves
                    // a key against it. The keys are looked up again whenever this lambda
                    // recomposes.
                    val translations = with(profileViewModel.localizationManager) {
                        EditProfileScreenTranslations(
                            backTitle = this.translate("ui.back"),
                            myAccountTitle = this.translate("profile.account"),
                            changeEmailTitle = this.translate("account.change_email"),
                            changePasswordTitle = this.translate("account.change_password"),
                            deleteAccountTitle = this.translate("account.delete_account"),
                            signOutTitle = this.translate("account.sign_out"),
                            emailTitle = this.translate("forgotpassword.email.field"),
                            emailUser = user?.email,
                        )
                    }


                    // The second argument is an empty lambda. Copying the email is handled by the
                    // row's own clickable.
                    editProfileScreen(translations, { _ ->
                    })
                }
            }
        }
    }

}
