/*
 * Callable action that dismisses the given field bottom sheet when invoked.
 */
package io.syvino.scouting.ui.bottom_sheets

internal class DismissSheetAction(private val sheet: FieldViewBottomSheet) {
    operator fun invoke() {
        sheet.dismiss()
    }
}
