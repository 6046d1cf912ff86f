/*
 * Clears both lists when the observed collection changes to a non-empty value. An empty collection
 * leaves both lists untouched.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
internal fun ClearSelectionsEffect(
    itemsState: State<Collection<*>>,
    fieldsList: SnapshotStateList<*>,
    selectionList: SnapshotStateList<*>
) {
    // Keyed on the collection value, so the effect reruns each time a different collection is
    // observed.
    LaunchedEffect(itemsState.value) {
        if (itemsState.value.isNotEmpty()) {
            fieldsList.clear()
            selectionList.clear()
        }
    }
}
