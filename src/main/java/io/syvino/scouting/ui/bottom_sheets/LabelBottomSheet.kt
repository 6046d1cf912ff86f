/*
 * Shows every LabelEnum entry in a list with translated titles, and tapping one stores that label
 * as the selected filter and closes the sheet. onCreateView translates the titles and the heading
 * through the view model's localization manager, then builds the adapter with a click callback
 * that leads to saveLabelFilter. onViewCreated runs after onCreateView, so the adapter already
 * exists when it starts collecting selectedLabelState to mark the chosen row.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.data.static_data.LabelEnum
import io.syvino.scouting.databinding.BottomSheetLabelBinding
import io.syvino.scouting.extentions.viewLifecycleScope
import io.syvino.scouting.ui.adapters.TextSelectAdapter
import io.syvino.scouting.ui.viewModels.MapsViewModel
import io.syvino.scouting.ui.viewModels.states.filter.LabelTranslateState
import io.syvino.scouting.ui.viewModels.states.filter.LabelViewState
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LabelBottomSheet : Hilt_LabelBottomSheet() {

    private var _binding: BottomSheetLabelBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; earlier access throws through !!.
     */
    private val binding get() = _binding!!
    var adapter: TextSelectAdapter? = null
    var recyclerView: RecyclerView? = null

    private val viewModel by viewModels<MapsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomSheetLabelBinding.inflate(inflater, container, false)
        binding.root.setBackgroundResource(R.drawable.bottom_sheet_style)

        val tx = viewModel.localizationManager
        // Builds one view state per enum entry, in declaration order, pairing the translated title
        // with the enum so a click can report the enum itself.
        val listLabelViewState =
            LabelEnum.entries
                .map { label ->
                    val labelTitle = tx.translate(LabelEnum.toLabelKey(label))
                    LabelViewState(labelTitle, label)
                }
        val title = tx.translate("label.title_labels")

        val state = LabelTranslateState(listLabelViewState, title)

        binding.titleText.text = state.titleTextTranslate

        recyclerView = binding.recyclerView.also { it.layoutManager = LinearLayoutManager(context) }
        adapter =
            TextSelectAdapter(
                state.listLabelViewState,
            ) { labelEnum ->
                viewLifecycleScope.launch {
                    saveLabelFilter(labelEnum)
                }
            }
        recyclerView?.adapter = adapter

        return binding.root
    }

    /**
     * Stores the enum's name rather than its title, so readers must map it back by name; apply()
     * writes asynchronously, so the sheet closes without waiting for the write.
     */
    private fun saveLabelFilter(labelEnum: LabelEnum) {
        viewModel.prefManager.preferences.edit()
            .putString("SELECTED_LABEL_FILTER_ID", labelEnum.name)
            .apply()
        dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts from the flow when
            // it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedLabelState.collect { label ->
                    label?.let {
                        adapter?.let { adapter ->
                            adapter.selectedLabel = label.labelName
                            // Only the row at the index where labelList holds an element equal to
                            // the emitted label is redrawn.
                            adapter.notifyItemChanged(
                                adapter.labelList.indexOf(label),
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "LabelBottomSheet"
    }
}
