package io.syvino.scouting.ui.note

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Keeps the app bar's action slot as one shared lambda.
 */
object NotesAppBarComposables {
    // The top app bar has no actions.
    val emptyActions: @Composable RowScope.() -> Unit = {}
}
