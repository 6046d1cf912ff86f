/*
 * Combines nullable field data with non-null lists of crop data and flat field note rows, so a
 * missing field and empty lists stay separate cases.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

import io.syvino.scouting.data.database.relations.CropData
import io.syvino.scouting.data.database.relations.FieldData
import io.syvino.scouting.data.database.relations.FlatFieldNoteRow

data class FieldDetailsDataModel(
    val fieldData: FieldData?,
    val crops: List<CropData>,
    val notes: List<FlatFieldNoteRow>
)
