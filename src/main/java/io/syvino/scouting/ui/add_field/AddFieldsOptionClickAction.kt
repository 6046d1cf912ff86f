/*
 * Click handler for an option row: it records the chosen option in the shared selected state and,
 * for option 1, pops this screen and opens the new-field screen, passing sourceKey under
 * SOURCE_START_CREATE_FIELD_KEY.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableIntState
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.syvino.scouting.R

class AddFieldsOptionClickAction(
    private val selectedState: MutableIntState,
    private val option: Int,
    private val fragment: AddFieldsFragment,
    private val sourceKey: String,
) : () -> Unit {
    override operator fun invoke()  {
        selectedState.intValue = option
        // Option 1 replaces this screen with the new-field screen.
        if (option == 1) {
            with(fragment) {
                val startDestinationId: Int
                // Because the pop comes before the navigate, going back from the new-field screen
                // skips this one.
                findNavController().popBackStack()
                val bundle = bundleOf(
                    Pair(
                        "SOURCE_START_CREATE_FIELD_KEY",
                        sourceKey
                    )
                )
                startDestinationId = R.id.new_field_fragment
                findNavController().navigate(startDestinationId, bundle)
            }
        }
    }
}
