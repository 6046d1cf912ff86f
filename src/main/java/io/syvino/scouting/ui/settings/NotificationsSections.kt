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
import io.syvino.scouting.ui.composables.DividerItemWithPadding
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.SettingsScreenTranslations
import io.syvino.scouting.ui.viewModels.states.profile.NotificationSwitchState

@Composable
internal fun NotificationsSections(
    translationsState: SettingsScreenTranslations,
    title: String?,
    state: NotificationSwitchState,
    onToggle: (Int, Boolean) -> Unit
){
    // Resolved once and shared, so all three switches use the same checked track color.
    val trackColor = colorResource(R.color.color_summon_99)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainer, shape = AppShapes.large)
    ){
        Text(
            translationsState.notificationTitle,
            modifier = Modifier.padding(
                start = Padding.Large,
                top = Padding.Medium,
            ),
            color = MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleSmall
        )
        // The index passed to onToggle identifies the switch: 0 ndvi, 1 recommendations, 2
        // newFeatures. Keep this order in step with whoever handles onToggle.
        SwitchItem(
            state.ndvi,
            { onToggle(0, it) },
            title = translationsState.vegetationIndexUpdateTitle,
            trackColor = trackColor
        )
        DividerItemWithPadding(0.dp)
        SwitchItem(
            state.recommendations,
            { onToggle(1, it) },
            translationsState.recommendationTitle,
            trackColor = trackColor
        )
        DividerItemWithPadding(0.dp)
        SwitchItem(
            state.newFeatures,
            { onToggle(2, it) },
            translationsState.newFeatureTitle,
            trackColor = trackColor
        )
    }
}
