/*
 * Handles clicks on a create-season sheet, choosing what to do from the action number given at
 * construction: clear the name, validate and submit the season, open the start or end date picker,
 * or dismiss. It reads the sheet's binding, timestamps and view state through !! asserts, so it
 * must only run while the sheet's binding is set.
 */
package io.syvino.scouting.ui.bottom_sheets

import io.syvino.scouting.R
import android.view.View
import io.syvino.scouting.extentions.hideKeyboard

class CreateSeasonClickListener(
    val sheet: CreateSeasonBottomSheet,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> { /* Clear name */ sheet.binding!!.seasonNameEditText.setText("") }
            1 -> {
                /* Create */
                sheet.activity?.let { hideKeyboard(it, sheet.binding!!.seasonNameEditText) }
                val binding = sheet.binding!!
                val seasonName = binding.seasonNameEditText.text.toString()
                val rawStartDate = binding.startDateText.text.toString()
                val rawEndDate = binding.endDateText.text.toString()
                val hasCopyNdvi = binding.copySeasonCheckBox.isChecked
                // The source season id is sent only when the copy box is checked; otherwise null
                // goes on even if a source season exists.
                val sourceSeasonId =
                    if (hasCopyNdvi) sheet.seasonViewState?.idSourceSeason?.toString() else null

                // Messages are shown by string resource id.
                if (seasonName.isEmpty()) {
                    // Each failed check shows one message and returns, so only the first problem
                    // is reported and the error view is left unchanged.
                    sheet.showMessage(R.string.season_name_is_required_hint)
                    return
                }
                val start = sheet.startDateTimestamp
                val end = sheet.endDateTimestamp
                if (start == null || end == null) {
                    sheet.showMessage(R.string.add_fields_start_or_end_date_empty)
                    return
                }
                // Equal timestamps are rejected too: a season must end strictly after it starts,
                // so start 100 and end 100 fails.
                if (start >= end) {
                    sheet.showMessage(R.string.add_fields_invalid_time_selected)
                    return
                }

                sheet.binding!!.errorView.visibility = View.GONE
                // The displayed text of the date fields, not the stored timestamps, is what gets
                // formatted and sent to the view model.
                val startDate = sheet.viewModel.formatTimestamp(rawStartDate)
                val endDate = sheet.viewModel.formatTimestamp(rawEndDate)
                sheet.viewModel.onCreateSeasonClicked(seasonName, startDate, endDate, sourceSeasonId)
            }
            2 -> {
                /* Start date field */
                val startDate = sheet.seasonViewState!!.startDateNewSeason
                // true selects the start date picker; the end date branch passes false.
                sheet.showDatePicker(startDate, true)
            }
            3 -> {
                /* End date field */
                val endDate = sheet.seasonViewState!!.endDateNewSeason
                sheet.showDatePicker(endDate, false)
            }
            else -> sheet.dismiss()
        }
    }

}
