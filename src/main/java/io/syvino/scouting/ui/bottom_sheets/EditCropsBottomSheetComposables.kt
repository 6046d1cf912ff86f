/*
 * Supplies a parameterless composable lambda whose only content is a DragBox.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.Composable
import io.syvino.scouting.ui.composables.DragBox

object EditCropsBottomSheetComposables {
    val composable: @Composable () -> Unit = { DragBox() }
}
