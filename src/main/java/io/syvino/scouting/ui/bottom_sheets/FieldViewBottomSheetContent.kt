package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.Composable
import io.syvino.scouting.ui.theme.SyviNoAppTheme
import kotlinx.coroutines.flow.StateFlow

/**
 * fieldId may be null and is forwarded unchanged to the screen.
 */
internal class FieldViewBottomSheetContent(
    private val fieldsFlow: StateFlow<FieldViewState<FieldWithScoutingOptions>>,
    private val selectionFlow: StateFlow<FieldSelectionUiState?>,
    private val sheet: FieldViewBottomSheet,
    private val statusFlow: StateFlow<EditFieldUiState>,
    private val fieldId: String?
) {
    @Composable
    operator fun invoke() {
        // The screen is always wrapped in SyviNoAppTheme with a fixed false argument; the flows
        // are passed through uncollected.
        SyviNoAppTheme(false) {
            FieldViewBottomSheetScreen(
                fieldsFlow = fieldsFlow,
                selectionFlow = selectionFlow,
                sheet = sheet,
                statusFlow = statusFlow,
                fieldId = fieldId
            )
        }
    }
}
