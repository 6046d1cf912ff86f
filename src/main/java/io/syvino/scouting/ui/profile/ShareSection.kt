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
    // Same card styling as LegalSection: surfaceContainer background with AppShapes.large corners.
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
        // A tap reports the translated shareAppTitle, so the handler identifies this item by that
        // string. Another item with the same label text would be indistinguishable.
        ProfileItem(
            {onItemClick(translations.shareAppTitle)},
            painter = painterResource(R.drawable.ic_share),
            title = translations.shareAppTitle
        )
    }
}
