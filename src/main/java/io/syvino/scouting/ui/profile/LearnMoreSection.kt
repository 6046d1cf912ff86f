/*
 * Renders the learn-more card as a titled column with two rows, separated by one divider, and each
 * row sends a translated link string to onItemClick. The card holds no state: links, titles and
 * the heading all come from translations, and what happens with the link is left to the caller.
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
import androidx.compose.runtime.remember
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
 * Learn-more card. Each row reports its own translated link to onItemClick.
 */
@Composable
fun LearnMoreSection(
    onItemClick: (String) -> Unit,
    translations: ProfileScreenTranslations
) {
    // Uses the same surfaceContainer background and large shape as the account card.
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
        // The heading uses the same padding, color and type style as the account card's title, so
        // the two cards line up.
        Text(
            text = translations.learnMoreTitle,
            modifier = Modifier.padding(
                start = Padding.Large,
                top = Padding.Medium
            ),
            color = MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleSmall
        )

        // remember keeps the lambda stable between recompositions and rebuilds it only when
        // onItemClick or translations change.
        ProfileItem(
            onClick = remember(onItemClick, translations) {
                { onItemClick(translations.link.moreFeatureInWebLink) }
            },
            painter = painterResource(R.drawable.guide_46),
            title = translations.moreFeatureInWebTitle
        )

        // Drawn unconditionally, since both rows are always present.
        DividerItem(0.dp)

        // This is the last row, so no divider follows it. Its remembered lambda is keyed the same
        // way as the first row's and passes updatesHistoryLink.
        ProfileItem(
            onClick = remember(onItemClick, translations) {
                { onItemClick(translations.link.updatesHistoryLink) }
            },
            painter = painterResource(R.drawable.ic_updates),
            title = translations.updatesHistoryTitle
        )
    }
}
