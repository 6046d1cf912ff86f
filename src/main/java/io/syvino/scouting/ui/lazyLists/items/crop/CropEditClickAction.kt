/*
 * Turns a click on a crop edit row into one EditCropIntent, built from the row's CropEditItemState
 * and handed to onIntent. The stored actionType picks which intent is sent. Because the class is a
 * () -> Unit, an instance can be passed straight in as an onClick handler.
 */
package io.syvino.scouting.ui.lazyLists.items.crop

import io.syvino.scouting.ui.viewModels.intent.CropDateType
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState

class CropEditClickAction(
    private val state: CropEditItemState,
    private val onIntent: (EditCropIntent) -> Unit,
    private val actionType: Int = 3
): () -> Unit {
    override fun invoke() {
        // 0 edits the crop model, 1 the sowing date and 2 the harvest date; 3 (the default) and
        // any other value delete the crop by its userCropUuid.
        when (actionType) {
            0 -> onIntent(
                EditCropIntent.EditCropModelIntent(state.userCropUuid, state.cropModel)
            )
            1 -> onIntent(
                EditCropIntent.EditCropDateIntent(
                    state.userCropUuid,
                    CropDateType.SOWING_DATE,
                    state.sowingDateInMillis
                )
            )
            2 -> onIntent(
                EditCropIntent.EditCropDateIntent(
                    state.userCropUuid,
                    CropDateType.HARVEST_DATE,
                    state.harvestDateInMillis
                )
            )
            else -> onIntent(EditCropIntent.DeleteCropIntent(state.userCropUuid))
        }
    }
}
