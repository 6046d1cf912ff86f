/*
 * Draws the back arrow for settings screens in the theme's secondary color, and the auto-mirrored
 * vector points the other way in right-to-left layouts.
 */
package io.syvino.scouting.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun SettingsBackArrowIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back" ,
        tint = MaterialTheme.colorScheme.secondary
    )
}
