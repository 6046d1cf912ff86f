/*
 * Maps a CropIntent to the matching FieldCropCallback method, always pairing it with the fieldUUID
 * of the state captured at construction. Both kind branches run the same code, so kind has no
 * effect on behaviour.
 */
package app.ui.callbacks

import io.syvino.scouting.interfaces.FieldCropCallback
import io.syvino.scouting.ui.viewModels.intent.CropIntent
import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState

class CropIntentCallback(
    private val callbacks: FieldCropCallback,
    private val state: CreateFieldsDateState,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val selectedCrop = p1 as CropIntent
                // SelectedCropIntent is matched by type because it carries itemUuid;
                // OtherCropIntent and ExistCropIntent are single objects matched by equality, and
                // anything that is not a CropIntent throws at the cast.
                when (selectedCrop) {
                    is CropIntent.SelectedCropIntent ->
                        callbacks.onPredictionSelectedCrop(selectedCrop.itemUuid, state.fieldUUID)
                    CropIntent.OtherCropIntent ->
                        callbacks.onPredictionOtherCrop(state.fieldUUID)
                    CropIntent.ExistCropIntent ->
                        callbacks.onPredictionExistCrop(state.fieldUUID)
                }
            }
            else -> {
                val selectedCrop = p1 as CropIntent
                when (selectedCrop) {
                    is CropIntent.SelectedCropIntent ->
                        callbacks.onPredictionSelectedCrop(selectedCrop.itemUuid, state.fieldUUID)
                    CropIntent.OtherCropIntent ->
                        callbacks.onPredictionOtherCrop(state.fieldUUID)
                    CropIntent.ExistCropIntent ->
                        callbacks.onPredictionExistCrop(state.fieldUUID)
                }
            }
        }
    }
}
