/*
 * Declares two private composables, one scoped to ColumnScope, whose bodies only throw
 * NullPointerException when called.
 */
package io.syvino.scouting.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable private fun SettingsItemDropdownItemContent() {
    throw NullPointerException()
}

@Composable private fun ColumnScope.SettingsItemDropdownContent() {
    throw NullPointerException()
}
