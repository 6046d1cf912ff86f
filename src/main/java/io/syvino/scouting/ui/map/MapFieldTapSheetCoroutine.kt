/*
 * Handles a tap on a map field in three steps, in order: it looks up the field's crop, logs a tap
 * analytics event, then opens the field detail bottom sheet for that uuid.
 */
package io.syvino.scouting.ui.map

import androidx.core.os.bundleOf
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet
import io.syvino.scouting.ui.viewModels.states.FeatureData

internal class MapFieldTapSheetCoroutine(
    private val fragment: MapFragment,
    private val featureData: FeatureData,
) {
    suspend fun run() {
        val uuid = featureData.uuid
        // Only the first crop, if any, feeds the log; with no crop, the name becomes "No crop" and
        // both dates are null.
        val crop = fragment.mapsViewModel.fieldDataManger
            .getCropDataByCrossRefUuid(uuid)
            .firstOrNull()

        fragment.fieldsViewModel.logFieldEvent(
            event = AnalyticsManager.FieldEvents.TAP_FIELD,
            fieldLogParams = AnalyticsManager.FieldLogParams(
                crossRefUuid = uuid,
                cropName = crop?.cropName ?: "No crop",
                sowingDate = crop?.sowingDate,
                harvestDate = crop?.harvestDate,
                null
            ),
        )

        FieldViewBottomSheet()
            .apply {
                // The sheet gets the uuid under the CROSS_REF_UUID key and is shown in the
                // fragment's child manager.
                arguments = bundleOf("CROSS_REF_UUID" to uuid)
            }.show(fragment.childFragmentManager, "FieldViewBottomSheet")
    }
}
