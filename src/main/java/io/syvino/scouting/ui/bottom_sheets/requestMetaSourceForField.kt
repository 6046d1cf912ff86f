/*
 * A suspend wrapper that asks the details view model for meta sources in one date range of a
 * field.
 */
package io.syvino.scouting.ui.bottom_sheets

import io.syvino.scouting.datamanager.models.DateRangeModel

suspend fun requestMetaSourceForField(
    fieldViewBottomSheet: FieldViewBottomSheet,
    fieldUUID: String,
    dateRange: DateRangeModel,
) {
    fieldViewBottomSheet.apply {
        fieldDetailsViewModel.requestMetaSource(fieldUUID, dateRange)
    }
}
