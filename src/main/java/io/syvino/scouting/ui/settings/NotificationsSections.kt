/*
 * Builds the notification settings card: a translated header, then three SwitchItem rows split by
 * dividers, all on a surfaceContainer background with the large app shape. Each row shows one flag
 * from NotificationSwitchState and passes flips to onToggle under a fixed name. The caller holds
 * the state, so a switch changes only after it supplies an updated NotificationSwitchState.
 */
package io.syvino.scouting.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.DividerItem
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.SettingsScreenTranslations
import io.syvino.scouting.ui.viewModels.states.profile.NotificationSwitchState

@Composable
internal fun NotificationsSections(
    translationsState: SettingsScreenTranslations,
    title: String?,
    state: NotificationSwitchState,
    onToggle: (String, Boolean) -> Unit
){
    // Resolved once here so all three rows share the same checked-track color.
    val trackColor = colorResource(R.color.color_summon_99)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainer, shape = AppShapes.large)
    ){
        // The header is padded only at start and top, because the first SwitchItem's own vertical
        // padding spaces it from the row below.
        Text(
            translationsState.notificationTitle,
            modifier = Modifier.padding(
                start = Padding.Large,
                top = Padding.Medium,
            ),
            color = MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleSmall
        )
        // The name passed to onToggle identifies the switch and is its preference key.
        SwitchItem(
            state.ndvi,
            { onToggle("ndvi", it) },
            title = translationsState.vegetationIndexUpdateTitle,
            trackColor = trackColor
        )
        DividerItem(0.dp)
        SwitchItem(
            state.recommendations,
            { onToggle("recommendations", it) },
            translationsState.recommendationTitle,
            trackColor = trackColor
        )
        DividerItem(0.dp)
        SwitchItem(
            state.newFeatures,
            { onToggle("new_features", it) },
            translationsState.newFeatureTitle,
            trackColor = trackColor
        )
    }
}
