/*
 * Holds one shared back-arrow icon lambda for the edit-profile screen.
 */
package io.syvino.scouting.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object ComposableSingletonsEditProfileFragment {
  /**
   * Built once when the object loads and reused by every caller. Its tint follows the theme's
   * secondary color.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = "Back",
      tint = MaterialTheme.colorScheme.secondary
    )
  }
}
