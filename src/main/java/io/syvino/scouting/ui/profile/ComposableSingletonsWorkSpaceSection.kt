/*
 * Holds one shared caret-down expand icon lambda for the workspace section.
 */
package io.syvino.scouting.ui.profile

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.syvino.scouting.R

internal object ComposableSingletonsWorkSpaceSection {
  /**
   * Created once and reused. Its tint is read from onBackground on each composition.
   */
  val expandIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_caret_down),
      contentDescription = "Expand",
      tint = MaterialTheme.colorScheme.onBackground
    )
  }
}
