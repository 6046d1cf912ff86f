/*
 * Builds a full-width card with rounded corners on the surface-container color. It holds a
 * secondary-colored title and two ProfileItem rows, privacy and terms, split by a divider. Every
 * label and link is read from the ProfileScreenTranslations passed in. Each row's closure passes
 * its own link to onItemClick, and the caller decides what to do with it.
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
import io.syvino.scouting.ui.composables.DividerItem
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.ProfileScreenTranslations

/**
 * Card of legal links. A tap reports the item's translated link.
 */
@Composable
fun LegalSection(
    onItemClick: (String) -> Unit,
    translations: ProfileScreenTranslations
) {
    // Background comes after fillMaxWidth, so the rounded shape spans the full width. The Column
    // has no padding of its own, so each row's clickable area runs from edge to edge of the card.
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
        // Only the title is padded here, at start and top, with no bottom gap; the rows below
        // supply their own spacing.
        Text(
            text = translations.legalTitle,
            modifier = Modifier.padding(
                start = Padding.Large,
                top = Padding.Medium,
            ),
            color = MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleSmall
        )
        // The lambda is passed by position as onClick. It reads translations.link.privacyLink when
        // tapped, not when the card is composed.
        ProfileItem(
            { onItemClick(translations.link.privacyLink) },
            painter = painterResource(R.drawable.ic_lock_person),
            title = translations.privacyTitle
        )
        // This separates the two rows; the last row is not followed by a divider.
        DividerItem(0.dp)
        ProfileItem(
            { onItemClick(translations.link.termLink) },
            painter = painterResource(R.drawable.receipt_long),
            title = translations.termTitle
        )
    }
}
