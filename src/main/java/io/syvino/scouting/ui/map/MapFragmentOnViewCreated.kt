/*
 * Sends each field event to mapsViewModel.goToField with its crossRefUuid. Because it uses
 * CREATED, collection continues while the view is stopped.
 */
package io.syvino.scouting.ui.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun MapFragment.mapFragmentOnViewCreated( )
{
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            fieldsViewModel.showFieldEventsFlow.collect {
                mapsViewModel.goToField(it.crossRefUuid)
            }
        }
    }
}
