/*
 * Builds a one-row card in the same full-width, rounded surface-container style as LegalSection,
 * holding a single share entry. A tap on the row passes translations.link.shareAppLink to
 * onItemClick.
 */
package io.syvino.scouting.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.viewModels.states.ProfileScreenTranslations

@Composable
fun ShareSection(
    onItemClick: (String) -> Unit,
    translations: ProfileScreenTranslations
) {
    // This card has no title and no divider, unlike the legal card, but it keeps the same
    // background and shape so the profile cards look alike.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.surfaceContainer,
                shape = AppShapes.large
            ),
    ) {
        // A tap reports the app's share link, which the handler sends as text.
        ProfileItem(
            {onItemClick(translations.link.shareAppLink)},
            painter = painterResource(R.drawable.ic_share),
            title = translations.shareAppTitle
        )
    }
}
