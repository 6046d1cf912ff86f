/*
 * Shows a bottom sheet for creating a season. onViewCreated fills its labels from the
 * localizationManager of MapsViewModel, then loads the defaults from initSeasonViewState into the
 * name field, the two date texts and the copy checkbox. Tapping a date row opens a
 * MaterialDatePicker. The chosen date updates both a formatted label and startDateTimestamp or
 * endDateTimestamp, and the add button's listener reads those fields. While the view is at least
 * STARTED, createSeasonState is collected: it swaps the add button with a progress indicator,
 * dismisses the sheet on Success and puts the state back to Idle after Success or Error.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.databinding.BottomSheetCreateSeasonBinding
import io.syvino.scouting.extentions.lastClickTimestamp
import io.syvino.scouting.extentions.viewLifecycleScope
import io.syvino.scouting.listeners.DebouncedOnClickListener
import io.syvino.scouting.ui.viewModels.MapsViewModel
import io.syvino.scouting.ui.viewModels.states.managment_season.MangeSeasonTranslations
import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonEditViewState
import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonViewState
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreateSeasonBottomSheet : Hilt_CreateSeasonBottomSheet() {

    companion object {
        const val TAG = "CreateSeasonBottomSheet"
    }

    /**
     * Assigned in onCreateView. Every later access uses !!, which throws if binding is still null.
     */
    var binding: BottomSheetCreateSeasonBinding? = null
    var seasonViewState: SeasonViewState? = null
    /**
     * Epoch milliseconds of the start date. It is first copied from initSeasonViewState, then
     * replaced by each confirmed picker selection. It stays null until one of these happens.
     */
    var startDateTimestamp: Long? = null
    /**
     * Same as startDateTimestamp, but for the end date, and written only when showDatePicker runs
     * with isStartDate false.
     */
    var endDateTimestamp: Long? = null
    private var translations: MangeSeasonTranslations? = null

    val viewModel by viewModels<MapsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetCreateSeasonBinding.inflate(inflater, container, false)
        binding!!.root.setBackgroundResource(R.drawable.modal_bottom_sheet_background)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val localizationManager = viewModel.localizationManager
        // The arguments are positional, so their order must match the constructor parameters of
        // MangeSeasonTranslations.
        translations = MangeSeasonTranslations(
            localizationManager.translate("season.cancel.button"),
            localizationManager.translate("season.name"),
            localizationManager.translate("season.new_season"),
            localizationManager.translate("season.add.button"),
            localizationManager.translate("season.start_date"),
            localizationManager.translate("season.end_date"),
            localizationManager.translate("season.season_name"),
            localizationManager.translate("season.copy_fields_from.switcher"),
            localizationManager.translate("season.delete_season.button"),
            localizationManager.translate("warning.updating_data")
        )

        binding!!.cancelButton.text = translations?.cancelButtonText
        binding!!.newSeasonTitle.text = translations?.titleNewSeasonTextView
        binding!!.titleText.text = translations?.titleText
        binding!!.addSeasonButton.text = translations?.addSeasonButton
        binding!!.startDateTitle.text = translations?.titleStartSeason
        binding!!.endDateTitle.text = translations?.titleEndDateSeason

        viewLifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // starts it again on each return, so no animation runs on a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.createSeasonState.collect { seasonCreateViewState ->
                        when (seasonCreateViewState) {
                            // Swap the add button and the progress indicator while the season is saved
                            is SeasonEditViewState.Idle -> {
                                val addButton = binding!!.addSeasonButton
                                val progressIndicator = binding!!.progressIndicator
                                // Idle fades the indicator out over 150 ms, then fades the button
                                // in with the default duration. The visibilities change only when
                                // that second fade ends.
                                progressIndicator.animate().alpha(0f).setDuration(150).withEndAction {
                                    addButton.animate().alpha(1f)
                                        .withEndAction {
                                            addButton.visibility = View.VISIBLE
                                            progressIndicator.visibility = View.GONE
                                        }
                                        .start()
                                }.start()
                            }

                            is SeasonEditViewState.Loading -> {
                                val addButton = binding!!.addSeasonButton
                                val progressIndicator = binding!!.progressIndicator
                                // Loading hides the button after a 150 ms fade. It then sets the
                                // indicator's alpha back to 1, because the Idle branch leaves it
                                // at 0.
                                addButton.animate()
                                    .alpha(0f)
                                    .setDuration(150)
                                    .withEndAction {
                                        addButton.visibility = View.GONE
                                        progressIndicator.alpha = 1f
                                        progressIndicator.visibility = View.VISIBLE
                                    }
                                    .start()
                            }

                            is SeasonEditViewState.Success -> {
                                dismiss()
                                // Putting the state back to Idle after the dismiss means
                                // createSeasonState no longer holds Success.
                                viewModel.createSeasonState.value = SeasonEditViewState.Idle
                            }

                            is SeasonEditViewState.Error -> {
                                // No error is shown here. Setting Idle only runs the Idle branch,
                                // which brings the add button back so the user can try again.
                                viewModel.createSeasonState.value = SeasonEditViewState.Idle
                            }
                        }
                    }
                }
            }
        }

        // This uses the fragment's lifecycleScope, not viewLifecycleScope. It runs after
        // translations is set above, which keeps the translations!! calls below from throwing.
        this.lifecycleScope.launch {
            val seasonViewState0 = viewModel.initSeasonViewState()
            // On null, nothing is filled in: seasonViewState and both timestamps stay null, and
            // the texts keep what the layout gives them.
            if (seasonViewState0 == null) {
                return@launch
            } else {
                seasonViewState = seasonViewState0
                val startDateStamp = seasonViewState0.startDateNewSeason
                val endDateStamp = seasonViewState0.endDateNewSeason
                startDateTimestamp = seasonViewState0.startDateTimeStamp
                endDateTimestamp = seasonViewState0.endDateTimeStamp

                // titleSeasonWithYear is used as a format pattern. For example, the pattern
                // "Season %s" with yearOfSelectedSeason 5 gives "Season 5".
                binding!!.seasonNameEditText.setText(
                    String.format(
                        translations!!.titleSeasonWithYear,
                        seasonViewState0.yearOfSelectedSeason
                    )
                )
                binding!!.startDateText.text = startDateStamp
                binding!!.endDateText.text = endDateStamp
                // nameSourceSeasons is forced with !!, so a null value throws here.
                binding!!.copySeasonCheckBox.text =
                    String.format(translations!!.copySeasonTitle, seasonViewState0.nameSourceSeasons!!)
            }

        }

        // The close icon, the two date rows, the add button and the cancel button all use
        // DebouncedOnClickListener with a 500 ms minimumInterval and the same lastClickTimestamp.
        binding!!.closeIcon.setOnClickListener(
            DebouncedOnClickListener(
                minimumInterval = 500,
                lastClickTimestampDelegate = lastClickTimestamp,
                onDebouncedClick = {
                    dismiss()
                }
            )
        )

        // The handler checks the name and both timestamps, set either by initSeasonViewState or by
        // the date picker, before it creates the season.
        binding!!.addSeasonButton.setOnClickListener(
            DebouncedOnClickListener(
                minimumInterval = 500,
                lastClickTimestampDelegate = lastClickTimestamp,
                onDebouncedClick = CreateSeasonClickListener(this, 1)
            )
        )

        binding!!.startDateRow.setOnClickListener(
            DebouncedOnClickListener(
                minimumInterval = 500,
                lastClickTimestampDelegate = lastClickTimestamp,
                onDebouncedClick = {
                    showDatePicker(
                        binding!!.startDateText.text.toString(),
                        true
                    )
                }
            )
        )

        binding!!.endDateRow.setOnClickListener(
            DebouncedOnClickListener(
                minimumInterval = 500,
                lastClickTimestampDelegate = lastClickTimestamp,
                onDebouncedClick = {
                    showDatePicker(
                        binding!!.endDateText.text.toString(),
                        false
                    )
                }
            )
        )

        binding!!.cancelButton.setOnClickListener(
            DebouncedOnClickListener(
                minimumInterval = 500,
                lastClickTimestampDelegate = lastClickTimestamp,
                onDebouncedClick = {
                    dismiss()
                }
            )
        )
    }

    /**
     * The only input is the label's current text. The picker opens at whatever parseDateToMillis
     * makes of it, so the label must stay in a form that parseDateToMillis can read.
     */
    fun showDatePicker(dateSeason: String, isStartDate: Boolean) {
        val builder = MaterialDatePicker.Builder
            .datePicker()
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setOpenAt(
                        viewModel.dateTimeManager.parseDateToMillis(dateSeason)
                    )
                    .build()
            )
            .build()

        // The picker is shown on parentFragmentManager with the tag DATE_PICKER. Only the positive
        // button changes any state, so cancelling leaves both the label and the timestamp as they
        // were.
        builder.show(parentFragmentManager, "DATE_PICKER")
        builder.addOnPositiveButtonClickListener { selectedDateInMs ->
            val newDate = selectedDateInMs?.let {
                // The label is shown as "MMM dd yyyy", while the raw milliseconds go to the
                // timestamp field.
                viewModel.dateTimeManager.formatDate(it, "MMM dd yyyy")
            }
            // isStartDate picks which label and timestamp pair is overwritten. The other pair is
            // left as it is.
            if (isStartDate) {
                binding!!.startDateText.text = newDate
                startDateTimestamp = selectedDateInMs
            } else {
                binding!!.endDateText.text = newDate
                endDateTimestamp = selectedDateInMs
            }
        }
    }

    /**
     * message is a string resource id. This makes errorView visible, and nothing in this class
     * hides it again.
     */
    fun showMessage(message: Int) {
        binding!!.errorView.visibility = View.VISIBLE
        binding!!.errorView.setText(message)
    }
}
