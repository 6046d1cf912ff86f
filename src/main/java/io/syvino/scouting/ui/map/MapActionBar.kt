// Stand-in: the map's compose action-bar slot; its content is not in the tree, so it draws nothing.
package io.syvino.scouting.ui.map

import androidx.compose.runtime.Composable

@Composable
fun MapActionBar() {
}
