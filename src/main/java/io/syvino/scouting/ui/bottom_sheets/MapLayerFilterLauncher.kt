package io.syvino.scouting.ui.bottom_sheets

import io.syvino.scouting.ui.viewModels.CropsViewModel

/**
 * Kind 0 clears the date change state of a [CropsViewModel]; the other kinds
 * open [MapLayerFilerBottomSheet] on the child fragment manager of the host
 * bottom sheet.
 */
class MapLayerFilterLauncher(
    val owner: Any,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Any kind other than 0 and 1 casts owner to NoteViewBottomSheet.
            0 -> (owner as CropsViewModel).dateChangeState.value = null
            // Using the child fragment manager ties the filter sheet to its host.
            1 -> MapLayerFilerBottomSheet.showRaster((owner as FieldViewBottomSheet).childFragmentManager)
            else -> MapLayerFilerBottomSheet.showRaster((owner as NoteViewBottomSheet).childFragmentManager)
        }
    }
}
