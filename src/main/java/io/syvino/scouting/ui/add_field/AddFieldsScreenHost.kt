/*
 * Collects the view model's add-fields screen state with lifecycle awareness and passes each
 * current value, together with sourceKey, to the fragment's AddFieldsScreen.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

class AddFieldsScreenHost(
    private val fragment: AddFieldsFragment,
    private val sourceKey: String,
)
{
    @Composable
    fun Content() {
        val screenState = fragment.viewModel.addFieldsScreenState.collectAsStateWithLifecycle()

        fragment.AddFieldsScreen(screenState.value, sourceKey)
    }
}
