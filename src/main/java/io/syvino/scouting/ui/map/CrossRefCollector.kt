/*
 * For each emitted cross-reference id, opens a field bottom sheet in the map fragment's child
 * fragment manager, with the id passed under the CROSS_REF_UUID argument key.
 */
package io.syvino.scouting.ui.map

import androidx.core.os.bundleOf
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet
import kotlinx.coroutines.flow.FlowCollector

class CrossRefCollector(private val fragment: MapFragment) : FlowCollector<String?> {
    override suspend fun emit(crossRef: String?) {
        // A null id is still put into the bundle, and the sheet is shown anyway.
        val args = bundleOf("CROSS_REF_UUID" to crossRef)
        val fragment = FieldViewBottomSheet().apply {
            arguments = args
        }
        fragment.show(this.fragment.childFragmentManager, "FieldViewBottomSheet")
    }
}
