/*
 * Renders the account card of the profile screen as a titled, surface-colored column whose rows
 * pass clicks back to the caller through the two callbacks. Which rows appear depends only on
 * userStatus, and all visible text comes from translations, so the card keeps no state of its own.
 */
package io.syvino.scouting.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.ui.composables.DividerItem
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.ProfileScreenTranslations

/**
 * Stateless: the caller owns navigation and supplies the current user status on each
 * recomposition.
 */
@Composable
fun AccountSection(
    onAccountClick: () -> Unit,
    onSettingsClick: () -> Unit,
    userStatus: PrefManager.UserStatus,
    translations: ProfileScreenTranslations
) {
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
        Text(
            text = translations.accountTitle,
            modifier = Modifier.padding(
                start = Padding.Large,
                top = Padding.Medium,
            ),
            color = MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleSmall
        )

        // Only USER_REGULAR gets the My Account row and its divider. Every other UserStatus value
        // skips both, leaving the settings row alone under the title.
        if (userStatus == PrefManager.UserStatus.USER_REGULAR) {
            ProfileItem(
                onClick = onAccountClick,
                painter = painterResource(R.drawable.ic_account_settings),
                title = translations.myAccountTitle
            )

            // The divider sits inside the if, so it separates two rows and never appears above a
            // lone settings row.
            DividerItem(0.dp)
        }

        // Shown for every user status.
        ProfileItem(
            onClick = onSettingsClick,
            painter = painterResource(R.drawable.ic_settings),
            title = translations.settingsTitle,
            null
        )
    }
}
