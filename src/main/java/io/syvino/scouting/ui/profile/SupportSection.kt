/*
 * Draws the support card: a secondary-colored title, a chat row that calls onIntercomClick, and
 * two link rows that pass a URL string from the translations to onItemClick. Rows are separated by
 * DividerItem. The nullable subtitle is forwarded only to the chat row. The function holds no
 * state, and every label and link comes from ProfileScreenTranslations.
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

@Composable
fun SupportSection(
    subtitle: String?,
    onItemClick: (String) -> Unit,
    onIntercomClick: () -> Unit,
    translations: ProfileScreenTranslations
) {
    // The background takes AppShapes.large as its shape, so the fill is drawn rounded; unlike the
    // sign-up card there is no clip or border here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainer, shape = AppShapes.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title sets its own start and top padding because the Column adds no padding around
        // its children.
        Text(
            text = translations.supportHelpTitle,
            modifier = Modifier.padding(start = Padding.Large, top = Padding.Medium),
            color = MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleSmall
        )
        // This is the only row given the subtitle; the other two rows leave that parameter unset.
        ProfileItem(
            onClick = onIntercomClick,
            painter = painterResource(id = R.drawable.intercom_icon),
            title = translations.writeUsTitle,
            subtitle = subtitle
        )
        DividerItem(0.dp)
        // The callback receives the row's translated link.
        ProfileItem(
            onClick = { onItemClick(translations.link.userGuideLink) },
            painter = painterResource(id = R.drawable.ic_guide),
            title = translations.userGuideTitle
        )
        DividerItem(0.dp)
        // As with the guide row, the link is read from translations inside the lambda, so it is
        // taken from this recomposition's translations when the row is tapped.
        ProfileItem(
            onClick = { onItemClick(translations.link.telegramLink) },
            painter = painterResource(id = R.drawable.ic_telegram),
            title = translations.telegramTitle
        )
    }
}
