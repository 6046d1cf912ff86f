/*
 * A bottom sheet that edits one season: it shows the season's name and start and end dates, lets
 * the user pick new dates, and offers save, delete, cancel and close actions. onCreateView fills
 * the views with translated labels and the season's values, and seeds startTimestamp and
 * endTimestamp from the season; the date picker can then overwrite them. onViewCreated collects
 * the season count and the delete, edit and create states while the view is at least STARTED.
 * Those collectors swap the save button with a progress indicator and dismiss the sheet on
 * success.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.databinding.BottomSheetManagesSeasonBinding
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.extentions.viewLifecycleScope
import io.syvino.scouting.listeners.DebouncedOnClickListener
import io.syvino.scouting.network.ResponseState
import io.syvino.scouting.ui.adapters.data.Season
import io.syvino.scouting.ui.viewModels.MapsViewModel
import io.syvino.scouting.ui.viewModels.states.managment_season.MangeSeasonTranslations
import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonEditViewState
import kotlinx.coroutines.launch

/**
 * Hilt injects into this fragment, and viewModels() scopes the MapsViewModel to this sheet itself,
 * not to its host.
 */
@AndroidEntryPoint
class
ManagementSeasonBottomSheet() : Hilt_ManagementSeasonBottomSheet() {
    // The season is kept in the arguments, which the system hands back when it builds the sheet
    // again (on rotation), with the no-argument constructor.
    constructor(season: Season) : this() { arguments = bundleOf("SEASON" to season) }
    // The season is read from the arguments on every access; requireArguments throws if the sheet
    // was built without arguments.
    val season: Season get() = requireArguments().getSerializable("SEASON") as Season
    // Chosen dates in epoch milliseconds, as MaterialDatePicker returns them; null until
    // onCreateView copies them from the season.
    var startTimestamp: Long? = null
    var endTimestamp: Long? = null
    private var _binding: BottomSheetManagesSeasonBinding? = null
    // Throws if used before onCreateView sets _binding.
    val binding get() = _binding!!
    private var translations: MangeSeasonTranslations? = null

    companion object {
        const val TAG = "ManagementSeasonBottomSheet"
    }


    val viewModel: MapsViewModel by viewModels()
    // Shows a date picker opened on inputDate. A true isStartDate writes the picked date to the start
    // fields, and false writes it to the end fields.
    fun showDatePicker(inputDate: String, isStartDate: Boolean) {
        // The picker opens on the month of the parsed input date; no selection is preset.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setOpenAt(
                        viewModel.dateTimeManager.parseDateToMillis(inputDate)
                    ).build()
            ).build()

        // The listener is added after show, which still works because it only fires on a later
        // positive-button click.
        datePicker.show(parentFragmentManager, "DATE_PICKER")
        datePicker.addOnPositiveButtonClickListener { selectedDate ->

            val formattedDate = viewModel.dateTimeManager.formatDate(selectedDate, "MMM dd yyyy")

            if (isStartDate)
                startTimestamp = selectedDate
            else
                endTimestamp = selectedDate

            if (isStartDate)
                binding.startDateValue.text = formattedDate
            else
                binding.endDateValue.text = formattedDate
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root view itself.
        _binding = BottomSheetManagesSeasonBinding.inflate(inflater, container, false)
        binding.root.setBackgroundResource(R.drawable.bottom_sheet_background)
        binding.seasonNameEditText.setText(season.title)
        // Each label is looked up by key through the localization manager once per view creation.
        translations = MangeSeasonTranslations(
            cancelButtonText = viewModel.localizationManager.translate("season.cancel.button"),
            titleNewSeasonTextView = viewModel.localizationManager.translate("season.name"),
            titleText = viewModel.localizationManager.translate("season.edit_season"),
            addSeasonButton = viewModel.localizationManager.translate("season.save.button"),
            titleStartSeason = viewModel.localizationManager.translate("season.start_date"),
            titleEndDateSeason = viewModel.localizationManager.translate("season.end_date"),
            titleSeasonWithYear = viewModel.localizationManager.translate("season.season_name"),
            copySeasonTitle = viewModel.localizationManager.translate("season.copy_fields_from.switcher"),
            deleteButtonTitle = viewModel.localizationManager.translate("season.delete_season.button"),
            updateDate = viewModel.localizationManager.translate("warning.updating_data")
        )
        // Every listener in this sheet gets the same 500 ms window and lastClickTimestamp.
        binding.closeIcon.setOnClickListener(
            DebouncedOnClickListener(500L, lastClickTimestamp) { dismiss() }
        )

        binding.cancelButton.text = translations?.cancelButtonText
        binding.newSeasonTitle.text = translations?.titleNewSeasonTextView
        binding.titleText.text = translations?.titleText
        binding.deleteSeasonButton.text = translations?.deleteButtonTitle
        binding.addSeasonButton.text = translations?.addSeasonButton
        binding.startDateTitle.text = translations?.titleStartSeason
        binding.endDateTitle.text = translations?.titleEndDateSeason
        // The displayed date joins the season's stored date text and year with a space before
        // formatting; the date rows pass the same joined string to the picker.
        binding.endDateValue.text = viewModel.formatSeasonDate(season.endDateSeason + " " + season.yearSeason)
        binding.startDateValue.text = viewModel.formatSeasonDate(season.startDateSeason + " " + season.yearSeason)

        // Seeding from the season means a date the user never changes keeps the season's own
        // timestamp.
        startTimestamp = season.startDateTimestamp
        endTimestamp = season.endDateTimeStamp


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle cancels these collectors when the view drops below STARTED and
        // restarts them when it returns. Each flow needs its own launch because collect suspends
        // until cancelled.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    // A null count counts as 0. The button shows only when the count is above 1,
                    // so with one season, or a null count, delete stays hidden.
                    viewModel.seasonDataManager.getNumberSeasonFlow().collect { count ->
                        binding.deleteSeasonButton.visibility =
                            if ((count ?: 0) > 1) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    // Loading swaps in the indicator and Idle brings the button back.
                    viewModel.deleteSeasonState.collect { state ->
                        when (state) {
                            is SeasonEditViewState.Idle -> {
                                fadeToButton()
                            }

                            is SeasonEditViewState.Loading -> {
                                fadeToIndicator()
                            }

                            is SeasonEditViewState.Success -> {
                                dismiss()
                                // Setting Idle after handling means a restarted collector reads
                                // Idle rather than the finished result again.
                                viewModel.deleteSeasonState.value = SeasonEditViewState.Idle // Reset state
                            }

                            is SeasonEditViewState.Error -> {
                                fadeToButton()
                                viewModel.deleteSeasonState.value = SeasonEditViewState.Idle // Reset state
                            }
                        }
                    }
                }
                launch {
                    // On Success the button fades back before the sheet closes; Error only
                    // restores the button and leaves the sheet open.
                    viewModel.editSeasonState.collect { state ->
                        when (state) {
                            is SeasonEditViewState.Idle -> {
                                fadeToButton()
                            }

                            is SeasonEditViewState.Loading -> {
                                fadeToIndicator()
                            }

                            SeasonEditViewState.Success -> {
                                fadeToButton()
                                dismiss() // Dismiss the modal sheet

                            }

                            is SeasonEditViewState.Error -> {
                                fadeToButton()
                            }
                        }
                    }
                }
                launch {
                    // Only a Success from creation closes the sheet; every other state is ignored
                    // here.
                    viewModel.createSeasonSource.collect { state ->
                        when (state) {
                            is ResponseState.Success -> {
                                dismiss() // Dismiss the modal sheet
                            }
                            else -> {

                            }

                        }
                    }
                }
            }

        }

        // The handler checks the name and the dates before it saves the season.
        binding.addSeasonButton.setOnClickListener(
            DebouncedOnClickListener(500L, lastClickTimestamp, SeasonClickListener(this, 2))
        )

        binding.deleteSeasonButton.setOnClickListener(
            DebouncedOnClickListener(500L, lastClickTimestamp) {

                // The call runs in the view's lifecycle scope, so it is cancelled if the view is
                // destroyed first. Progress and the result are shown by the deleteSeasonState
                // collector above.
                viewLifecycleScope.launch {
                    viewModel.onDeleteSeasonClicked(season.uuid)

                }



            }
        )

        binding.endDateRow.setOnClickListener(
            DebouncedOnClickListener(500L, lastClickTimestamp) {
                // The picker always opens at the season's stored end date, even after the user has
                // picked another end date in this sheet.
                showDatePicker(season.endDateSeason + " " + season.yearSeason, false)
            }
        )

        binding.startDateRow.setOnClickListener(
            DebouncedOnClickListener(500L, lastClickTimestamp) {
                showDatePicker(season.startDateSeason + " " + season.yearSeason, true)
            }
        )

        binding.cancelButton.setOnClickListener(
            DebouncedOnClickListener(500L, lastClickTimestamp) {

                dismiss()

            }
        )

    }

    // Runs on Loading: the button fades out over 150 ms, then is removed from layout, and the
    // indicator fades in over another 150 ms. That makes about 300 ms in all.
    private fun fadeToIndicator() {
        binding.addSeasonButton.animate()
            .alpha(0f)
            .setDuration(150)
            .withEndAction {
                binding.addSeasonButton.visibility = View.GONE
                binding.progressIndicator.apply {
                    // Alpha is set to 0 before the indicator becomes visible, so it does not flash
                    // at full opacity before its fade starts.
                    alpha = 0f
                    visibility = View.VISIBLE
                }
                binding.progressIndicator.animate()
                    .alpha(1f)
                    .setDuration(150)
                    .start()
            }
            .start()
    }

    // The reverse of fadeToIndicator, run on Idle, Error and edit Success. It first fades the
    // indicator out, even if the indicator is already hidden, and then fades the button back in.
    private fun fadeToButton() {
        binding.progressIndicator.animate()
            .alpha(0f)
            .setDuration(150)
            .withEndAction {
                binding.progressIndicator.visibility = View.GONE
                binding.addSeasonButton.apply {
                    // The button starts from alpha 0, which also undoes the alpha of 0 that
                    // fadeToIndicator leaves on it.
                    alpha = 0f
                    visibility = View.VISIBLE
                }
                binding.addSeasonButton.animate()
                    .alpha(1f)
                    .setDuration(150)
                    .start()
            }
            .start()
    }

}
