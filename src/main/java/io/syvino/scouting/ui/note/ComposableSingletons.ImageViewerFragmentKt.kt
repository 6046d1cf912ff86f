/*
 * Holds one back-arrow icon composable for the image viewer, tinted with the theme background
 * colour. The auto-mirrored arrow flips in right-to-left layouts.
 */
package io.syvino.scouting.ui.note

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object ImageViewerFragmentComposables {
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = MaterialTheme.colorScheme.background,
        )
    }
}
