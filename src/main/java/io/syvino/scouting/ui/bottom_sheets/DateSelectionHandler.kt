/*
 * Applies a picker result in one of three ways fixed by the constructor. Kinds 0 and 1 store a
 * picked timestamp on a create-season or management-season sheet and show it, formatted, in the
 * start or end field. Kind 2 passes a loading flag to a callback. target and flag change meaning
 * with kind: a sheet and whether the start date is meant, or the callback and the loading value.
 */
package io.syvino.scouting.ui.bottom_sheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DateSelectionHandler : (Any?) -> Unit {

    val target: Any
    val flag: Boolean
    val kind: Int

    constructor(
        onLoading: (Boolean) -> Unit,
        isLoading: Boolean,
    ) {
        // The callback constructor always fixes kind 2; the sheet constructor takes kind from its
        // caller, and only 0 or 1 match a sheet target.
        kind = 2
        target = onLoading
        flag = isLoading
    }

    constructor(
        isStart: Boolean,
        sheet: BottomSheetDialogFragment,
        kind: Int,
    ) {
        this.kind = kind
        target = sheet
        flag = isStart
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val selection = p1 as Long?
                val sheet = target as CreateSeasonBottomSheet
                if (flag) {
                    sheet.startDateTimestamp = selection
                    val b = sheet.binding!!
                    // Both sheets format with the same pattern, so every picked date shows as
                    // abbreviated month, two-digit day and year.
                    val text = sheet.viewModel.dateTimeManager.formatDate(selection!!, "MMM dd yyyy")
                    b.startDateText.setText(text)
                } else {
                    sheet.endDateTimestamp = selection
                    val b = sheet.binding!!
                    val text = sheet.viewModel.dateTimeManager.formatDate(selection!!, "MMM dd yyyy")
                    b.endDateText.setText(text)
                }
            }
            1 -> {
                val selection = p1 as Long?
                val sheet = target as ManagementSeasonBottomSheet
                if (flag) {
                    sheet.startTimestamp = selection
                    val b = sheet.binding!!
                    val text = sheet.viewModel.dateTimeManager.formatDate(selection!!, "MMM dd yyyy")
                    b.startDateValue.setText(text)
                } else {
                    sheet.endTimestamp = selection
                    val b = sheet.binding!!
                    val text = sheet.viewModel.dateTimeManager.formatDate(selection!!, "MMM dd yyyy")
                    b.endDateValue.setText(text)
                }
            }
            else -> {
                // The argument is only cast, and its value is ignored; the callback always gets
                // the negation of the flag from construction, so flag true sends false.
                p1 as Boolean
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Boolean) -> Unit
                callback(!flag)
            }
        }
    }
}
