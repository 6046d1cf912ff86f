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

import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.DividerItemWithPadding
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.ProfileScreenTranslations

/**
 * Card of legal links. A tap reports the item's translated title rather than an id, so the handler
 * must compare against the same translations values to tell which item was chosen.
 */
@Composable
fun LegalSection(
    onItemClick: (String) -> Unit,
    translations: ProfileScreenTranslations
) {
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
        // If privacyTitle and termTitle ever translate to identical text, the handler cannot tell
        // these two taps apart.
        ProfileItem(
            { onItemClick(translations.privacyTitle) },
            painter = painterResource(R.drawable.ic_lock_person),
            title = translations.privacyTitle
        )
        // Separator only between the two items; none follows the last one.
        DividerItemWithPadding(0f)
        ProfileItem(
            { onItemClick(translations.termTitle) },
            painter = painterResource(R.drawable.receipt_long),
            title = translations.termTitle
        )
    }
}
