/*
 * Supplies a composable lambda that draws Material 3's default bottom sheet drag handle.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

object NoteViewModalBottomSheetComposables {
    /**
     * BottomSheetDefaults.DragHandle is experimental Material 3 API, so this opt-in is required.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val composable: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }
}
