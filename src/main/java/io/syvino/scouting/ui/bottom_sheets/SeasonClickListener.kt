/*
 * Runs one of several actions on a season-management bottom sheet, chosen by the integer index
 * fixed when the listener is built, so one class can serve several views of that sheet. It works
 * only through the sheet's public state: its view model, binding, current season and the start and
 * end timestamps the sheet keeps. Index 0 deletes the season, 1 clears the name field, 2 validates
 * the form and saves the edit, 3 and 4 open the start or end date picker, and any other index just
 * dismisses the sheet.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.view.View
import io.syvino.scouting.R
import io.syvino.scouting.extentions.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeasonClickListener(val sheet:ManagementSeasonBottomSheet,val index:Int):View.OnClickListener{
    override fun onClick(p0: View?) {
        when(index){
            0->{
                // The delete runs on an IO coroutine, but dismiss() below is called at once
                // without waiting for it to finish.
                CoroutineScope(Dispatchers.IO).launch {
                    sheet.viewModel.onDeleteSeasonClicked(sheet.season.uuid)
                }
                sheet.dismiss()
            }
            1->{
                sheet.binding.seasonNameEditText.setText("")
            }
            2->{
                sheet.activity?.let { it1 -> hideKeyboard(it1,sheet.binding.seasonNameEditText) }
                val text = sheet.binding.seasonNameEditText.text.toString()

                // Checks run in order: a non-empty name first, then both timestamps present, then
                // start strictly before end, so equal timestamps show the invalid-time error.
                if (text.isEmpty()) {
                    sheet.binding.errorText.visibility = View.VISIBLE
                    sheet.binding.errorText.setText(R.string.season_name_is_required_hint)
                } else if (sheet.startTimestamp != null && sheet.endTimestamp != null) {
                    if (sheet.startTimestamp!! >= sheet.endTimestamp!!) {
                        sheet.binding.errorText.visibility = View.VISIBLE
                        sheet.binding.errorText.setText(R.string.add_fields_invalid_time_selected)
                    } else if(text.isNotEmpty() && sheet.startTimestamp!! < sheet.endTimestamp!!) {
                        sheet.binding.errorText.visibility = View.INVISIBLE
                        // The saved timestamps are parsed again from the displayed date text, not
                        // taken from the sheet's startTimestamp and endTimestamp fields.
                        val startTimestamp = sheet.viewModel.formatTimestamp(sheet.binding.startDateValue.text.toString())
                        val endTimestamp = sheet.viewModel.formatTimestamp(sheet.binding.endDateValue.text.toString())
                        sheet.viewModel.onEditSeasonClicked(sheet.season.uuid,text, startTimestamp, endTimestamp)
                    }
                } else {
                    sheet.binding.errorText.visibility = View.VISIBLE
                    sheet.binding.errorText.setText(R.string.add_fields_start_or_end_date_empty)
                }
            }
            3->{
                // The picker is seeded with the stored start date text joined to the season year;
                // the flag is true here and false for the end date.
                sheet.showDatePicker(sheet.season.run { "$startDateSeason $yearSeason" } ,true)
            }
            4->{
                sheet.showDatePicker(sheet.season.run { "$endDateSeason $yearSeason" } ,false)
            }
            else->{
                sheet.dismiss()
            }
        }
    }
}
